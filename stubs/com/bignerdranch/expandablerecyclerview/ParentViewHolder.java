// Stand-in for the expandable RecyclerView library's ParentViewHolder: a parent row's holder that opens
// and closes its parent in the adapter.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {

    boolean expanded;
    ExpandableRecyclerAdapter<?, ?, ?, ?> expandableAdapter;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapseView() {
        expanded = false;
        expandableAdapter.setExpanded(getAdapterPosition(), false);
    }

    public void expandView() {
        expanded = true;
        expandableAdapter.setExpanded(getAdapterPosition(), true);
    }
}
