package app.collage;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinovik.myphotomulticubelivewall.EditActivity;

/**
 * Watches the bottom-panel text field; the text is read when it is added, so typing changes nothing.
 */
public class TextChangeWatcher implements TextWatcher {
    public final EditActivity activity;

    public TextChangeWatcher(final EditActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * All three callbacks are empty, so attaching this watcher has no effect while typing.
     */
    public void afterTextChanged(Editable s) {
    }
}
