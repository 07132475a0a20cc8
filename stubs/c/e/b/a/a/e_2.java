// Stand-in for the ads SDK's AdRequest (obfuscated c.e.b.a.a.e_2) and its builder a_2; carries nothing.
package c.e.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {

    public static class a_2 {

        // build()
        public e_2 a() {
            return new e_2();
        }
    }
}
