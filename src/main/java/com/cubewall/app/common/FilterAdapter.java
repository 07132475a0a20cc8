/*
 * Binds each FilterItem's thumbnail and name into an inflated item_cube_filter row and reports
 * taps by casting the context to OnFilterSelectedListener. The context passed in must implement
 * that interface, or the first tap throws ClassCastException. The adapter keeps the caller's list
 * itself, so later changes to it show only after the RecyclerView is notified.
 */
package com.cubewall.app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.myphotomulticubelivewall.R;

import java.util.ArrayList;

/**
 * The horizontal list of cube filters; a tap hands the filter's position to the context, which is
 * the screen listening for it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int index);
    }

    public Context context;
    public ArrayList<FilterItem> items;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cube_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.thumb.setImageResource(item.drawableRes);
        holder.name.setText(item.name);
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later moves; it is RecyclerView.NO_POSITION (-1) if the holder is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnFilterSelectedListener) context).onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so items added later appear only after a notify call.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.filter_thumb);
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
