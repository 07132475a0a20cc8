package filter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.prinovik.myphotomulticubelivewall.R;

public class ParentViewHolder extends c.b.a.c_2 {
    public ImageView filterImage;

    public ParentViewHolder(View view) {
        super(view);

        filterImage = view.findViewById(R.id.filter_img_parent);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read as it stands at click time, so each tap calls either v() or
                // w().
                if (ParentViewHolder.this.v) {
                    expandItem(ParentViewHolder.this);
                } else {
                    collapseItem(ParentViewHolder.this);
                }
            }
        });

        // The returned context is discarded.
        view.getContext();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Thin static wrappers, so the click listener can call v() and w() by name.
     */
    public static void expandItem(ParentViewHolder parentViewHolder) {
        parentViewHolder.v();
    }


    public static void collapseItem(ParentViewHolder parentViewHolder) {
        parentViewHolder.w();
    }
}
