package app.photo.core.filter.lib.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import app.util.ImageUtils;
import photo.filter.task.FilterProcessor;
import photo.filter.task.FilterType;

/**
 * The filters of section type t (0..9): the numbered types F(10t)..F(10t+9) that exist, each a
 * FilterProcessor over a small thumbnail of the screen's "inputpath" photo.
 */
public class FilterSource {
    public ArrayList<FilterProcessor> items = new ArrayList<>();

    public FilterSource(Context context, int type, String name) {
        // One 120x120-bounded thumbnail is decoded and shared by every processor of the section.
        // context must be an Activity whose intent carries "inputpath".
        Bitmap thumbnail = ImageUtils.decodeSampledBitmap(context, 120, 120, true, null, ((Activity) context).getIntent().getStringExtra("inputpath"));
        // This relies on F0..F94 being declared consecutively. last is then 94.
        int last = FilterType.F94.ordinal() - FilterType.F0.ordinal();
        // Type 9 yields only F90..F94 (5 items), and a type above 9 yields an empty list.
        for (int n = 10 * type; n <= Math.min(10 * type + 9, last); n++) {
            FilterProcessor processor = new FilterProcessor();
            processor.context = context;
            processor.filterType = FilterType.values()[FilterType.F0.ordinal() + n];
            processor.sourceBitmap = thumbnail;
            items.add(processor);
        }
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
