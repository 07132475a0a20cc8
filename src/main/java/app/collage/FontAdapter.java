/*
 * Supplies a grid with one entry per font asset path, each shown in its own typeface, and applies
 * the tapped font to the editor's text input. The asset path is stored as the text view's tag, so
 * the click handler can load the same asset again for the input.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.R;

public class FontAdapter extends BaseAdapter {
    public String[] fontNames;

    public Context context;

    public EditorHost editor;

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so each call also loads
        // a new Typeface from assets.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_text, viewGroup, false);
        final TextView textView = itemView.findViewById(R.id.pcpe_txt_grid_item);
        textView.setTag(this.fontNames[position]);
        textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]));
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                EditorHost host = editor;
                Object tag = textView.getTag();
                // The cast means the editor passed in must be the EditActivity.
                EditActivity activity = (EditActivity) host;
                activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), tag.toString()));
            }
        });
        return itemView;
    }

    public int getCount() {
        return this.fontNames.length;
    }

    public Object getItem(final int position) {
        return null;
    }

    public long getItemId(final int position) {
        return 0L;
    }

    public FontAdapter(final Context context, final int resource, final String[] fontNames, final EditorHost editor) {
        this.context = context;
        this.editor = editor;
        this.fontNames = fontNames;
    }
}
