package app.galrofen;

import c.e.b.a.a.c_2;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Holds the pager activity; c(int), called with an int code, ignores it.
 */
public class AdLoadCallback extends c_2 {
    public final ViewGifPagerActivity activity;

    public AdLoadCallback(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void c(int i) {
    }
}
