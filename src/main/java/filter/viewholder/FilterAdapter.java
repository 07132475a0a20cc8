package filter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import filter.model.FilterItem;
import filter.model.FilterSection;
import photo.filter.task.BaseFilterProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable adapter that groups FilterItem children under FilterSection parents.
 */
public class FilterAdapter extends c.b.a.b_2<FilterSection, FilterItem, ParentViewHolder, FilterViewHolder> {
    public FilterListener listener;
    public LayoutInflater inflater;

    public interface FilterListener {

    }

    public FilterAdapter(Context context,
                         List<FilterSection> fcl,
                         ArrayList<BaseFilterProcessor> filterList) {
        super(fcl);
        // This list is thrown away, and filterList is never stored.
        new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }
}
