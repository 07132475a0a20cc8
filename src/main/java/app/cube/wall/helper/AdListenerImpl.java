package app.cube.wall.helper;

import c.e.b.a.a.c_2;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * Ad events of the main menu's native ad; c(int), the failure with its code, is ignored.
 */
public class AdListenerImpl extends c_2 {
    public final MainMenuActivity activity;

    public AdListenerImpl(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
    }
}
