/*
 * Sets how many of the grid's two spans each row takes: view type 2 fills one span, so two such
 * rows sit side by side, and any other type fills the whole row.
 */
package app.galrofen;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalroFenFragment fragment;

    public GridSpanSizeLookup(GalroFenFragment galroFenFragment) {
        this.fragment = galroFenFragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = fragment.adapter.getItemViewType(position);
        Log.d("TYPE===>>", String.valueOf(viewType));
        if (viewType == 2) {
            return 1;
        }
        return 2;
    }
}
