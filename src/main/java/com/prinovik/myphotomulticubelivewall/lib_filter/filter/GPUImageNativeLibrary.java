/*
 * Loads the native gpuimage-library and exposes its YUV to RGBA pixel conversion.
 */
package com.prinovik.myphotomulticubelivewall.lib_filter.filter;

public class GPUImageNativeLibrary {
    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] rgba);
}
