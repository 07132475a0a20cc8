package app.cubewall;

import com.google.android.gms.ads.AdListener;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.BackGroundActivity;

/**
 * Ad events of the backgrounds screen's second native ad; onAdFailedToLoad(int), the failure with its code, is ignored.
 */
public class BackGroundPageListener extends AdListener {
    public final BackGroundActivity activity;

    public BackGroundPageListener(BackGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
