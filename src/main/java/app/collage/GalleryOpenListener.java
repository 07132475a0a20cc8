/*
 * Opens the gallery screen when tapped, so its result reaches the activity under request code 105,
 * distinct from the 101 used for the filter screen.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.GalleryActivity;

public class GalleryOpenListener implements View.OnClickListener {
    public final EditActivity activity;

    public GalleryOpenListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startActivityForResult(new Intent(activity, GalleryActivity.class), 105);
    }
}
