/*
 * Brings the fragment's delete bar into view: it first sets the bar's offset to its own height,
 * just below its resting place, then slides it up by that height over 500 ms, so the bar always
 * ends at zero offset.
 */
package app.galrofen;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinovik.myphotomulticubelivewall.R;

public class ShowLayoutRunnable implements Runnable {
    public final FragmentSelectionListener listener;

    public ShowLayoutRunnable(FragmentSelectionListener creationListener) {
        this.listener = creationListener;
    }

    @Override
    public void run() {
        ((ConstraintLayout) listener.fragment.findCachedView(R.id.layoutDelete)).setTranslationY(((ConstraintLayout) listener.fragment.findCachedView(R.id.layoutDelete)).getHeight());
        ((ConstraintLayout) listener.fragment.findCachedView(R.id.layoutDelete)).animate().translationYBy(-((ConstraintLayout) listener.fragment.findCachedView(R.id.layoutDelete)).getHeight()).setDuration(500).start();
    }
}
