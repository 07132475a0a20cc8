package filter.viewholder;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.lib_filter.filter.Fragment_Filter;

/**
 * Reports a child click to the listener as a pair of indices, parent then child.
 */
public class ItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterViewHolder holder;

    public ItemClickListener(FilterAdapter adapter, FilterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FilterAdapter.FilterListener listener = this.adapter.listener;
        if (listener != null) {
            try {
                int parentIndex;
                // Stays -1 when the holder has no adapter or no position.
                int childIndex = -1;
                int adapterPosition = this.holder.getAdapterPosition();
                c.b.a.b_2 expandableAdapter = this.holder.v;
                // -1 means there is no adapter or the holder has no position; the listener then
                // gets -1 as the parent index.
                parentIndex = expandableAdapter != null && adapterPosition != -1
                        ? expandableAdapter.h(adapterPosition) : -1;

                // The position is read again rather than reused, so each index comes from its own
                // lookup.
                adapterPosition = this.holder.getAdapterPosition();
                expandableAdapter = this.holder.v;
                if (expandableAdapter != null && adapterPosition != -1) {
                    childIndex = expandableAdapter.g(adapterPosition);
                }

                ((Fragment_Filter) listener).applyFilter(parentIndex, childIndex);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
