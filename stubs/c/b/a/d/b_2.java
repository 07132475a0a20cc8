// Stand-in for the expandable RecyclerView library's model Parent (obfuscated c.b.a.d.b_2).
package c.b.a.d;

import java.util.List;

public interface b_2<C> {

    // getChildList
    List<C> a();

    // isInitiallyExpanded
    boolean b();
}
