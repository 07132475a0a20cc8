/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is tapped, leaving the editor state as it is.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Dialog dialog;


    public DialogDismissListener(final EditActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
