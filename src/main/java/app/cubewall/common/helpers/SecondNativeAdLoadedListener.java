package app.cubewall.common.helpers;

import c.e.b.a.a.u.j;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Keeps the backgrounds screen's second loaded native ad.
 */
public class SecondNativeAdLoadedListener implements j.OnUnifiedNativeAdLoadedListener {
    public final BackGroundActivity activity;

    public SecondNativeAdLoadedListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.adState = ad;
    }
}
