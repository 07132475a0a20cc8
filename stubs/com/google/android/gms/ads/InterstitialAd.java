// Stand-in for the ads SDK's InterstitialAd under its real name, over the obfuscated c.e.b.a.a.k.
// It never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

import c.e.b.a.a.k;

public class InterstitialAd extends k {

    public InterstitialAd(Context context) {
        super(context);
    }

    public boolean isLoaded() {
        return a();
    }

    public boolean isLoading() {
        return b();
    }

    // no request is sent
    public void loadAd(AdRequest request) {
    }

    // the listener is never called
    public void setAdListener(AdListener listener) {
    }

    public void setAdUnitId(String adUnitId) {
        e(adUnitId);
    }

    public void show() {
        g();
    }
}
