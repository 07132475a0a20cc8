package app.cubewall;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.Cube_SettingActivity;

/**
 * The settings screen's back arrow: goes back as the back key does.
 */
public class BackButtonListener implements View.OnClickListener {
    public final Cube_SettingActivity activity;

    public BackButtonListener(Cube_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed keeps any back handling that the screen overrides.
        activity.onBackPressed();
    }
}
