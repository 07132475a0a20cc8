package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A bitmap placed on the collage: a photo (clipped to its slot outline), an emoji, or rendered text.
 * The placement is a centre and a scale in view coordinates.
 */
public class ImageSticker {
    /**
     * One filtering paint shared by every sticker, so scaled bitmaps are drawn smoothed.
     */
    public static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Bitmap bitmap;
    public String path;
    public boolean editable = true;
    public boolean isTextSticker;
    public boolean selected;
    public boolean isEmoji;
    public Path clipPath;
    public Snapshot snapshot;
    public float centerX;
    public float centerY;
    /**
     * A scale of 1 draws the bitmap at its pixel size.
     */
    public float scale = 1f;

    public ImageSticker(final Bitmap bitmap, final Resources resources) {
        this.bitmap = bitmap;
    }

    /**
     * A placement: the centre and the drawn size.
     */
    public static class Snapshot {
        public final float centerX;
        public final float centerY;
        public final float width;
        public final float height;

        public Snapshot(final float centerX, final float centerY, final float width, final float height) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
        }
    }

    public Snapshot getSnapshot() {
        // The snapshot stores the drawn size rather than the scale, so it can be applied to a
        // bitmap of another size.
        return new Snapshot(this.centerX, this.centerY, this.bitmap.getWidth() * this.scale, this.bitmap.getHeight() * this.scale);
    }

    // Takes over a placement: same centre, scaled so the bitmap covers the drawn size.
    public void restoreSnapshot(final Snapshot snapshot) {
        this.centerX = snapshot.centerX;
        this.centerY = snapshot.centerY;
        // For example, a 200x100 bitmap given a 300x300 placement gets scale max(1.5, 3) = 3 and
        // is drawn at 600x300.
        this.scale = Math.max(snapshot.width / this.bitmap.getWidth(), snapshot.height / this.bitmap.getHeight());
    }

    // Centres the bitmap on the box; cover fills the whole box (the overflow is clipped), otherwise
    // the bitmap fits inside it.
    public void fitInto(final RectF box, final boolean cover) {
        // For a 400x200 box and a 100x100 bitmap, sx is 4 and sy is 2: cover uses 4, fit uses 2.
        final float sx = box.width() / this.bitmap.getWidth();
        final float sy = box.height() / this.bitmap.getHeight();
        this.scale = cover ? Math.max(sx, sy) : Math.min(sx, sy);
        this.centerX = box.centerX();
        this.centerY = box.centerY();
    }

    public RectF getBounds() {
        final float w = this.bitmap.getWidth() * this.scale / 2f;
        final float h = this.bitmap.getHeight() * this.scale / 2f;
        return new RectF(this.centerX - w, this.centerY - h, this.centerX + w, this.centerY + h);
    }

    // A photo in a slot is hit only inside its outline, any other sticker inside its drawn box.
    public boolean contains(final float x, final float y) {
        if (this.clipPath == null) {
            return getBounds().contains(x, y);
        }
        return outlineContains(this.clipPath, x, y);
    }

    public static boolean outlineContains(final Path path, final float x, final float y) {
        final RectF r = new RectF();
        path.computeBounds(r, true);
        final Region region = new Region();
        // The clip region uses the path bounds with left and top cast to int and right and bottom
        // rounded up, so the outline's edge pixels fall inside it.
        region.setPath(path, new Region((int) r.left, (int) r.top, (int) Math.ceil(r.right), (int) Math.ceil(r.bottom)));
        // Touch coordinates are cast to whole pixels for the region test.
        return region.contains((int) x, (int) y);
    }

    public void draw(final Canvas canvas) {
        // save and restore keep this sticker's clip from carrying over to the next sticker drawn.
        canvas.save();
        if (this.clipPath != null) {
            canvas.clipPath(this.clipPath);
        }
        final Matrix matrix = new Matrix();
        // The order matters: the bitmap's centre moves to the origin, is scaled about it, then
        // moves to the sticker centre.
        matrix.postTranslate(-this.bitmap.getWidth() / 2f, -this.bitmap.getHeight() / 2f);
        matrix.postScale(this.scale, this.scale);
        matrix.postTranslate(this.centerX, this.centerY);
        canvas.drawBitmap(this.bitmap, matrix, BITMAP_PAINT);
        canvas.restore();
    }
}
