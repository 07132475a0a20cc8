package app.cubewall.common.helpers;

import c.e.b.a.a.u.j;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Keeps the backgrounds screen's first loaded native ad.
 */
public class NativeAdLoadedListener implements j.OnUnifiedNativeAdLoadedListener {
    public final BackGroundActivity activity;

    public NativeAdLoadedListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.adState = ad;
    }
}
