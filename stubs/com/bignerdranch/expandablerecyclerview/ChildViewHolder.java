// Stand-in for the expandable RecyclerView library's ChildViewHolder: a child row's holder that knows
// its adapter.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    // set when the adapter creates the holder
    ExpandableRecyclerAdapter<?, ?, ?, ?> expandableAdapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    // The position of this row's parent among the parents, or -1 when the row has no adapter or position.
    public int getParentAdapterPosition() {
        int[] row = row();
        return row == null ? RecyclerView.NO_POSITION : row[0];
    }

    // The position of this row among its parent's children, or -1 when the row has no adapter or position.
    public int getChildAdapterPosition() {
        int[] row = row();
        return row == null ? RecyclerView.NO_POSITION : row[1];
    }

    private int[] row() {
        int flatPosition = getAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return expandableAdapter.rows.get(flatPosition);
    }
}
