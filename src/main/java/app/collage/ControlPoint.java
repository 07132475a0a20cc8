package app.collage;

import android.graphics.Bitmap;

/**
 * A photo slot of the frame: its "+" icon sits at (x, y) in view coordinates until a photo fills it.
 */
public class ControlPoint {
    public final Bitmap icon;
    public final float x;
    public final float y;
    // 1-based slot number, the same numbering as the frame's shape points.
    public int index;
    /**
     * Set once a photo has been placed into this slot.
     */
    public boolean filled;

    public ControlPoint(final Bitmap icon, final float x, final float y) {
        this.icon = icon;
        this.x = x;
        this.y = y;
    }

    // True when (px, py) falls on the icon, which is drawn centred on the slot point.
    public boolean contains(final float px, final float py) {
        // The hit area is a square of half side half the icon's larger dimension; a 64x48 icon
        // gives 32. With no icon, only the exact slot point hits.
        final float half = this.icon == null ? 0 : Math.max(this.icon.getWidth(), this.icon.getHeight()) / 2f;
        return Math.abs(px - this.x) <= half && Math.abs(py - this.y) <= half;
    }
}
