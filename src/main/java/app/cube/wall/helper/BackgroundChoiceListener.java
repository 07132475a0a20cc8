/*
 * Acts on the main menu's background dialog by the label of the tapped item, so items must be the
 * same array the dialog shows.
 */
package app.cube.wall.helper;

import android.content.DialogInterface;
import android.content.Intent;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * The background dialog: "Gallery" picks a photo (request 1004, handled in onActivityResult),
 * "Custom" opens the built-in backgrounds.
 */
public class BackgroundChoiceListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;
    public final String[] items;

    public BackgroundChoiceListener(MainMenuActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Items are matched by exact label, so a label other than "Gallery" or "Custom" does
        // nothing.
        if (items[which].equals("Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1004);
        } else if (items[which].equals("Custom")) {
            MainMenuActivity.openBackgroundActivity(activity);
        }
    }
}
