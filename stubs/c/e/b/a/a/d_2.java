// Stand-in for the ads SDK's AdLoader (obfuscated c.e.b.a.a.d_2). It never loads an ad.
package c.e.b.a.a;

import android.content.Context;

public class d_2 {

    public d_2(Context context, Object loader) {
    }

    // loadAd(AdRequest): no request is sent
    public void a(e_2 request) {
    }
}
