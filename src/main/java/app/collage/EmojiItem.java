package app.collage;

import android.graphics.Color;
import android.os.Environment;

/**
 * One emoji of the editor's emoji tray, plus the collage state the screens share: the frame group
 * picked on the frame grid, the text colours, the app folder name and the work folders.
 */
public class EmojiItem {
    /**
     * Resource id of the emoji image, decoded when the emoji is added as a sticker.
     */
    public int drawableId;

    /** "frame1".."frame7": the group of the frame picked on the frame grid. */
    public static String frameStyle;
    /**
     * This copies the array reference, so both names see the same thumbnail ids.
     */
    public static int[] frameThumbs = CubeWallApp.iconIds;
    /** Text and background swatches; the first two are the "none"/palette markers. */
    public static int[] colors = {
            Color.parseColor("#123123"), Color.parseColor("#f2f1f0"), Color.BLACK, Color.WHITE,
            Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY,
            Color.parseColor("#FF9800"), Color.parseColor("#795548"), Color.parseColor("#9C27B0"),
            Color.parseColor("#E91E63"), Color.parseColor("#009688"), Color.parseColor("#3F51B5")};
    public static String appName;
    /**
     * Both folder paths are built once, when the class is first loaded.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/DCIM";
    public static String cachePath = Environment.getExternalStorageDirectory() + "/dcim";
    public static int shareMode;

    public EmojiItem(int drawableId) {
        this.drawableId = drawableId;
    }
}
