package app.galrofen;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes rows of 2 columns: items of view type 2 take one span, all others (headers) take the full
 * width.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalroFenFragment fragment;

    public GridSpanSizeLookup(GalroFenFragment savedVideoFragment) {
        this.fragment = savedVideoFragment;
    }

    @Override
    public int getSpanSize(int i) {
        // Needs fragment.adapter set before the grid asks for spans; loadGifs sets it before
        // setAdapter.
        int b = fragment.adapter.getItemViewType(i);
        Log.d("TYPE===>>", String.valueOf(b));
        if (b == 2) {
            return 1;
        }
        return 2;
    }
}
