/*
 * Stores a native ad loaded for the backgrounds screen in that activity's nativeAd field,
 * replacing any ad kept there; SecondNativeAdLoadedListener writes the same field.
 */
package app.cubewall.common.helpers;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Keeps the backgrounds screen's first loaded native ad.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final BackGroundActivity activity;

    public NativeAdLoadedListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }
}
