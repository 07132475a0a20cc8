/*
 * Expandable RecyclerView adapter for the filter picker. Each FilterSection is a parent row
 * showing an icon loaded from assets by its title, and each FilterItem is a child row. Binding a
 * child starts its processor asynchronously, and the result returns to that holder's
 * PostIconCallback. Tapping a child goes through ItemClickListener, which passes the section and
 * item positions to the listener.
 */
package filter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinovik.myphotomulticubelivewall.R;

import filter.model.FilterItem;
import filter.model.FilterSection;
import photo.filter.task.BaseFilterProcessor;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends ExpandableRecyclerAdapter<FilterSection, FilterItem, ParentViewHolder, FilterViewHolder> {
    /**
     * The constructor leaves this null, and ItemClickListener ignores taps until it is set.
     */
    public FilterListener listener;
    public LayoutInflater inflater;

    public interface FilterListener {

    }

    public FilterAdapter(Context context,
                         List<FilterSection> fcl,
                         ArrayList<BaseFilterProcessor> filterList) {
        super(fcl);
        new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return new ParentViewHolder(inflater.inflate(R.layout.filter_row_parent, parentViewGroup, false));
    }

    @Override
    public FilterViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        FilterViewHolder holder = new FilterViewHolder(inflater.inflate(R.layout.filter_row_child, childViewGroup, false));
        // One listener per holder is created once here rather than on each bind, since it reads
        // the positions at click time.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        return holder;
    }

    // The section's icon, from the assets through the image loader the screen sets up.
    @Override
    public void onBindParentViewHolder(ParentViewHolder holder, int parentPosition, FilterSection section) {
        ImageLoader.getInstance().displayImage("assets://" + section.title, holder.filterImage);
    }

    // The filtered thumbnail arrives later through the holder's PostIconCallback.
    @Override
    public void onBindChildViewHolder(FilterViewHolder holder, int parentPosition, int childPosition, FilterItem item) {
        item.processor.processAsync(holder.new PostIconCallback());
    }
}
