/*
 * Hands a native ad loaded for the main menu to that activity by storing it in its nativeAd field,
 * replacing any ad stored there before.
 */
package app.cube.wall.helper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * Keeps the main menu's loaded native ad.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainMenuActivity activity;

    public NativeAdListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }
}
