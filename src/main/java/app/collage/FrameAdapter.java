/*
 * Adapts a list of drawable resource ids into rows that each show one frame thumbnail.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.prinovik.myphotomulticubelivewall.R;

import java.util.ArrayList;

public class FrameAdapter extends ArrayAdapter<Integer> {
    public FrameAdapter(final Context context, final int resource, final ArrayList<Integer> list) {
        super(context, resource, list);
    }

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A null entry in the list would throw NullPointerException when it is unboxed for
        // setImageResource.
        final Integer frameResId = this.getItem(position);
        // A fresh row is inflated on each call, ignoring the view passed in for reuse.
        convertView = ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(R.layout.item_frame_adpter, viewGroup, false);
        ((ImageView)convertView.findViewById(R.id.img_template_item)).setImageResource(frameResId);
        return convertView;
    }
}
