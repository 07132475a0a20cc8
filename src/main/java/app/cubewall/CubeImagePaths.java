package app.cubewall;

/**
 * Folder of each cube face's file mypicN.jpg. All six faces live in the one folder StoragePaths.cubeDir.
 */
public class CubeImagePaths {
    /**
     * These are fixed when the class loads; a later change to cubeDir leaves them unchanged.
     */
    public static String imagePath1 = StoragePaths.cubeDir;
    public static String imagePath2 = StoragePaths.cubeDir;
    public static String imagePath3 = StoragePaths.cubeDir;
    public static String imagePath4 = StoragePaths.cubeDir;
    public static String imagePath5 = StoragePaths.cubeDir;
    public static String imagePath6 = StoragePaths.cubeDir;
}
