/*
 * Supplies the grid of text background swatches, one per entry of the colors array, and applies
 * the tapped one to the editor's text input. Each swatch view carries its color as its view id, so
 * the click handler reads the color back from getId and compares it with two fixed marker colors.
 * One marker opens the color picker, whose result arrives through BackgroundColorCallback, and the
 * other is stored as 0. Every tap, picker or not, resets the opacity seek bar to 255.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorSwatchAdapter extends BaseAdapter {
    public int[] colors;

    public Context context;

    public EditorHost editor;

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so no views are
        // recycled.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.text_bg_color, viewGroup, false);
        final ImageView swatchView = itemView.findViewById(R.id.pcpe_img_letstart);
        swatchView.setId(this.colors[position]);
        // The first two positions show icons instead of a filled color, whatever values the array
        // holds there.
        if (position == 0) {
            swatchView.setImageResource(R.drawable.tilt_icon_none);
        } else if (position == 1) {
            swatchView.setImageResource(R.drawable.ic_text_lib_palette);
        } else {
            swatchView.setBackgroundColor(this.colors[position]);
        }

        swatchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                EditorHost host = editor;
                int id = swatchView.getId();
                // The cast means the editor passed in must be the EditActivity, or this throws
                // ClassCastException.
                EditActivity activity = (EditActivity) host;
                if (Color.parseColor("#f2f1f0") == id) {
                    // the palette swatch opens the color picker
                    new AmbilWarnaDialog(activity, -65536, true, new BackgroundColorCallback(activity)).show();
                } else {
                    // this swatch stands for "no background"
                    if (Color.parseColor("#123123") == id) {
                        id = 0;
                    }
                    activity.textBgColor = id;
                    activity.textInput.setBackgroundColor(id);
                }
                activity.opacitySeekBar.setProgress(255);
            }
        });
        return itemView;
    }

    public int getCount() {
        return this.colors.length;
    }

    public Object getItem(final int position) {
        return null;
    }

    public long getItemId(final int position) {
        return 0L;
    }

    public ColorSwatchAdapter(final Context context, final int resource, final int[] colors, final EditorHost editor) {
        this.context = context;
        this.editor = editor;
        this.colors = colors;
    }
}
