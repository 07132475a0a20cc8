/*
 * Group of filters shown as one expandable row: title names its icon asset, items are its
 * children, and it always starts collapsed.
 */
package filter.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class FilterSection implements Parent<FilterItem> {
    public List<FilterItem> items;
    public String title;

    @Override
    public List<FilterItem> getChildList() {
        return this.items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
