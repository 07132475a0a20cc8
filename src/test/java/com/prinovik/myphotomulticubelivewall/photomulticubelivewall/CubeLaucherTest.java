/*
 * Robolectric tests of the cube wallpaper engine. Each test writes settings into the preferences
 * file the engine reads and places JPEG files where the engine looks for background and face
 * images. It then draws single frames into bitmaps and compares pixels. setUp gives every test the
 * same start: cleared preferences, the cube still and the background unturned, app directories
 * present, no face or background files, and a fresh engine from the service. Settings changed
 * between two frames take effect because frame() shows the engine again before each draw.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.prinovik.myphotomulticubelivewall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.cubewall.StoragePaths;
import app.cubewall.WallpaperApp;
import app.util.ImageUtils;

/** The live wallpaper's engine: what a frame shows for the stored settings, and its timer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeLaucherTest {
    /**
     * This is the same preferences file, by name and private mode 0, that the engine reads. Tests
     * write to it with commit(), so each write is finished before the next frame is drawn.
     */
    SharedPreferences prefs;
    CubeLaucher.CubeEngine engine;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SharePrefCube", 0);
        // Clearing first drops values left by an earlier test. The two strings pin a still cube
        // and an unturned background, so probed positions such as face 1 at (140, 340) stay put.
        prefs.edit().clear().putString("cube_rotated", "none").putString("background_rotated", "no").commit();
        WallpaperApp.createAppDirectories();
        // With all six face files and tempIMG.jpg gone, the engine draws its default face image
        // and default background until a test writes a file.
        for (int i = 1; i <= 6; i++)
            new File(ImageUtils.getCubeImagePath(i)).delete();
        new File(StoragePaths.tempDir, "tempIMG.jpg").delete();
        // setupService runs the service's create step before onCreateEngine is called, so the
        // engine belongs to a created service.
        engine = (CubeLaucher.CubeEngine) Robolectric.setupService(CubeLaucher.class).onCreateEngine();
    }

    // Shows the wallpaper (it reads the settings then) and draws its frame at time t into a bitmap.
    Bitmap frame(long t) {
        engine.onVisibilityChanged(true);
        // The 360 by 640 size fixes the pixel positions the tests probe, such as (5, 635) near the
        // bottom-left corner and row 320 across the middle.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        engine.scene.draw(new Canvas(bitmap), t);
        // Hiding the engine again after the draw leaves its redraw timer stopped between calls, as
        // redrawsOnATimerOnlyWhileVisible shows.
        engine.onVisibilityChanged(false);
        return bitmap;
    }

    /**
     * The whole bitmap is filled with right, then the clip limits the second fill to columns 0 to
     * 99, giving a left half and a right half. Quality 95 keeps flat colours close but not exact,
     * which is why colour checks go through assertNear.
     */
    static void writeJpeg(String path, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 100, 200);
        canvas.drawColor(left);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    static void assertNear(int expected, int actual) {
        // Each of red, green and blue must differ by under 30, and alpha is ignored. For example,
        // 0xff0000ff against 0xff0a05e8 differs by 10, 5 and 23 and passes.
        assertTrue(Integer.toHexString(actual) + " != " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 30
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 30
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    @Test
    public void backgroundFollowsWallpaperBgs() throws Exception {
        prefs.edit().putString("wallpaper_bgs", "7").commit();
        // Tile 7 comes from a drawable resource, so its pixel is compared exactly. Value 0 takes
        // the background from tempIMG.jpg, a lossy JPEG, hence the near match.
        int tile7 = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.wallbacks7).getPixel(0, 0);
        assertEquals(tile7, frame(0).getPixel(5, 5));

        writeJpeg(StoragePaths.tempDir + "/tempIMG.jpg", Color.BLUE, Color.BLUE);
        prefs.edit().putString("wallpaper_bgs", "0").commit();
        assertNear(Color.BLUE, frame(0).getPixel(5, 5));
    }

    @Test
    public void faceFileShowsOnItsFaceElseTheDefaultImage() throws Exception {
        int defaultFace = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.default_cube_img).getPixel(0, 0);
        // (140, 340) lies on face 1, the front face, in the still pose.
        assertNear(defaultFace, frame(0).getPixel(140, 340));

        // Writing face 1's file at its path replaces the default image on that face with no
        // settings change.
        writeJpeg(ImageUtils.getCubeImagePath(1), Color.MAGENTA, Color.MAGENTA);
        assertNear(Color.MAGENTA, frame(0).getPixel(140, 340));
    }

    @Test
    public void settingsTurnAndSizeTheFrame() throws Exception {
        // A background whose left half is red and right half blue shows its turn at the corners.
        writeJpeg(StoragePaths.tempDir + "/tempIMG.jpg", Color.RED, Color.BLUE);
        prefs.edit().putString("wallpaper_bgs", "0").commit();
        // At t = 18000 the bottom-left corner is red with turning off. Once background_rotated is
        // yes it is blue, so by then the turn has brought the right half into that corner.
        assertNear(Color.RED, frame(18000).getPixel(5, 635));
        prefs.edit().putString("background_rotated", "yes").commit();
        assertNear(Color.BLUE, frame(18000).getPixel(5, 635));

        prefs.edit().putString("wallpaper_bgs", "2").putString("cube_rotated", "none").commit();
        // With cube_rotated none, frames a second apart are identical pixel for pixel; with spin
        // they differ.
        assertTrue(frame(0).sameAs(frame(1000)));
        prefs.edit().putString("cube_rotated", "spin").commit();
        assertFalse(frame(0).sameAs(frame(1000)));
        // Turning, the cube also tips, so face 5, the bottom in the still pose, comes into view.
        writeJpeg(ImageUtils.getCubeImagePath(5), Color.GREEN, Color.GREEN);
        boolean face5Shown = false;
        // Samples a frame every 400 ms for up to 12 s and stops at the first frame holding a
        // strongly green pixel: green over 200, red and blue under 60, the colour face 5's file
        // was written in.
        for (long t = 0; t < 12000 && !face5Shown; t += 400) {
            Bitmap bitmap = frame(t);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int pixel : pixels)
                face5Shown |= Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60;
        }
        assertTrue(face5Shown);

        // No cube_size is stored at this point, and unknownStoredValuesFallBack shows that a
        // missing size draws like medium.
        int medium = cubeWidth(frame(0));
        prefs.edit().putString("cube_size", "small").commit();
        assertTrue(cubeWidth(frame(0)) < medium);
    }

    // Pixels of the middle row that differ from the plain background at its left end.
    int cubeWidth(Bitmap bitmap) {
        int count = 0;
        // Row 320 is the middle of the 640-pixel frame, and the pixel at x = 0 stands for the
        // background colour of that row.
        for (int x = 0; x < bitmap.getWidth(); x++)
            if (bitmap.getPixel(x, 320) != bitmap.getPixel(0, 320))
                count++;
        return count;
    }

    @Test
    public void unknownStoredValuesFallBack() {
        // The first frame uses known values. The second uses values the engine does not know, and
        // the third uses none at all. All three must match at t = 700, so each unknown or missing
        // value falls back to tile 1, a turned background, bounce and medium.
        prefs.edit().putString("wallpaper_bgs", "1").putString("background_rotated", "yes")
                .putString("cube_rotated", "bounce").putString("cube_size", "medium").commit();
        Bitmap expected = frame(700);
        prefs.edit().putString("wallpaper_bgs", "99").putString("background_rotated", "sideways")
                .putString("cube_rotated", "wobble").putString("cube_size", "huge").commit();
        assertTrue(expected.sameAs(frame(700)));
        prefs.edit().clear().commit();
        assertTrue(expected.sameAs(frame(700)));
    }

    @Test
    public void redrawsOnATimerOnlyWhileVisible() {
        engine.onVisibilityChanged(true);
        // Showing the engine posts drawRunnable on its handler. After idling one FRAME_DELAY it is
        // still posted, so each draw schedules the next.
        assertTrue(engine.handler.hasCallbacks(engine.drawRunnable));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CubeLaucher.FRAME_DELAY));
        assertTrue(engine.handler.hasCallbacks(engine.drawRunnable));
        engine.onVisibilityChanged(false);
        // Hiding the engine removes the pending callback, and so does destroying it while visible.
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }
}
