package app.cubewall;

import c.e.b.a.a.c_2;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Ad events of the backgrounds screen's second native ad; c(int), the failure with its code, is ignored.
 */
public class BackGroundPageListener extends c_2 {
    public final BackGroundActivity activity;

    public BackGroundPageListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
    }
}
