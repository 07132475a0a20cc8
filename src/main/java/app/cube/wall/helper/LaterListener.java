/*
 * Finishes the main menu activity it was built with when the back dialog's later button is tapped;
 * the dialog and the button index are not used.
 */
package app.cube.wall.helper;

import android.content.DialogInterface;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * "Later" in the back dialog: closes the main menu.
 */
public class LaterListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public LaterListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
