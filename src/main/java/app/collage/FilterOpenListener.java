/*
 * Opens the filter screen for a photo sticker and passes its path as the inputpath extra; the
 * result returns to the activity with request code 101.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.lib_filter.filter.Fragment_Filter;

public class FilterOpenListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Object item;

    public FilterOpenListener(final EditActivity activity, final Object item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, Fragment_Filter.class);
        // The item must be an ImageSticker, or the cast throws ClassCastException.
        intent.putExtra("inputpath", ((ImageSticker) this.item).path);
        activity.startActivityForResult(intent, 101);
    }
}
