// Stand-in for GPUImage's GPUImageFilter (obfuscated e.a.a.a.a.c_2): a filter is one ColorMatrix, no OpenGL.
package e.a.a.a.a;

import android.graphics.ColorMatrix;

public class c_2 {

    public ColorMatrix colorMatrix;

    // the identity matrix: leaves the image as it is
    public c_2() {
        this(new ColorMatrix());
    }

    public c_2(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    public void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }
}
