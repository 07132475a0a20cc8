/*
 * A RelativeLayout that measures its height with the width's constraints, so an exact width gives
 * a square, for example 300 by 300 pixels.
 */
package com.prinovik.myphotomulticubelivewall.mycreation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the requested height is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
