// Stand-in for the expandable RecyclerView library's ParentViewHolder (obfuscated c.b.a.c_2): a parent
// row's holder that opens and closes its parent in the adapter.
package c.b.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {

    // mExpanded
    public boolean v;
    public b_2<?, ?, ?, ?> adapter;

    public c_2(View itemView) {
        super(itemView);
    }

    // collapseView
    public void v() {
        v = false;
        adapter.setExpanded(getAdapterPosition(), false);
    }

    // expandView
    public void w() {
        v = true;
        adapter.setExpanded(getAdapterPosition(), true);
    }
}
