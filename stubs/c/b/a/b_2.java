// Stand-in for the expandable RecyclerView library's ExpandableRecyclerAdapter (obfuscated c.b.a.b_2):
// the published one is built on the old support library; this keeps one row per parent and shows or
// hides its child rows under it.
package c.b.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<P extends c.b.a.d.b_2<C>, C, PVH extends c_2, CVH extends a_2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ExpandCollapseListener: told the parent position of a parent opened or closed from its row
    public interface b_3 {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    public b_3 host;
    public final List<P> parents;
    public final boolean[] expanded;
    // one {parentPosition, childPosition} per shown row; childPosition -1 marks a parent row
    public final List<int[]> rows = new ArrayList<>();

    public b_2(List<P> parentList) {
        this.parents = parentList;
        this.expanded = new boolean[parentList.size()];
        for (int p = 0; p < parentList.size(); p++) {
            rows.add(new int[]{p, -1});
            if (parentList.get(p).b()) {
                expanded[p] = true;
                insertChildRows(p, rows.size());
            }
        }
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
        return rows.get(flatPosition)[1] == -1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.v = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        int[] row = rows.get(flatPosition);
        P parent = parents.get(row[0]);
        if (row[1] == -1) {
            ((PVH) holder).v = expanded[row[0]];
            onBindParentViewHolder((PVH) holder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.a().get(row[1]));
        }
    }

    // getNearestParentPosition
    public int h(int flatPosition) {
        return rows.get(flatPosition)[0];
    }

    // getChildPosition (-1 for a parent row)
    public int g(int flatPosition) {
        return rows.get(flatPosition)[1];
    }

    // Opens or closes the parent whose row is at flatPosition: its child rows go in just below it or out.
    public void setExpanded(int flatPosition, boolean expand) {
        int p = rows.get(flatPosition)[0];
        if (expanded[p] == expand) {
            return;
        }
        expanded[p] = expand;
        int count = parents.get(p).a().size();
        if (expand) {
            insertChildRows(p, flatPosition + 1);
            notifyItemRangeInserted(flatPosition + 1, count);
        } else {
            rows.subList(flatPosition + 1, flatPosition + 1 + count).clear();
            notifyItemRangeRemoved(flatPosition + 1, count);
        }
        if (host != null) {
            if (expand) {
                host.onParentExpanded(p);
            } else {
                host.onParentCollapsed(p);
            }
        }
    }

    private void insertChildRows(int p, int at) {
        int count = parents.get(p).a().size();
        for (int c = 0; c < count; c++) {
            rows.add(at + c, new int[]{p, c});
        }
    }
}
