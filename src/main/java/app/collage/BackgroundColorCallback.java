package app.collage;

import com.prinovik.myphotomulticubelivewall.EditActivity;

/**
 * Stores the picked color as the text background and applies it, matching what a swatch tap does.
 */
public class BackgroundColorCallback implements g.a.a_2.h {
    public final EditActivity activity;

    @Override
    public void a(final g.a.a_2 dialog, final int textBgColor) {
        final EditActivity activity = this.activity;
        activity.textBgColor = textBgColor;
        activity.textInput.setBackgroundColor(textBgColor);
    }

    @Override
    public void b(final g.a.a_2 dialog) {
    }

    public BackgroundColorCallback(final EditActivity activity) {
        this.activity = activity;
    }
}
