package app.cubewall;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The cube face being edited and the face files the cube editor screens read and write.
 */
public class FilterState {
    // The face being edited, 1..6; set by CubeImageActivity before it opens a face's screen.
    public static int selectedCube;

    // Face N's file, the one every screen writes: CubeImagePaths.imagePathN + "/mypicN.jpg".
    public static String filePath1 = CubeImagePaths.imagePath1 + File.separator + "mypic1.jpg";
    /**
     * Like filePath1, these are fixed when the class loads; a later change to the image paths does
     * not reach them.
     */
    public static String filePath2 = CubeImagePaths.imagePath2 + File.separator + "mypic2.jpg";
    public static String filePath3 = CubeImagePaths.imagePath3 + File.separator + "mypic3.jpg";
    public static String filePath4 = CubeImagePaths.imagePath4 + File.separator + "mypic4.jpg";
    public static String filePath5 = CubeImagePaths.imagePath5 + File.separator + "mypic5.jpg";
    /**
     * The face number in the field name and in the file name must match, for selectedCube values 1
     * to 6.
     */
    public static String filePath6 = CubeImagePaths.imagePath6 + File.separator + "mypic6.jpg";

    // The image Edit_Activity renders; whoever starts Edit_Activity sets it.
    public static Bitmap selectedImage;
}
