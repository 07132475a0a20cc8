// Stand-in for the ads SDK's InterstitialAd. It never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Always false in this stub; the SDK reports a loaded ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    // no request is sent
    public void loadAd(AdRequest request) {
    }

    // the listener is never called
    public void setAdListener(AdListener listener) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // there is never an ad to show
    public void show() {
    }
}
