/*
 * Image view that draws its bitmap as a centred circle, as a rounded rectangle, or as the plain
 * base view, and can draw a border on top. onDraw picks the mode from flags: isCircle comes first
 * and never draws a border. Otherwise roundCorners chooses 10-pixel corners, and showBorder adds
 * an overlay bitmap, a rectangular stroke or a circular stroke. Shaped images are built by
 * painting a solid mask into an offscreen ARGB_8888 bitmap, compositing the image onto it with
 * SRC_IN, and scaling the result into the largest square centred in the view.
 */
package com.prinovik.myphotomulticubelivewall.lib_filter.filter.border;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.photo.core.filter.lib.widget.BaseImageView;

public class BorderImageView extends BaseImageView {
    /**
     * The last non-null, unrecycled bitmap given to setImageBitmap; the circle and rounded modes
     * draw from it.
     */
    public Bitmap image = null;
    /**
     * One Paint shared by every drawing step. Each step resets it first, so no stroke style or
     * xfermode carries over from an earlier step.
     */
    public Paint paint = new Paint();
    public int borderColor = 0;
    /**
     * Stroke width for both the rectangular and the circular border.
     */
    public float borderWidth = 5.0F;
    /**
     * Reused for every border draw and set to the view bounds each time, so onDraw allocates no
     * rect for it.
     */
    public RectF borderRect = new RectF();
    /**
     * Cap on the circular border radius. A 300x200 view gives half its smaller side, 100, which is
     * capped to 50 and drawn at 49.
     */
    public float maxRadius = 50.0F;
    /**
     * Colour of the shape drawn when no image is set; 0 means draw nothing.
     */
    public int fillColor = 0;
    public boolean isCircle = false;
    public boolean isRounded = false;
    public boolean roundCorners = false;
    /**
     * When a border is on, draws overlayImage across the view instead of a stroke.
     */
    public boolean showOverlay = false;
    public boolean showBorder = false;
    /**
     * Corner radius used only in circle mode; 0 gives a true circle cut from the image's centre.
     */
    public int cornerRadius = 0;
    public Bitmap overlayImage = null;

    public BorderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        if (this.isCircle) {
            // Circle mode draws the image or fill only, without a border
            Bitmap bitmap = this.image;
            if (bitmap == null || bitmap.isRecycled()) {
                if (this.fillColor != 0) {
                    // Reset drops the stroke style a border may have left on the shared paint.
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    this.paint.setColor(this.fillColor);
                    int width = getWidth();
                    // The smaller view side sets the diameter; a 300x200 view gets a circle of
                    // radius 100 at (150,100).
                    int i3 = width > getHeight() ? getHeight() : width;
                    canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (i3 / 2), this.paint);
                }
            } else {
                Bitmap bitmap2;
                if (this.cornerRadius == 0) {
                    Bitmap bitmap3 = this.image;
                    int side = Math.min(bitmap3.getWidth(), bitmap3.getHeight());
                    bitmap2 = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
                    Canvas canvas3 = new Canvas(bitmap2);
                    int width = bitmap3.getWidth();
                    int height = bitmap3.getHeight();
                    // The centred square of the image, which the circle is cut from.
                    Rect rect = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    canvas3.drawARGB(0, 0, 0, 0);
                    this.paint.setColor(Color.BLUE);
                    // The circle fills the square copy. A 200x100 image gets a circle of radius 50
                    // cut from its middle 100x100.
                    float radius = (float) (side / 2);
                    canvas3.drawCircle(radius, radius, radius, this.paint);
                    // SRC_IN keeps image pixels only where the mask is opaque, so the corners of
                    // the square stay transparent. The blue colour serves only as that mask.
                    this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas3.drawBitmap(bitmap3, (Rect) rect, new Rect(0, 0, side, side), this.paint);
                } else {
                    Bitmap bitmap4 = this.image;
                    // With a nonzero cornerRadius, the whole image is rounded by that radius
                    // instead of cut to a circle, and it keeps its own width and height.
                    bitmap2 = Bitmap.createBitmap(bitmap4.getWidth(), bitmap4.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap2);
                    int width5 = bitmap4.getWidth();
                    int height2 = bitmap4.getHeight();
                    Rect rect2 = new Rect(0, 0, width5, height2);
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    canvas2.drawARGB(0, 0, 0, 0);
                    this.paint.setColor(Color.BLUE);
                    RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap4.getWidth(), (float) bitmap4.getHeight());
                    float f = (float) this.cornerRadius;
                    canvas2.drawRoundRect(rectF, f, f, this.paint);
                    this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(bitmap4, (Rect) rect2, (Rect) rect2, this.paint);
                }
                int width7 = bitmap2.getWidth();
                int height4 = bitmap2.getHeight();
                Rect rect4 = new Rect(0, 0, width7, height4);
                Rect rect6;
                // The destination is the largest square centred in the view; a 300x200 view gives
                // (50,0)-(250,200). The shaped bitmap is scaled into it without keeping its aspect
                // ratio, so a non-square rounded image is stretched.
                if (getWidth() > getHeight()) {
                    int width9 = (getWidth() - getHeight()) / 2;
                    int height5 = getHeight();
                    rect6 = new Rect(width9, 0, ((getWidth() - getHeight()) / 2) + height5, getHeight());
                } else {
                    int height7 = (getHeight() - getWidth()) / 2;
                    rect6 = new Rect(0, height7, getWidth(), getWidth() + ((getHeight() - getWidth()) / 2));
                }
                // Clears SRC_IN so the shaped bitmap is drawn onto the view normally.
                this.paint.reset();
                canvas.drawBitmap(bitmap2, (Rect) rect4, (Rect) rect6, this.paint);
                // Frees the offscreen copy once it is drawn, so each frame allocates and releases
                // one.
                if (bitmap2 != this.image && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
            }
        } else {
            // Same mask-and-composite steps as circle mode, but with fixed 10-pixel corners, then
            // the same centred square placement.
            if (this.roundCorners) {
                Bitmap bitmap9 = this.image;
                if (bitmap9 != null && !bitmap9.isRecycled()) {
                    Bitmap createBitmap = Bitmap.createBitmap((int) bitmap9.getWidth(), (int) bitmap9.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(createBitmap);
                    int width21 = bitmap9.getWidth();
                    int height16 = bitmap9.getHeight();
                    Rect rect8 = new Rect(0, 0, width21, height16);
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    canvas4.drawARGB(0, 0, 0, 0);
                    this.paint.setColor(Color.BLUE);
                    canvas4.drawRoundRect(new RectF(rect8), 10.0f, 10.0f, this.paint);
                    this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas4.drawBitmap(bitmap9, (Rect) rect8, (Rect) rect8, this.paint);
                    int width24 = createBitmap.getWidth();
                    int height18 = createBitmap.getHeight();
                    Rect rect10 = new Rect(0, 0, width24, height18);
                    Rect rect12;
                    if (getWidth() > getHeight()) {
                        int width26 = (getWidth() - getHeight()) / 2;
                        int height19 = getHeight();
                        rect12 = new Rect(width26, 0, ((getWidth() - getHeight()) / 2) + height19, getHeight());
                    } else {
                        int height21 = (getHeight() - getWidth()) / 2;
                        rect12 = new Rect(0, height21, getWidth(), getWidth() + ((getHeight() - getWidth()) / 2));
                    }
                    this.paint.reset();
                    canvas.drawBitmap(createBitmap, (Rect) rect10, (Rect) rect12, this.paint);
                    if (createBitmap != this.image && !createBitmap.isRecycled()) {
                        createBitmap.recycle();
                    }
                } else if (this.fillColor != 0) {
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    this.paint.setColor(this.fillColor);
                    Rect rect7 = new Rect(0, 0, getWidth(), getHeight());
                    canvas.drawRoundRect(new RectF(rect7), 10.0f, 10.0f, this.paint);
                }
            } else {
                // Plain mode defers to the base view and draws only when a valid image is held.
                Bitmap bitmap8 = this.image;
                if (bitmap8 != null && !bitmap8.isRecycled()) {
                    super.onDraw(canvas);
                }
            }
            if (this.showBorder) {
                // The overlay is stretched over the whole view; a null source rect means the whole
                // bitmap is used.
                if (this.showOverlay) {
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    RectF rectF4 = this.borderRect;
                    rectF4.left = 0.0f;
                    rectF4.top = 0.0f;
                    rectF4.right = (float) getWidth();
                    this.borderRect.bottom = (float) getHeight();
                    Bitmap bitmap10 = this.overlayImage;
                    if (bitmap10 != null && !bitmap10.isRecycled()) {
                        canvas.drawBitmap(this.overlayImage, (Rect) null, this.borderRect, this.paint);
                    }
                } else if (!this.isRounded) {
                    RectF rectF5 = this.borderRect;
                    rectF5.left = 0.0f;
                    rectF5.top = 0.0f;
                    rectF5.right = (float) getWidth();
                    this.borderRect.bottom = (float) getHeight();
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    this.paint.setColor(this.borderColor);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(this.borderWidth);
                    canvas.drawRect(this.borderRect, this.paint);
                } else {
                    // Half the smaller view side, capped at maxRadius, then drawn one pixel
                    // smaller.
                    float radius = ((float) (getHeight() > getWidth() ? getWidth() : getHeight())) / 2.0f;
                    if (radius > this.maxRadius) {
                        radius = this.maxRadius;
                    }
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    this.paint.setColor(this.borderColor);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(this.borderWidth);
                    float width31 = (float) (getWidth() / 2);
                    float height23 = (float) (getHeight() / 2);
                    canvas.drawCircle(width31, height23, radius - 1.0f, this.paint);
                }
            }
        }
    }

    /**
     * Takes effect at the next draw, since no invalidate is called here.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    /**
     * Takes effect at the next draw, since no invalidate is called here.
     */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null or recycled bitmap leaves `image` unchanged while the base view is given null.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.image = bitmap;
        } else {
            bitmap = null;
        }
        super.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * Like the other setters, this does not redraw the view; the border appears at the next draw.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
