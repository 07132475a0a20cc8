/*
 * Click handler for a child filter row: when the adapter has a listener, it passes the row's
 * section and item positions to that listener.
 */
package filter.viewholder;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.lib_filter.filter.Fragment_Filter;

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
        // With no listener set, the tap is ignored.
        if (listener != null) {
            try {
                // -1 means there is no adapter or the holder has no position; the listener then
                // gets -1 as the index.
                int parentIndex = this.holder.getParentAdapterPosition();
                int childIndex = this.holder.getChildAdapterPosition();

                ((Fragment_Filter) listener).applyFilter(parentIndex, childIndex);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
