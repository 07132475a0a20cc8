// Stand-in for the expandable RecyclerView library's ExpandableRecyclerAdapter: the published one is
// built on the old support library; this keeps one row per parent and shows or hides its child rows
// under it.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // told the parent position of a parent opened or closed
    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    private ExpandCollapseListener expandCollapseListener;
    final List<P> parents;
    final boolean[] expanded;
    // one {parentPosition, childPosition} per shown row; childPosition -1 marks a parent row
    final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parents = parentList;
        this.expanded = new boolean[parentList.size()];
        for (int p = 0; p < parentList.size(); p++) {
            rows.add(new int[]{p, -1});
            if (parentList.get(p).isInitiallyExpanded()) {
                expanded[p] = true;
                insertChildRows(p, rows.size());
            }
        }
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        // View types are fixed here: 0 for a parent row and 1 for a child row, with no way to
        // choose others. The library's adapter instead asks getParentViewType and
        // getChildViewType, which can be overridden and default to those same two values.
        return rows.get(flatPosition)[1] == -1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.expandableAdapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.expandableAdapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        int[] row = rows.get(flatPosition);
        P parent = parents.get(row[0]);
        if (row[1] == -1) {
            ((PVH) holder).expanded = expanded[row[0]];
            onBindParentViewHolder((PVH) holder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
        }
    }

    // Opens or closes the parent whose row is at flatPosition: its child rows go in just below it or out.
    void setExpanded(int flatPosition, boolean expand) {
        int p = rows.get(flatPosition)[0];
        if (expanded[p] == expand) {
            return;
        }
        expanded[p] = expand;
        int count = parents.get(p).getChildList().size();
        if (expand) {
            insertChildRows(p, flatPosition + 1);
            notifyItemRangeInserted(flatPosition + 1, count);
        } else {
            rows.subList(flatPosition + 1, flatPosition + 1 + count).clear();
            notifyItemRangeRemoved(flatPosition + 1, count);
        }
        if (expandCollapseListener != null) {
            if (expand) {
                expandCollapseListener.onParentExpanded(p);
            } else {
                expandCollapseListener.onParentCollapsed(p);
            }
        }
    }

    private void insertChildRows(int p, int at) {
        int count = parents.get(p).getChildList().size();
        for (int c = 0; c < count; c++) {
            rows.add(at + c, new int[]{p, c});
        }
    }
}
