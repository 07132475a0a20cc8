package filter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.prinovik.myphotomulticubelivewall.R;

public class ParentViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {
    public ImageView filterImage;

    public ParentViewHolder(View view) {
        super(view);

        filterImage = view.findViewById(R.id.filter_img_parent);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read as it stands at click time, so each tap either collapses or
                // expands.
                if (ParentViewHolder.this.isExpanded()) {
                    collapseItem(ParentViewHolder.this);
                } else {
                    expandItem(ParentViewHolder.this);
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
     * Thin static wrappers, so the click listener can call collapseView() and expandView() by name.
     */
    public static void collapseItem(ParentViewHolder parentViewHolder) {
        parentViewHolder.collapseView();
    }


    public static void expandItem(ParentViewHolder parentViewHolder) {
        parentViewHolder.expandView();
    }
}
