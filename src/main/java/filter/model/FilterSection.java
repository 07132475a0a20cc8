package filter.model;

import java.util.List;

/**
 * A parent row whose children are its items list.
 */
public class FilterSection implements c.b.a.d.b_2<FilterItem> {
    public List<FilterItem> items;
    public String title;

    @Override
    public List<FilterItem> a() {
        return this.items;
    }

    @Override
    public boolean b() {
        // Always false.
        return false;
    }
}
