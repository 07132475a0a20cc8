package photo.filter.task.effect;

import android.content.Context;
import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A filter with an intensity: 1 draws its full look, 0 leaves the image as it is.
 */
public class EffectFilter extends GPUImageFilter {
    public Context context;
    public ColorMatrix look;

    public EffectFilter(Context context, ColorMatrix look) {
        // The filter starts at full intensity on its own copy of the look.
        super(new ColorMatrix(look));
        this.context = context;
        this.look = look;
    }

    // The drawn matrix lies intensity of the way from the identity to the look.
    public void setIntensity(float intensity) {
        float[] matrix = new ColorMatrix().getArray();
        float[] full = look.getArray();
        for (int i = 0; i < matrix.length; i++) {
            // Example: an entry 1 in the identity and 0.3 in the look gives 0.65 at intensity 0.5;
            // values outside 0..1 go past either end.
            matrix[i] += (full[i] - matrix[i]) * intensity;
        }
        setColorMatrix(new ColorMatrix(matrix));
    }
}
