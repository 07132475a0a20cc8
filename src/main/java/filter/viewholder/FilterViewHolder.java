/*
 * Child row of the filter list, with two bordered images: the plain image and the filtered
 * preview. PostIconCallback is an inner class that writes a finished bitmap into filteredImage of
 * the holder that created it.
 */
package filter.viewholder;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.lib_filter.filter.border.BorderImageView;

import filter.callback.LoadCallback;

public class FilterViewHolder extends ChildViewHolder {
    public BorderImageView image;
    public BorderImageView filteredImage;


    public FilterViewHolder(View view) {
        super(view);

        image = view.findViewById(R.id.img_child);
        filteredImage = view.findViewById(R.id.filter_img_child);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public class PostIconCallback implements LoadCallback {
        /**
         * A null bitmap is only logged, leaving the view with whatever image it already showed.
         */
        public void applyBitmap(Bitmap bmp) {
            Log.d("postIcon    ", " " + bmp);
            if (bmp != null) {
                FilterViewHolder.this.filteredImage.setImageBitmap(bmp);
            }
        }
    }
}
