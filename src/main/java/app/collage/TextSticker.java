package app.collage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A line of text drawn once into a bitmap and placed like an image sticker (centre and scale).
 */
public class TextSticker {
    public final String text;
    public final String colorHex;
    public final Bitmap bitmap;
    public float centerX;
    public float centerY;
    public float scale = 1f;

    public TextSticker(final String text, final Typeface typeface, final int textSize, final int color, final String colorHex,
                       final Resources resources, final Context context) {
        this.text = text;
        this.colorHex = colorHex;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(color);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        final int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(this.bitmap).drawText(text, 0, -metrics.ascent, paint);
    }

    // Centres the text on the box, fitting inside it.
    public void fitInto(final RectF box) {
        this.scale = Math.min(box.width() / this.bitmap.getWidth(), box.height() / this.bitmap.getHeight());
        this.centerX = box.centerX();
        this.centerY = box.centerY();
    }

    public RectF getBounds() {
        final float w = this.bitmap.getWidth() * this.scale / 2f;
        final float h = this.bitmap.getHeight() * this.scale / 2f;
        return new RectF(this.centerX - w, this.centerY - h, this.centerX + w, this.centerY + h);
    }

    public void draw(final Canvas canvas) {
        canvas.drawBitmap(this.bitmap, null, getBounds(), ImageSticker.BITMAP_PAINT);
    }
}
