// Stand-in for the ads SDK's InterstitialAd (obfuscated c.e.b.a.a.k). It never loads, so it is never shown.
package c.e.b.a.a;

import android.content.Context;

public class k {

    public k(Context context) {
    }

    // isLoaded()
    public boolean a() {
        return false;
    }

    // isLoading()
    public boolean b() {
        return false;
    }

    // loadAd(AdRequest): no request is sent
    public void c(e_2 request) {
    }

    // setAdListener(AdListener): the listener is never called
    public void d(c_2 listener) {
    }

    // setAdUnitId(String)
    public void e(String adUnitId) {
    }

    // show(): there is never an ad to show
    public void g() {
    }
}
