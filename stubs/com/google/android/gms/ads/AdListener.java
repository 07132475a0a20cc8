// Stand-in for the ads SDK's AdListener under its real name, over the obfuscated c.e.b.a.a.c_2.
// No ad ever loads, so nothing calls these.
package com.google.android.gms.ads;

import c.e.b.a.a.c_2;

public abstract class AdListener extends c_2 {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
