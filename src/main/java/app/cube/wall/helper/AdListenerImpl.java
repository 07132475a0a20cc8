package app.cube.wall.helper;

import com.google.android.gms.ads.AdListener;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * Ad events of the main menu's native ad; onAdFailedToLoad(int), the failure with its code, is ignored.
 */
public class AdListenerImpl extends AdListener {
    public final MainMenuActivity activity;

    public AdListenerImpl(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
