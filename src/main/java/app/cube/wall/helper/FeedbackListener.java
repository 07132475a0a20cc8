/*
 * Turns a tap in the back dialog into the main menu's feedback e-mail; the dialog and the button
 * index are not used.
 */
package app.cube.wall.helper;

import android.content.DialogInterface;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * "Feedback" in the back dialog: opens the feedback e-mail.
 */
public class FeedbackListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public FeedbackListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainMenuActivity.sendFeedbackEmail(activity);
    }
}
