/*
 * Receives the result of the color picker opened for the text background. OK stores the chosen
 * color in the editor's textBgColor and paints the text input with it, while cancel changes
 * nothing.
 */
package app.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class BackgroundColorCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final EditActivity activity;

    @Override
    public void onOk(final AmbilWarnaDialog dialog, final int textBgColor) {
        this.activity.textBgColor = textBgColor;
        this.activity.textInput.setBackgroundColor(textBgColor);
    }

    @Override
    public void onCancel(final AmbilWarnaDialog dialog) {
    }

    public BackgroundColorCallback(final EditActivity activity) {
        this.activity = activity;
    }
}
