/*
 * Hides the soft keyboard when the watched view loses focus. It uses the window token of the
 * activity's editText rather than the view passed to the callback, and gaining focus does nothing.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class KeyboardHideListener implements View.OnFocusChangeListener {
    public final EditActivity activity;

    public KeyboardHideListener(final EditActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(final View view, final boolean b) {
        if (!b) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        }
    }
}
