package app.galrofen.common.creation;

import android.view.View;

import c.e.b.a.a.u.j;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Keeps the loaded native ad on the pager activity and shows its ad area.
 */
public class NativeAdLoadedListener implements j.OnUnifiedNativeAdLoadedListener {

    public final ViewGifPagerActivity activity;

    public NativeAdLoadedListener(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.adHelper = ad;
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
    }
}
