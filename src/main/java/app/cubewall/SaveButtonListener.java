package app.cubewall;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.Cube_SettingActivity;

/**
 * The settings screen's save text: every choice is already stored, so it shows the interstitial
 * (when one has loaded) and leaves the screen.
 */
public class SaveButtonListener implements View.OnClickListener {
    public final Cube_SettingActivity activity;

    public SaveButtonListener(Cube_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Cube_SettingActivity.triggerInterstitial(activity);
        // finish runs right after the interstitial call, so the screen closes whether or not an ad
        // was shown.
        activity.finish();
    }
}
