package app.galrofen;

import c.e.b.a.a.r;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Holds the pager activity; the override a() does nothing.
 */
public class AdCloseCallback extends r.a_2 {

    public final ViewGifPagerActivity activity;

    public AdCloseCallback(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void a() {
    }
}
