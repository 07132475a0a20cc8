// Stand-in for the expandable RecyclerView library's ChildViewHolder (obfuscated c.b.a.a_2): a child row's
// holder that knows its adapter.
package c.b.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 extends RecyclerView.ViewHolder {

    // mExpandableAdapter, set when the adapter creates the holder
    public b_2<?, ?, ?, ?> v;

    public a_2(View itemView) {
        super(itemView);
    }
}
