// Stand-in for the ads SDK's internal wrapper of a native-ad-loaded listener (obfuscated c.e.b.a.e.a.f5).
package c.e.b.a.e.a;

import c.e.b.a.a.u.j;

public class f5 {

    public f5(j.OnUnifiedNativeAdLoadedListener listener) {
    }
}
