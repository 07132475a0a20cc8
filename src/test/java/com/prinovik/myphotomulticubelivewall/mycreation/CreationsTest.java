/*
 * Drives the creations list (Activity_My_Creation) and the pager viewer (ViewGifPagerActivity)
 * over three PNGs in the app's DCIM folder on external storage. Their modification times make two
 * days: a1 and a2 on the newer day (a1 one minute later) and b1 three days earlier. MediaRows is
 * registered under the media store authority: it records each delete's selection and notifies
 * observers, so tests can check which rows were dropped and watch the list reload. Helpers lay out
 * the RecyclerView to reach its holders, read the adapter's item list, press thumbnails and
 * confirm the delete dialog. The tests cover grouping by day, day selection, deleting from the
 * list and from the viewer, sharing, navigation and empty folders.
 */
package com.prinovik.myphotomulticubelivewall.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import app.galrofen.CreationAdapter;
import app.galrofen.CreationPhotoModel;

/**
 * The fixed screen size gives the grid a known width, which the header-width and shared-row checks
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h900dp")
public class CreationsTest {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms. The L suffix keeps the product in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A fixed epoch-millisecond time keeps the formatted day labels reproducible from run to run.
     */
    private final long newer = 1710000000000L;
    /**
     * Three days earlier, so b1 always falls on a different calendar day from a1 and a2.
     */
    private final long older = newer - 3 * DAY;
    private File dir;
    private File a1, a2, b1; // a1 newest, a2 the same day, b1 three days before

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so neither screen stops to ask for storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder both screens list: "DCIM/" plus the app name, under external storage.
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name));
        dir.mkdirs();
        // Deletes that the app sends to MediaStore.AUTHORITY now reach MediaRows. Its log is
        // static and outlives each test, so it is cleared here.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        MediaRows.deleted.clear();
        // a2 is written before a1 but given an earlier time (a1 is newer by 60000 ms, one minute).
        // The list's a1-then-a2 order therefore follows modification time, not creation order.
        a2 = png("a2.png", Color.RED, newer);
        a1 = png("a1.png", Color.GREEN, newer + 60000);
        b1 = png("b1.png", Color.BLUE, older);
    }

    private File png(String name, int color, long time) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed, because writing the file updates its modification time.
        file.setLastModified(time);
        return file;
    }

    /** The media store, as far as these screens use it: it drops a file's row and tells its observers. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance and the tests only reach it
         * through the class.
         */
        static final ArrayList<String> deleted = new ArrayList<>();

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Logs the selection and first argument with a space between them, for example
            // "_data=? " followed by the file path, which is the form the tests look for.
            deleted.add(selection + " " + args[0]);
            // Notifying observers of the changed URI is what makes the list reload after a delete.
            getContext().getContentResolver().notifyChange(uri, null);
            // Reports one deleted row for every call, whatever the selection.
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity_My_Creation openList() {
        Activity_My_Creation activity = Robolectric.buildActivity(Activity_My_Creation.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles, then measures at the view's current size with EXACTLY specs and lays it out again, so
     * rows added or rebound since the last pass have holders. findViewHolderForAdapterPosition
     * returns null for rows with no holder.
     */
    private static RecyclerView.ViewHolder holder(Activity_My_Creation activity, int position) {
        idle();
        RecyclerView rv = activity.findViewById(R.id.recyclerVideoMain);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static ArrayList<CreationPhotoModel> items(Activity_My_Creation activity) {
        // Returns the adapter's own list, so a reference kept across taps sees later changes to
        // the isDeletable flags.
        return ((CreationAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerVideoMain)).getAdapter()).items;
    }

    private static void longPress(Activity_My_Creation activity, int position) {
        ((CreationAdapter.ImageViewHolder) holder(activity, position)).thumbnail.performLongClick();
    }

    private static void tap(Activity_My_Creation activity, int position) {
        ((CreationAdapter.ImageViewHolder) holder(activity, position)).thumbnail.performClick();
    }

    /**
     * The delete confirmation is a DialogFragment tagged "dialog" in the given manager. The first
     * idle lets its transaction commit before the view lookup, and the second delivers the work
     * the delete posts.
     */
    private static void confirm(FragmentManager fm) {
        idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.txtDelete).performClick();
        idle();
    }

    /**
     * Uses the default locale and time zone, the same "dd MMM yyyy" form that the models' date
     * strings are compared against.
     */
    private static String day(long time) {
        return new SimpleDateFormat("dd MMM yyyy").format(time);
    }

    @Test
    public void listShowsTwoDaysNewestFirst() {
        Activity_My_Creation activity = openList();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        ArrayList<CreationPhotoModel> items = items(activity);
        // Three images plus one header for each of the two days. Header rows carry an empty path.
        assertEquals(5, items.size());
        boolean[] headers = {true, false, false, true, false};
        String[] paths = {"", a1.getPath(), a2.getPath(), "", b1.getPath()};
        String[] days = {day(newer), day(newer), day(newer), day(older), day(older)};
        for (int i = 0; i < 5; i++) {
            assertEquals(headers[i], items.get(i).isHeader);
            assertEquals(paths[i], items.get(i).path);
            assertEquals(days[i], items.get(i).date);
        }
        CreationAdapter.HeaderViewHolder header = (CreationAdapter.HeaderViewHolder) holder(activity, 3);
        assertEquals(day(older), header.dateText.getText().toString());
        RecyclerView rv = activity.findViewById(R.id.recyclerVideoMain);
        // a header takes the whole row, the two images of a day share one
        assertEquals(rv.getWidth(), header.itemView.getWidth());
        // Both images of the newer day have the same top, so they sit in one row.
        assertEquals(holder(activity, 1).itemView.getTop(), holder(activity, 2).itemView.getTop());
    }

    @Test
    public void deletingASelectedDayRemovesExactlyItsFiles() {
        Activity_My_Creation activity = openList();
        // A long press starts selection and shows the delete button. Ticking the header's checkbox
        // then selects both images of that day.
        longPress(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutDelete).getVisibility());
        CheckBox dayBox = ((CreationAdapter.HeaderViewHolder) holder(activity, 0)).checkBox;
        dayBox.performClick(); // ticks the day
        activity.findViewById(R.id.layoutDelete).performClick();
        confirm(activity.dataSource.getChildFragmentManager());

        assertFalse(a1.exists());
        assertFalse(a2.exists());
        assertTrue(b1.exists());
        // Rows are deleted by the "_data=?" selection with the file path as its argument, one call
        // per file of the ticked day.
        assertTrue(MediaRows.deleted.containsAll(Arrays.asList("_data=? " + a1.getPath(), "_data=? " + a2.getPath())));
        assertFalse(MediaRows.deleted.contains("_data=? " + b1.getPath()));
        // the media store told its observers: the list has reloaded without the day
        assertEquals(2, items(activity).size());
        // After the reload no item is left selected. b1 follows its own header at position 1.
        for (CreationPhotoModel model : items(activity)) assertFalse(model.isDeletable);
        assertEquals(b1.getPath(), items(activity).get(1).path);
    }

    @Test
    public void viewerOpensAtTheTappedFileAndSwipes() {
        Activity_My_Creation activity = openList();
        // Position 4 is b1, the only image of the older day. The viewer receives its path as
        // "video_path".
        tap(activity, 4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewGifPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(b1.getPath(), started.getStringExtra("video_path"));

        ViewGifPagerActivity viewer = Robolectric.buildActivity(ViewGifPagerActivity.class, started).setup().get();
        ViewPager pager = viewer.findViewById(R.id.videoPager);
        // The viewer pages through all three files newest first (a1, a2, b1), so b1 opens on page
        // 2. currentPath follows the page shown.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(b1.getPath(), viewer.currentPath);
        pager.setCurrentItem(0);
        assertEquals(a1.getPath(), viewer.currentPath);
    }

    private ViewGifPagerActivity viewer(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewGifPagerActivity.class);
        intent.putExtra("video_path", file.getPath());
        ViewGifPagerActivity viewer = Robolectric.buildActivity(ViewGifPagerActivity.class, intent).setup().get();
        idle();
        return viewer;
    }

    /**
     * Advances the looper clock before each click, so back-to-back clicks in a test are all
     * accepted.
     */
    private static void click(ViewGifPagerActivity viewer, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the click debounce
        viewer.findViewById(id).performClick();
    }

    /**
     * Checks a share intent: SEND action, a content URI under the app's provider authority, and
     * the read-grant flag. Reading the URI back must give exactly the file's bytes.
     */
    private static void assertSharesFile(Intent send, File file) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.prinovik.myphotomulticubelivewall.provider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // The buffer is one byte longer than the file, so any extra bytes from the stream
            // would show up as a length mismatch.
            byte[] bytes = new byte[(int) file.length() + 1];
            int n = in.readNBytes(bytes, 0, bytes.length);
            assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), Arrays.copyOf(bytes, n)));
        }
    }

    @Test
    public void sharesCarryAContentUriOfTheShownFile() throws Exception {
        ViewGifPagerActivity viewer = viewer(a2);
        // The first button sends straight to one fixed package. The other two wrap the SEND intent
        // in a chooser, so the check reads it from EXTRA_INTENT.
        click(viewer, R.id.iv_whatsup_share);
        Intent whatsapp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSharesFile(whatsapp, a2);
        click(viewer, R.id.iv_share_image);
        assertSharesFile(shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), a2);
        click(viewer, R.id.iv_status);
        assertSharesFile(shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), a2);
    }

    @Test
    public void deleteInTheViewerStepsBackAndClosesWhenNoneIsLeft() {
        // Opening at a2, the middle of a1, a2, b1, shows how the pager moves after each delete.
        ViewGifPagerActivity viewer = viewer(a2);
        click(viewer, R.id.iv_delete);
        confirm(viewer.getSupportFragmentManager());
        assertFalse(a2.exists());
        ViewPager pager = viewer.findViewById(R.id.videoPager);
        assertEquals(2, pager.getAdapter().getCount());
        // After a2 is deleted two pages remain, and the viewer steps back to page 0, a1.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(a1.getPath(), viewer.currentPath);
        click(viewer, R.id.iv_delete);
        confirm(viewer.getSupportFragmentManager());
        assertEquals(b1.getPath(), viewer.currentPath);
        // Deleting a1 leaves only b1, which is shown, and the viewer stays open.
        assertFalse(viewer.isFinishing());
        click(viewer, R.id.iv_delete);
        confirm(viewer.getSupportFragmentManager());
        assertFalse(b1.exists());
        // The third delete empties the folder and closes the viewer. Each of the three deletes
        // left one row in the log.
        assertEquals(3, MediaRows.deleted.size());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backAndHomeLeaveForTheMenuAndTheList() {
        Activity_My_Creation list = openList();
        // Home from the list opens the main menu and closes the list. Back from the viewer opens
        // the list and closes the viewer.
        list.findViewById(R.id.iv_home).performClick();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
        ViewGifPagerActivity viewer = viewer(a1);
        click(viewer, R.id.iv_back);
        assertEquals(Activity_My_Creation.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void headerSelectionFollowsItsImages() {
        Activity_My_Creation activity = openList();
        ArrayList<CreationPhotoModel> items = items(activity);
        // Long-pressing a1 selects only a1. The header stays unticked because a2, the day's other
        // image, is not selected.
        longPress(activity, 1);
        assertFalse(items.get(0).isDeletable); // one of two images of the day
        // Selecting a2 as well ticks the newer day's header, and the older day's header is left
        // alone. Deselecting a2 clears the tick again.
        tap(activity, 2);
        assertTrue(items.get(0).isDeletable);
        assertFalse(items.get(3).isDeletable);
        tap(activity, 2);
        assertFalse(items.get(0).isDeletable);
        // Tapping a1 deselects it, so the delete button only shows a toast and every file
        // survives.
        tap(activity, 1); // nothing selected now
        activity.findViewById(R.id.layoutDelete).performClick();
        assertEquals("Select GIF to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(a1.exists() && a2.exists() && b1.exists());
    }

    @Test
    public void emptyFolderShowsThePlaceholder() throws Exception {
        a1.delete();
        a2.delete();
        b1.delete();
        // With no images, the placeholder is shown and the list is hidden as INVISIBLE, not GONE.
        Activity_My_Creation activity = openList();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noVideoLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerVideoMain).getVisibility());

        // A folder that cannot be listed (here a file stands in its place) holds no images.
        dir.delete();
        // An empty file now occupies the folder's path. File.listFiles returns null for a path
        // that is not a directory.
        new FileOutputStream(dir).close();
        activity = openList();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noVideoLayout).getVisibility());
        // The viewer finishes straight away when the folder gives it nothing to page through.
        assertTrue(viewer(a1).isFinishing());
    }
}
