// Stand-in for GPUImage's GPUImage (obfuscated e.a.a.a.a.a_2): a(Bitmap) draws the bitmap through
// the filter's ColorMatrix on a Canvas, no OpenGL.
package e.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class a_2 {

    public e_2 a = new e_2();
    public c_2 b = new c_2();

    public a_2(Context context) {
    }

    // getBitmapWithFilterApplied(Bitmap): a new bitmap, the source is left as it is
    public Bitmap a(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(b.getColorMatrix()));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
