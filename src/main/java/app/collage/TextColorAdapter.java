/*
 * Supplies the grid of text color swatches, one per entry of colors, and sets the tapped color on
 * the editor's text input. Each swatch keeps its color as its view id. A tap on the swatch whose
 * id equals the marker color passed to parseColor opens the color picker, whose choice arrives
 * through TextColorCallback.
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

public class TextColorAdapter extends BaseAdapter {
    public int[] colors;

    public Context context;

    public EditorHost editor;

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.text_bg_color, viewGroup, false);
        final ImageView imageView = itemView.findViewById(R.id.pcpe_img_letstart);
        imageView.setId(this.colors[position]);
        // Position 0 shows the palette icon whatever color the array holds there, while the click
        // test goes by the id, not the position.
        if (position == 0) {
            imageView.setImageResource(R.drawable.ic_text_lib_palette);
        } else {
            imageView.setBackgroundColor(this.colors[position]);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                EditorHost host = editor;
                int id = imageView.getId();
                // The cast means the editor passed in must be the EditActivity.
                EditActivity activity = (EditActivity) host;
                if (Color.parseColor("#123123") == id) {
                    // the palette swatch opens the color picker
                    new AmbilWarnaDialog(activity, -65536, true, new TextColorCallback(activity)).show();
                } else {
                    activity.textInput.setTextColor(id);
                }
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

    public TextColorAdapter(final Context context, final int resource, final int[] colors, final EditorHost editor) {
        this.context = context;
        this.editor = editor;
        this.colors = colors;
    }
}
