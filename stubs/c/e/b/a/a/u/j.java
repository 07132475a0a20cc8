// Stand-in for the ads SDK's UnifiedNativeAd (obfuscated c.e.b.a.a.u.j) and its loaded-listener. No native ad ever loads.
package c.e.b.a.a.u;

public abstract class j {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(j ad);
    }
}
