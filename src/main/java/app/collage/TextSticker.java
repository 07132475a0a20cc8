/*
 * Draws a string once, in the given typeface, size and colour, into a bitmap sized to the text,
 * then places it like any ImageSticker.
 */
package app.collage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A line of text drawn once into a bitmap and placed like any other image sticker (centre and scale).
 */
public class TextSticker extends ImageSticker {
    public final String text;
    public final String colorHex;

    public TextSticker(final String text, final Typeface typeface, final int textSize, final int color, final String colorHex,
                       final Resources resources, final Context context) {
        // render is static because it runs inside the super call, before this object exists.
        super(render(text, typeface, textSize, color), resources);
        this.text = text;
        this.colorHex = colorHex;
        this.isTextSticker = true;
    }

    private static Bitmap render(final String text, final Typeface typeface, final int textSize, final int color) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(color);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // Math.max(1, …) avoids a zero side, which createBitmap rejects, for example with empty
        // text.
        final int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at y = -ascent makes glyph tops touch the top edge: ascent -28 and
        // descent 7 give height 35 and baseline 28.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
