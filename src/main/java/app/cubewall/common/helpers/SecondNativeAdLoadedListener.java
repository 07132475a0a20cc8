/*
 * Stores the backgrounds screen's second loaded native ad in the activity's nativeAd field, the
 * field NativeAdLoadedListener also writes, so the ad from whichever callback runs later is the
 * one kept.
 */
package app.cubewall.common.helpers;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Keeps the backgrounds screen's second loaded native ad.
 */
public class SecondNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final BackGroundActivity activity;

    public SecondNativeAdLoadedListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }
}
