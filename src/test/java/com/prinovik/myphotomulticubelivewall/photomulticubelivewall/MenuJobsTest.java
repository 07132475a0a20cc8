/*
 * Robolectric tests that drive the real menu, backgrounds, settings and filters activities by
 * clicking views. They then read the started intents, toasts, dialogs, preferences and saved
 * files. Each test starts from cleared preferences in the same file the wallpaper reads, so any
 * values found afterwards were written by the clicks under test. Intents come off the shadow
 * activity's started queue in order. receiveResult feeds results back to continue multi-step flows
 * such as gallery pick, crop and save. The last test borrows CubeFacesTest's helpers to check the
 * face files the menu writes on a fresh start.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.SelectFrameActivity;
import com.prinovik.myphotomulticubelivewall.mycreation.Activity_My_Creation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.cubewall.StoragePaths;
import app.util.ImageUtils;

/** The main menu's jobs, the backgrounds screen and the settings, from their real activities. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SharePrefCube", 0);
        // commit() makes the clear finish before the activity under test reads the file.
        prefs.edit().clear().commit();
    }

    MainMenuActivity menu() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the next started intent, or null when the click started nothing. Each call takes
        // one intent off the queue, so callers must read intents in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Only works on explicit intents; an implicit intent has a null component.
        return intent.getComponent().getClassName();
    }

    @Test
    public void menuButtonsOpenTheirScreensAndLinks() throws Exception {
        MainMenuActivity menu = menu();
        assertEquals(CubeImageActivity.class.getName(), target(click(menu, R.id.btnCubeImage)));
        assertEquals(Cube_SettingActivity.class.getName(), target(click(menu, R.id.btnseting)));
        // Collage and creations ask for the storage permission first.
        menu.findViewById(R.id.btn3photo).performClick();
        menu.findViewById(R.id.btn_studio).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        Intent started;
        // Without the permission, both clicks ask for it instead. Draining the queue and requiring
        // every started intent to be implicit shows that neither screen opened.
        while ((started = shadowOf(menu).getNextStartedActivity()) != null)
            assertNull(started.getComponent());
        // Granting both storage permissions lets the same buttons open their screens directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(SelectFrameActivity.class.getName(), target(click(menu, R.id.btn3photo)));
        assertEquals(Activity_My_Creation.class.getName(), target(click(menu, R.id.btn_studio)));
        // A creations folder that cannot be listed (a file in its place) still opens the screen.
        File creations = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name));
        creations.getParentFile().mkdirs();
        // A plain file sits where the creations folder would be, so listing that path returns no
        // entries, yet the screen still opens.
        new FileOutputStream(creations).close();
        assertEquals(Activity_My_Creation.class.getName(), target(click(menu, R.id.btn_studio)));

        Intent rate = click(menu, R.id.btnrate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link and the shared text both point at the app's store page by package id.
        // Feedback is wrapped in a chooser whose inner intent carries the mail type.
        assertTrue(rate.getDataString().contains("details?id="));
        Intent feedback = click(menu, R.id.feedback);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertEquals("message/rfc822", ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Intent share = click(menu, R.id.shareapp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));

        // Options-menu items are clicked through the shadow rather than as views. More apps opens
        // the developer page.
        shadowOf(menu).clickMenuItem(R.id.moreapp);
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("developer?id="));
        shadowOf(menu).clickMenuItem(R.id.share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(menu).getNextStartedActivity().getAction());

        // With no market app installed the links toast instead.
        shadowOf(app).checkActivities(true);
        click(menu, R.id.btnrate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToRateGiveFeedbackOrLeave() {
        MainMenuActivity menu = menu();
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_CHOOSER};
        // Each pass opens the dialog again with back. Positive starts ACTION_VIEW and negative
        // starts ACTION_CHOOSER. The third button, neutral, is not checked for an intent and
        // leaves the menu finishing.
        for (int i = 0; i < 3; i++) {
            menu.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(menu.getString(R.string.rate_app_message), shadowOf(dialog).getMessage().toString());
            dialog.getButton(buttons[i]).performClick();
            // Idling the main looper runs the work the button posts, so any started intent or
            // finish is visible before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (i < 2)
                assertEquals(actions[i], shadowOf(menu).getNextStartedActivity().getAction());
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void galleryBackgroundIsCroppedSavedAndChosen() throws Exception {
        MainMenuActivity menu = menu();
        menu.findViewById(R.id.btnbackgroundimage).performClick();
        // Item 1 of the background dialog opens the tile screen; item 0 starts a gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(BackGroundActivity.class.getName(), target(shadowOf(menu).getNextStartedActivity()));

        menu.findViewById(R.id.btnbackgroundimage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery hands back a content: URI; its photo is copied to a file for the crop screen.
        Bitmap photo = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(20, 160, 90));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver shadow serves these JPEG bytes for the URI, so the menu reads a 900
        // by 600 green photo.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent edit = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditActivity.class.getName(), target(edit));
        // The copied file is still 900 wide, so the full photo reaches the crop screen, with
        // aspectX 3 passed as the crop ratio.
        assertEquals(3, edit.getIntExtra("aspectX", 0));
        assertEquals(900, BitmapFactory.decodeFile(edit.getStringExtra("image-path")).getWidth());

        // The crop screen returns a square; it is saved as the wallpaper's background.
        File crop = new File(app.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            // This is a 600 by 600 square from the photo's top-left corner, and all of it is the
            // same green.
            Bitmap.createBitmap(photo, 0, 0, 600, 600).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // AsyncTask work now runs at once on the calling thread, so the save is done before idling
        // the looper delivers its completion step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(menu).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("image-path", crop.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeFile(StoragePaths.tempDir + "/tempIMG.jpg");
        // The square is saved at 512 by 512, and its centre keeps green near 160 through both JPEG
        // rounds. Choosing it stores background 0, the user's own image.
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        assertTrue(Math.abs(Color.green(saved.getPixel(256, 256)) - 160) < 20);
        assertEquals("0", prefs.getString("wallpaper_bgs", null));
        assertEquals("Background change successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundTileIsStoredAndLeadsBackToTheMenu() {
        BackGroundActivity backgrounds = Robolectric.buildActivity(BackGroundActivity.class).setup().get();
        for (int n = 1; n <= 15; n++) {
            // Ids wallbacks1 to wallbacks15 are looked up by name, so all 15 tiles must be in the
            // layout, each with a drawable.
            int id = app.getResources().getIdentifier("wallbacks" + n, "id", app.getPackageName());
            assertNotNull(((ImageView) backgrounds.findViewById(id)).getDrawable());
        }
        // Tapping tile 7 stores "7" and returns to the menu. Its toast has no final full stop,
        // unlike the gallery save's.
        assertEquals(MainMenuActivity.class.getName(), target(click(backgrounds, R.id.wallbacks7)));
        assertEquals("7", prefs.getString("wallpaper_bgs", null));
        assertEquals("Background change successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowStoreAndSizeTheChoices() {
        // Stored values preselect their radio buttons when the screen opens.
        prefs.edit().putString("background_rotated", "no").putString("cube_rotated", "spin").putString("cube_size", "small").commit();
        Cube_SettingActivity settings = Robolectric.buildActivity(Cube_SettingActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnno)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnspin)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnsmall)).isChecked());
        // The preview width is a whole number of percent of the screen width: 42 for small, 45 for
        // medium. Integer division rounds the percent down first, so a 480-pixel screen gives 4
        // per percent and widths 168 and 180.
        int percent = app.getResources().getDisplayMetrics().widthPixels / 100;
        assertEquals(percent * 42, settings.findViewById(R.id.ivcube).getLayoutParams().width);

        int[] ids = {R.id.rbtnyes, R.id.rbtnbounce, R.id.rbtnnone, R.id.rbtnmedium};
        String[][] stored = {{"background_rotated", "yes"}, {"cube_rotated", "bounce"}, {"cube_rotated", "none"}, {"cube_size", "medium"}};
        for (int i = 0; i < ids.length; i++) {
            // Each click stores its value at once, before save is pressed, and the medium click
            // also resizes the preview.
            settings.findViewById(ids[i]).performClick();
            assertEquals(stored[i][1], prefs.getString(stored[i][0], null));
        }
        assertEquals(percent * 45, settings.findViewById(R.id.ivcube).getLayoutParams().width);

        // Both save and back finish the screen.
        settings.findViewById(R.id.tvsave_setting).performClick();
        assertTrue(settings.isFinishing());
        Cube_SettingActivity again = Robolectric.buildActivity(Cube_SettingActivity.class).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void unknownStoredSettingsShowTheFallbacksUnwritten() {
        // Unknown values check the fallback buttons yes, bounce and medium. Opening the screen
        // does not rewrite what is stored, as the unchanged wobble shows.
        prefs.edit().putString("background_rotated", "maybe").putString("cube_rotated", "wobble").putString("cube_size", "large").commit();
        Cube_SettingActivity settings = Robolectric.buildActivity(Cube_SettingActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnyes)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnbounce)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtnmedium)).isChecked());
        assertEquals("wobble", prefs.getString("cube_rotated", null));
    }

    @Test
    public void wallpaperSettingsEntryForwardsToTheSettings() {
        SettingActivity entry = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Opening the wallpaper's settings entry forwards straight to the cube settings and
        // finishes the entry screen.
        assertEquals(Cube_SettingActivity.class.getName(), target(shadowOf(entry).getNextStartedActivity()));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void previewAsksForCubeLaucherElseTheChooser() {
        MainMenuActivity menu = menu();
        Intent preview = click(menu, R.id.btnPreview);
        // The preview intent names CubeLaucher as the live wallpaper to show.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(menu, CubeLaucher.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // With activity checks on, only the chooser can be resolved, so the button falls back to
        // the live wallpaper chooser.
        shadowOf(app).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "system";
        chooser.activityInfo.name = "Chooser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(menu, R.id.btnPreview).getAction());
    }

    @Test
    public void freshStartGivesEachFaceTheDefaultImageSoANewFaceCanBeFiltered() throws Exception {
        // Removing the whole storage root makes this a fresh start. Opening the menu then
        // recreates the temp folder and writes the default grey image into all six face files.
        ImageUtils.deleteDirectory(StoragePaths.rootDir);
        MainMenuActivity menu = menu();
        assertTrue(new File(StoragePaths.tempDir).isDirectory());
        int grey = BitmapFactory.decodeResource(app.getResources(), R.drawable.default_cube_img).getPixel(0, 0);
        for (int i = 1; i <= 6; i++)
            CubeFacesTest.assertNear(grey, CubeFacesTest.centreOfFile(i));
        // An existing face file survives the menu opening again; only missing faces are given the
        // default.
        CubeFacesTest.writeFace(3, Color.MAGENTA);
        menu();
        assertEquals(Color.MAGENTA, CubeFacesTest.centreOfFile(3));

        // The intent from the cube button launches the cube screen. Tapping cube12 opens filters
        // for face 2, where filter 3 is tapped and done writes the file.
        CubeImageActivity cube = Robolectric.buildActivity(CubeImageActivity.class, click(menu, R.id.btnCubeImage)).setup().get();
        cube.findViewById(R.id.cube12).performClick();
        Acitivty_Filters filters = Robolectric.buildActivity(Acitivty_Filters.class, shadowOf(cube).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CubeFacesTest.tapFilter(filters, 3);
        filters.findViewById(R.id.done).performClick();
        int warmed = CubeFacesTest.centreOfFile(2);
        // Red now exceeds blue by more than 30 at the centre, so the filter was applied to the
        // default image and saved.
        assertTrue(Color.red(warmed) - Color.blue(warmed) > 30);
    }
}
