/*
 * Opens the app's store page from the main menu's back dialog, and shows a toast instead of
 * crashing when no app can open it.
 */
package app.cube.wall.helper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * "Rate" in the back dialog: opens the app's store page.
 */
public class RateAppListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public RateAppListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing store app surfaces here as ActivityNotFoundException; the toast uses the
        // application context.
        try {
            MainMenuActivity.openPlayStorePage(activity);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
