package app.galrofen.common.creation;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Keeps the loaded native ad on the pager activity and shows its ad area.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ViewGifPagerActivity activity;

    public NativeAdLoadedListener(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The ad is stored before the area is shown, so the ad area becomes visible only once an
        // ad has loaded.
        activity.nativeAd = ad;
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
    }
}
