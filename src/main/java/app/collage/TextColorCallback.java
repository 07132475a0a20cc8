/*
 * Receives the color picker result for the text color: OK sets the chosen color on the editor's
 * text input, and cancel leaves the current color unchanged.
 */
package app.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class TextColorCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final EditActivity activity;

    @Override
    public void onCancel(final AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(final AmbilWarnaDialog colorPicker, final int color) {
        this.activity.textInput.setTextColor(color);
    }

    public TextColorCallback(final EditActivity activity) {
        this.activity = activity;
    }
}
