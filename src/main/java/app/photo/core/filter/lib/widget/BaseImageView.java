package app.photo.core.filter.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain image view that the filter screen's thumbnails build on.
 */
public class BaseImageView extends ImageView {

    /**
     * The (Context, AttributeSet) constructor is the one layout XML inflation calls.
     */
    public BaseImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
