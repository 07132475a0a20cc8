/*
 * Slides the fragment's delete bar down by its own height over 500 ms and sets it GONE when the
 * slide ends; DeleteConfirmListener posts it to the bar, so the height is read after layout.
 */
package app.galrofen;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinovik.myphotomulticubelivewall.R;

public class HideLayoutRunnable implements Runnable {
    public final GalroFenFragment fragment;

    public HideLayoutRunnable(GalroFenFragment galroFenFragment) {
        this.fragment = galroFenFragment;
    }

    @Override
    public void run() {
        ((ConstraintLayout) fragment.findCachedView(R.id.layoutDelete)).animate().translationYBy(((ConstraintLayout) fragment.findCachedView(R.id.layoutDelete)).getHeight()).withEndAction(new Runnable() {
            @Override
            public final void run() {
                ((ConstraintLayout) fragment.findCachedView(R.id.layoutDelete)).setVisibility(View.GONE);
            }
        }).setDuration(500).start();
    }
}
