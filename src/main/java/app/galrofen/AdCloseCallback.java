/*
 * Video lifecycle callback for the ads SDK's VideoController, bound to one ViewGifPagerActivity;
 * because its only override is empty, the end of a video causes no action.
 */
package app.galrofen;

import com.google.android.gms.ads.VideoController;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

/**
 * Holds the pager activity; the override onVideoEnd() does nothing.
 */
public class AdCloseCallback extends VideoController.VideoLifecycleCallbacks {

    public final ViewGifPagerActivity activity;

    public AdCloseCallback(ViewGifPagerActivity gifPagerActivity) {
        this.activity = gifPagerActivity;
    }

    @Override
    public void onVideoEnd() {
    }
}
