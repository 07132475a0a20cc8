/*
 * Tests the cube-face screens by the face files they write and the activity each one starts next:
 * picking and cropping a photo, viewing a face, filters, overlays, the edit screen and the menu.
 * setUp grants storage access, creates the app directories, deletes the face files 1 to 6, and
 * builds a fresh CubeImageActivity. Helpers write solid or striped PNGs and read centre pixels
 * from files and views. assertNear compares colours within a tolerance. next follows the last
 * started intent into the activity it names. Most flows work on the file at
 * ImageUtils.getCubeImagePath(n) for a given face n.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.myphotomulticubelivewall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.cubewall.FilterState;
import app.cubewall.WallpaperApp;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeFacesTest {
    /**
     * Its red, green and blue all differ, so greying, filtering and blending each show up in a
     * channel comparison.
     */
    static final int PHOTO = Color.rgb(200, 120, 60);

    CubeImageActivity cube;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperApp.createAppDirectories();
        // Removes face files left by earlier tests, so each screen starts from whatever the test
        // itself writes.
        for (int n = 1; n <= 6; n++) new File(ImageUtils.getCubeImagePath(n)).delete();
        cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
    }

    // An image of three equal stripes, red / green / blue, side by side or stacked.
    static File stripes(String name, int w, int h, boolean sideBySide) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        Paint p = new Paint();
        for (int i = 0; i < 3; i++) {
            p.setColor(colors[i]);
            // Stripe i spans a third of the image. For 900×300 side by side, that is red 0–300,
            // green 300–600 and blue 600–900, so any centred square falls inside green.
            if (sideBySide) c.drawRect(w * i / 3f, 0, w * (i + 1) / 3f, h, p);
            else c.drawRect(0, h * i / 3f, w, h * (i + 1) / 3f, p);
        }
        return write(b, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    static File writeFace(int face, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Face files are always written here as 200×200 PNGs, whatever the face path's extension.
        return write(b, new File(ImageUtils.getCubeImagePath(face)));
    }

    static File write(Bitmap b, File f) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    static int centre(Bitmap b) {
        // Integer halves, so a 200×200 bitmap is read at (100, 100).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int centreOfFile(int face) {
        return centre(BitmapFactory.decodeFile(ImageUtils.getCubeImagePath(face)));
    }

    static int shown(ImageView v) {
        return centre(((BitmapDrawable) v.getDrawable()).getBitmap());
    }

    /**
     * Each channel must be within 11 (strictly less than 12), which allows for the small changes a
     * re-encode or rescale makes. The message shows both colours in hex.
     */
    static void assertNear(int expected, int actual) {
        String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the last started intent, checks which class it targets, and builds that activity
        // from the same intent so its extras arrive. It then idles so loading finishes.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tapFilter(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvselect);
        // Every filter list the tests use has 21 entries.
        assertEquals(21, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedPhotoIsCroppedAndSavedAsTheFace512Jpeg() throws Exception {
        cube.findViewById(R.id.ivcube2).performClick();
        Intent pick = shadowOf(cube).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo is 900×300 with three side-by-side stripes, so the centred square is
        // the green one.
        shadowOf(cube).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(stripes("pick.png", 900, 300, true))));

        // Picking leads straight into the crop screen, started for a result. Building
        // ImageEditActivity from that intent runs it with the same extras.
        Intent crop = shadowOf(cube).getNextStartedActivityForResult().intent;
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, crop).setup().get();
        edit.findViewById(R.id.crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Set just before the crop result is delivered, so the background save of the face runs
        // inline within the idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(cube).receiveResult(crop, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        File face = new File(ImageUtils.getCubeImagePath(2));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(face)) { in.read(head); }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so face 2 is saved as JPEG even though the
        // pick was a PNG.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap saved = BitmapFactory.decodeFile(face.getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        // Green near both corners of the 512×512 face shows that only the centred green square was
        // kept and scaled up.
        assertNear(Color.GREEN, saved.getPixel(8, 8));
        assertNear(Color.GREEN, saved.getPixel(503, 503));
        assertTrue(cube.isFinishing());
        assertEquals(CubeImageActivity.class.getName(), shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
        // the one restart follows the crop screen directly
        assertEquals(ImageEditActivity.class.getName(), shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropAreaIsTheLargestCentredAreaAndBackCancels() throws Exception {
        // Each row is input width, input height, aspectX, aspectY, then the expected output width
        // and height. For example, 300×300 at 2:1 keeps the full width and half the height, giving
        // 300×150.
        int[][] cases = {{300, 100, 1, 1, 100, 100}, {100, 300, 3, 3, 100, 100}, {300, 300, 2, 1, 300, 150}};
        for (int[] c : cases) {
            // Stripes run along the longer side, so the middle one (green) is what a centred
            // square crop keeps.
            File photo = stripes("crop.png", c[0], c[1], c[0] > c[1]);
            Intent in = new Intent().putExtra("image-path", photo.getPath()).putExtra("aspectX", c[2]).putExtra("aspectY", c[3]);
            ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, in).setup().get();
            edit.findViewById(R.id.crop_save).performClick();
            Bitmap out = BitmapFactory.decodeFile(shadowOf(edit).getResultIntent().getStringExtra("image-path"));
            assertEquals(c[4], out.getWidth());
            assertEquals(c[5], out.getHeight());
            // Only square crops are checked pixel by pixel. Their corners (0,0) and (99,99) both
            // land in the green stripe.
            if (c[2] == c[3]) {
                assertEquals(Color.GREEN, out.getPixel(0, 0));
                assertEquals(Color.GREEN, out.getPixel(99, 99));
            }
        }
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent().putExtra("image-path", stripes("back.png", 90, 60, true).getPath())).setup().get();
        // Back with no aspect extras finishes the crop screen as RESULT_CANCELED.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    @Test
    public void viewShowsTheFaceFile() throws Exception {
        writeFace(3, Color.BLUE);
        // The view button opens a dialog showing face 3's file, and the decline button dismisses
        // it.
        cube.findViewById(R.id.cube113).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Color.BLUE, shown(dialog.findViewById(R.id.imageDialog)));
        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filterChangesTheSavedFaceAndOriginalLeavesIt() throws Exception {
        writeFace(2, PHOTO);
        cube.findViewById(R.id.cube12).performClick();
        Acitivty_Filters filters = next(cube, Acitivty_Filters.class);
        assertEquals(PHOTO, shown(filters.findViewById(R.id.picimage)));
        // Filter 1 makes red equal blue and moves red by more than 40 from 200. After done, the
        // result is written back into face 2's file.
        tapFilter(filters, 1);
        filters.findViewById(R.id.done).performClick();
        int filtered = centreOfFile(2);
        assertEquals(Color.red(filtered), Color.blue(filtered));
        assertTrue(Math.abs(Color.red(PHOTO) - Color.red(filtered)) > 40);
        assertEquals("Apply Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(CubeImageActivity.class.getName(), shadowOf(filters).getNextStartedActivity().getComponent().getClassName());

        writeFace(2, PHOTO);
        cube.findViewById(R.id.cube12).performClick();
        filters = next(cube, Acitivty_Filters.class);
        // Filter 0 writes back a face close to the original colour, within assertNear's tolerance.
        tapFilter(filters, 0);
        filters.findViewById(R.id.done).performClick();
        assertNear(PHOTO, centreOfFile(2));
    }

    @Test
    public void overlayBlendsAndAtAlphaZeroLeavesTheFaceAndFaceOneAlone() throws Exception {
        writeFace(1, Color.MAGENTA);
        writeFace(3, PHOTO);
        cube.findViewById(R.id.cube1113).performClick();
        Overlays_Activity overlays = next(cube, Overlays_Activity.class);
        // The overlay buttons get their preview backgrounds when the screen opens.
        assertNotNull(((android.widget.Button) overlays.findViewById(R.id.o30)).getBackground());
        ImageView image = overlays.findViewById(R.id.image);
        overlays.findViewById(R.id.o5).performClick();
        // Overlay 5 moves the red and blue channels by more than 20 in total.
        assertTrue(Math.abs(Color.red(PHOTO) - Color.red(shown(image))) + Math.abs(Color.blue(PHOTO) - Color.blue(shown(image))) > 20);

        // While the compare view is held down, the unblended face is shown.
        overlays.findViewById(R.id.compare).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(PHOTO, shown(image));
        overlays.findViewById(R.id.compare).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        ((SeekBar) overlays.findViewById(R.id.seek)).setProgress(0);
        // At seek 0 the overlay has no effect, so done saves face 3 close to its original colour.
        // Face 1 keeps its size and colour.
        assertEquals(PHOTO, shown(image));
        overlays.findViewById(R.id.done).performClick();
        assertNear(PHOTO, centreOfFile(3));
        assertEquals(200, BitmapFactory.decodeFile(ImageUtils.getCubeImagePath(1)).getWidth());
        assertEquals(Color.MAGENTA, centreOfFile(1));
        assertEquals(CubeImageActivity.class.getName(), shadowOf(overlays).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFaceFileThatDoesNotDecodeOpensAsTheDefaultImage() throws Exception {
        // Three bytes that do not decode as an image, written to faces 2 and 3.
        for (int face = 2; face <= 3; face++) {
            try (FileOutputStream out = new FileOutputStream(ImageUtils.getCubeImagePath(face))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        int standard = centre(BitmapFactory.decodeResource(cube.getResources(), R.drawable.default_cube_img));
        cube.findViewById(R.id.cube1113).performClick();
        Overlays_Activity overlays = next(cube, Overlays_Activity.class);
        // The overlay screen falls back to the default cube image's centre colour when face 3
        // fails to decode.
        assertEquals(standard, shown(overlays.findViewById(R.id.image)));
        cube.findViewById(R.id.cube12).performClick();
        Acitivty_Filters filters = next(cube, Acitivty_Filters.class);
        tapFilter(filters, 3);
        // Filter 3 changes the centre pixel the filters screen shows, so it does not still show
        // the default image unchanged.
        assertNotEquals(standard, shown(filters.findViewById(R.id.picimage)));
    }

    @Test
    public void editActivityRendersSelectedImageAndDoneOpensTheCube() {
        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // Edit_Activity takes its image from this static field, so it must be set before the
        // activity is built.
        FilterState.selectedImage = photo;
        Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapFilter(edit, 1);
        int shown = shown(edit.findViewById(R.id.piciv));
        // Filter 1 on the edit screen makes red equal green.
        assertEquals(Color.red(shown), Color.green(shown));
        edit.findViewById(R.id.done).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(CubeImageActivity.class.getName(), intent.getComponent().getClassName());
        // Done opens the cube screen with CLEAR_TOP set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void menuSharesAndBackOpensTheMainMenu() {
        shadowOf(cube).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(cube).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the app's store details query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.myphotomulticubelivewall"));
        shadowOf(cube).clickMenuItem(R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, shadowOf(cube).getNextStartedActivity().getAction());

        // Back closes the cube screen and opens the main menu.
        cube.onBackPressed();
        assertTrue(cube.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
    }
}
