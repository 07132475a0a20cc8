package app.galrofen;

import com.google.android.gms.ads.AdListener;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Holds the pager activity; onAdFailedToLoad(int), called with an int code, ignores it.
 */
public class AdLoadCallback extends AdListener {
    public final ViewGifPagerActivity activity;

    public AdLoadCallback(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
