package app.cube.wall.helper;

import c.e.b.a.a.u.j;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * Keeps the main menu's loaded native ad.
 */
public class NativeAdListener implements j.OnUnifiedNativeAdLoadedListener {
    public final MainMenuActivity activity;

    public NativeAdListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.cubeAdBanner = ad;
    }
}
