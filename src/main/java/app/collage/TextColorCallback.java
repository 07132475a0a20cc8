package app.collage;

import com.prinovik.myphotomulticubelivewall.EditActivity;

/**
 * Applies the color chosen in the picker to the text; cancelling does nothing.
 */
public class TextColorCallback implements g.a.a_2.h {
    public final EditActivity activity;

    @Override
    public void b(final g.a.a_2 dialog) {
    }

    @Override
    public void a(final g.a.a_2 colorPicker, final int text_color) {
        this.activity.textInput.setTextColor(text_color);
    }

    public TextColorCallback(final EditActivity activity) {
        this.activity = activity;
    }
}
