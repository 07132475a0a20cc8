package app.cubewall;

import c.e.b.a.a.c_2;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Ad events of the backgrounds screen's first native ad; c(int), the failure with its code, is ignored.
 */
public class BackGroundListenerB extends c_2 {
    public final BackGroundActivity activity;

    public BackGroundListenerB(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
    }
}
