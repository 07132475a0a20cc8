package app.filters;

import android.content.Context;
import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The cube screens' filters, by position in their list of 21. Position 0 ("Original") leaves the
 * photo as it is; the others take turns, in groups of four, at one ColorMatrix rule each:
 * saturation, hue rotation, colour scale and sepia, each group a step stronger than the last.
 */
public class ImageUtils {

    public static GPUImageFilter load(Context context, int index) {
        ColorMatrix matrix = new ColorMatrix();
        if (index > 0) {
            // Positions 1..20 cycle through the four rules: rule = (index-1)%4 and step =
            // (index-1)/4, so step runs 0..4. For example, index 6 gives rule 1 (hue) at step 1.
            int rule = (index - 1) % 4;
            int step = (index - 1) / 4;
            if (rule == 0) {
                // Saturation 0 at step 0 turns position 1 grey. Step 2 gives 0.8, and step 4 gives
                // 1.6, which is stronger than the photo.
                matrix.setSaturation(step * 0.4f);
            } else if (rule == 1) {
                // Degrees run 30, 90, 150, 210, 270 for steps 0..4.
                matrix.set(hueRotation(30 + step * 60));
            } else if (rule == 2) {
                // f runs 0.15..0.75, so the scaled channels stay between 0.25 and 1.75 and never
                // go negative.
                float f = 0.15f * (step + 1);
                // even steps warm the photo, odd steps cool it
                if (step % 2 == 0) {
                    matrix.setScale(1 + f, 1, 1 - f, 1);
                } else {
                    matrix.setScale(1 - f, 1, 1 + f, 1);
                }
            } else {
                // The amount runs 0.2..1.0 for steps 0..4, inside the 0..1 range sepia expects.
                // Step 4 is full sepia.
                matrix.set(sepia((step + 1) / 5f));
            }
        }
        // Index 0 and any negative index keep the identity matrix.
        return new GPUImageFilter(matrix);
    }

    // Rotates hues by the given degrees while keeping luminance.
    public static float[] hueRotation(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float lumR = 0.213f, lumG = 0.715f, lumB = 0.072f;
        return new float[]{
                lumR + cos * (1 - lumR) - sin * lumR, lumG - cos * lumG - sin * lumG, lumB - cos * lumB + sin * (1 - lumB), 0, 0,
                lumR - cos * lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB - cos * lumB - sin * 0.283f, 0, 0,
                lumR - cos * lumR - sin * (1 - lumR), lumG - cos * lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0};
    }

    // Mixes the sepia tone into the photo by the given amount, 0..1.
    public static float[] sepia(float amount) {
        float keep = 1 - amount;
        return new float[]{
                keep + amount * 0.393f, amount * 0.769f, amount * 0.189f, 0, 0,
                amount * 0.349f, keep + amount * 0.686f, amount * 0.168f, 0, 0,
                amount * 0.272f, amount * 0.534f, keep + amount * 0.131f, 0, 0,
                0, 0, 0, 1, 0};
    }
}
