/*
 * Runs whole collage workflows end to end through the real activities: picking a frame, filling
 * slots from the gallery, editing photos, adding emoji and text, saving, sharing, and browsing the
 * gallery. Every test writes its own PNGs into the emulated external storage with photo, and it
 * drives the UI with performClick or the synthetic taps from tap. Because setUp makes AsyncTask
 * background work run inline, idle() is what delivers the results posted to the main looper. The
 * fill helper captures the request order the editor expects: tapping a slot's "+" starts
 * GalleryActivity with request 100, and the answer is a "path" extra.
 */
package com.prinovik.myphotomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.collage.ControlPoint;
import app.collage.CubeWallApp;
import app.collage.EmojiItem;
import app.collage.ImageSticker;
import com.prinovik.myphotomulticubelivewall.lib_filter.filter.Fragment_Filter;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The collage jobs, run through the real activities on photo files written here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobsTest {
  /**
   * The Robolectric application, used for intents, permissions and strings.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Per-test external storage root, taken in setUp after the environment is set up.
   */
  private File ext;

  @Before
  public void setUp() throws Exception {
    // Clears the cache left behind by any earlier test class too, not only by the previous test
    // here.
    forgetFileProviderRoots();
    // Grants storage permissions up front so the screens skip their permission prompts.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Background parts of AsyncTasks now run inline on the calling thread; what they post to the
    // main looper still waits for idle().
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    ext = Environment.getExternalStorageDirectory();
    // Static state read by the editor and by the save path, set here because another test may have
    // changed it.
    EmojiItem.appName = app.getString(R.string.app_name);
    EmojiItem.frameStyle = "frame1";
  }

  /** FileProvider caches its roots statically, but each test has its own storage dir. */
  @After
  public void forgetFileProviderRoots() throws Exception {
    // getDeclaredField throws NoSuchFieldException if the field is absent, which would fail every
    // test in setUp.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  private static void idle() {
    // Runs all queued main-looper work, including AsyncTask results and posted UI updates.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A 200x100 PNG: left half one colour, right half another. */
  private static File photo(File dir, String name, int left, int right) throws Exception {
    dir.mkdirs();
    // 200x100 so each half is 100 px wide, which lets the flip test tell left from right.
    Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    b.eraseColor(left);
    for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, right);
    File f = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return f;
  }

  private EditActivity editor(int frame) {
    // The editor reads the frame drawable from "frame"; the sticker type extra is the value these
    // tests always pass.
    Intent i = new Intent(app, EditActivity.class).putExtra("frame", frame).putExtra("pcpe_stickers_str_type", 123);
    EditActivity a = Robolectric.buildActivity(EditActivity.class, i).setup().get();
    // Lets the editor's posted layout work finish, so slots exist before a test reads frameSlots.
    idle();
    return a;
  }

  private static void tap(View v, float x, float y) {
    long t = SystemClock.uptimeMillis();
    // Down and up at the same point with 40 ms between them, which the view treats as a tap rather
    // than a drag.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /** Taps each slot's "+" and answers the gallery request with the next photo. */
  private static void fill(EditActivity a, File... photos) {
    for (int k = 0; k < photos.length; k++) {
      // Slots are tapped in list order; slot k's point is where its "+" icon sits.
      ControlPoint slot = a.stickerView.frameSlots.get(k);
      tap(a.stickerView, slot.x, slot.y);
      IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
      assertEquals(100, pick.requestCode);
      assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
      // frameIndex is the 1-based number of the tapped slot, so the k-th slot gives k + 1.
      assertEquals(k + 1, a.frameIndex);
      // Answers as GalleryActivity does, with the file path under "path"; idle() then lets the
      // photo be placed.
      shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", photos[k].getPath()));
      idle();
    }
  }

  @Test
  public void frameGridOpensEditorWithFrameAndGroup() {
    SelectFrameActivity grid = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
    GridView frames = grid.findViewById(R.id.pcpe_grid_3);
    // The grid lists 89 frames; a click at position 32 with id 32 picks the 33rd frame.
    assertEquals(89, frames.getAdapter().getCount());
    frames.performItemClick(null, 32, 32);
    Intent next = shadowOf(grid).getNextStartedActivity();
    assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
    // The editor receives the drawable id of the chosen frame, and choosing it sets the frame
    // group.
    assertEquals(CubeWallApp.iconIds[32], next.getIntExtra("frame", 0));
    assertEquals("frame3", EmojiItem.frameStyle);

    EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
    idle();
    // The editor's template strip shows one view for each frame in the third group.
    assertEquals(CubeWallApp.iconSetThird.length, ((LinearLayout) editor.findViewById(R.id.pcpe_lin_frame_style)).getChildCount());
    // One slot per shape point of the frame.
    assertEquals(new CubeWallApp().getShapePoints(CubeWallApp.iconIds[32]).length, editor.stickerView.frameSlots.size());
    assertNotNull(editor.stickerView.getBitmap());

    // Back on the grid finishes it, with no dialog in the way.
    grid.onBackPressed();
    assertTrue(grid.isFinishing());
  }

  @Test
  public void fillingEverySlotAndSavingWritesThePhotosAndOpensShare() throws Exception {
    File pics = new File(ext, "Pictures");
    EditActivity a = editor(R.drawable.cg1_3);
    // Frame cg1_3 has two slots, so two photos fill it.
    assertEquals(2, a.stickerView.getNumberOfRectInFrame());
    fill(a, photo(pics, "red.png", Color.RED, Color.RED), photo(pics, "blue.png", Color.BLUE, Color.BLUE));
    assertEquals(2, a.stickerView.stickers.size());
    ControlPoint s1 = a.stickerView.frameSlots.get(0), s2 = a.stickerView.frameSlots.get(1);
    assertTrue(s1.filled && s2.filled);

    a.findViewById(R.id.img_save).performClick();
    idle();
    // Saved under DCIM/<app name>/<default label>.png on external storage.
    File saved = new File(ext, "DCIM/" + EmojiItem.appName + "/" + CubeWallApp.defaultLabel + ".png");
    assertTrue(saved.exists());
    assertEquals("Saving photo in your Creations.", ShadowToast.getTextOfLatestToast());
    Bitmap png = BitmapFactory.decodeFile(saved.getPath());
    // The PNG starts at the frame's top-left corner, so view coordinates are shifted by
    // frameBounds before sampling; each slot point must show its own photo's colour.
    float left = a.stickerView.frameBounds.left, top = a.stickerView.frameBounds.top;
    assertEquals(Color.RED, png.getPixel((int) (s1.x - left), (int) (s1.y - top)));
    assertEquals(Color.BLUE, png.getPixel((int) (s2.x - left), (int) (s2.y - top)));

    // Saving opens ShareActivity next.
    Intent share = shadowOf(a).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    ShareActivity sa = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
    assertNotNull(((ImageView) sa.findViewById(R.id.img_share_collage)).getDrawable());
    sa.findViewById(R.id.btn_share).performClick();
    // The share button starts a chooser, whose EXTRA_INTENT holds the actual send intent.
    Intent send = shadowOf(sa).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream URI comes from the app's FileProvider authority, not a raw file path.
    assertEquals("com.prinovik.myphotomulticubelivewall.provider", uri.getAuthority());
    assertEquals("image/png", send.getType());
  }

  @Test
  public void contentCropKeepsTheWholeContentBox() {
    EditActivity a = editor(R.drawable.cg1_3);
    // A transparent 100x100 image whose only content is the red block from x 10..50 and y 20..30,
    // both ends included.
    Bitmap collage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    collage.eraseColor(Color.TRANSPARENT);
    for (int x = 10; x <= 50; x++)
      for (int y = 20; y <= 30; y++) collage.setPixel(x, y, Color.RED);
    EditActivity.SaveCollageTask task = a.new SaveCollageTask(a, collage);
    // doInBackground is called directly on the test thread, with no executor and no idle.
    task.doInBackground(new Void[0]);
    // The trimmed size is the content box: 50 - 10 + 1 = 41 wide and 30 - 20 + 1 = 11 high.
    assertEquals(41, task.collage.getWidth());
    assertEquals(11, task.collage.getHeight());
    assertTrue(task.saved);
  }

  @Test
  public void saveIsRefusedWithAnEmptySlot() throws Exception {
    EditActivity a = editor(R.drawable.cg1_3);
    // Only one of cg1_3's two slots gets filled.
    fill(a, photo(new File(ext, "Pictures"), "red.png", Color.RED, Color.RED));
    a.findViewById(R.id.img_save).performClick();
    idle();
    assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
    // A refused save must not even create the output folder.
    assertFalse(new File(ext, "DCIM/" + EmojiItem.appName).exists());
  }

  @Test
  public void photoOptionsFlipReplaceFilterAndDelete() throws Exception {
    File pics = new File(ext, "Pictures");
    EditActivity a = editor(R.drawable.cg1_14);
    // Red on the left and blue on the right, so a mirror swaps the two sides.
    fill(a, photo(pics, "redblue.png", Color.RED, Color.BLUE));
    ControlPoint slot = a.stickerView.frameSlots.get(0);

    // Tapping a filled slot opens the options dialog instead of the gallery, and still records
    // slot 1 as frameIndex.
    tap(a.stickerView, slot.x, slot.y);
    Dialog options = ShadowDialog.getLatestDialog();
    assertTrue(options.isShowing());
    assertEquals(1, a.frameIndex);
    options.findViewById(R.id.btn_photo_flip).performClick();
    idle();
    assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
    ImageSticker flipped = (ImageSticker) a.stickerView.stickers.get(0);
    assertEquals(1, a.stickerView.stickers.size());
    Bitmap mirrored = BitmapFactory.decodeFile(flipped.path);
    // Samples 2 px in from each edge and at half height; after the flip the left side is blue and
    // the right side red.
    assertEquals(Color.BLUE, mirrored.getPixel(2, mirrored.getHeight() / 2));
    // The flipped result is read back from the file at the sticker's new path, so the flip was
    // written to disk.
    assertEquals(Color.RED, mirrored.getPixel(mirrored.getWidth() - 3, mirrored.getHeight() / 2));

    tap(a.stickerView, slot.x, slot.y);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_replace).performClick();
    IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
    // Replace asks the gallery with request 105, distinct from 100 for the first fill.
    assertEquals(105, pick.requestCode);
    File green = photo(pics, "green.png", Color.GREEN, Color.GREEN);
    shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", green.getPath()));
    idle();
    // Replace swaps the path in place; the list still holds one sticker.
    assertEquals(green.getPath(), ((ImageSticker) a.stickerView.stickers.get(0)).path);

    tap(a.stickerView, slot.x, slot.y);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_filter).performClick();
    pick = shadowOf(a).getNextStartedActivityForResult();
    // The filter screen is requested with 101 and receives the current photo, now the green one,
    // as "inputpath".
    assertEquals(101, pick.requestCode);
    assertEquals(Fragment_Filter.class.getName(), pick.intent.getComponent().getClassName());
    assertEquals(green.getPath(), pick.intent.getStringExtra("inputpath"));

    tap(a.stickerView, slot.x, slot.y);
    Dialog last = ShadowDialog.getLatestDialog();
    last.findViewById(R.id.btn_photo_cancel).performClick();
    // Cancel only dismisses the dialog; the tap that follows opens a new one.
    assertFalse(last.isShowing());
    tap(a.stickerView, slot.x, slot.y);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_delete).performClick();
    // Delete removes the only sticker.
    assertTrue(a.stickerView.stickers.isEmpty());
  }

  @Test
  public void photosReachTheStickerListOnTheMainThread() throws Exception {
    File pics = new File(ext, "Pictures");
    EditActivity a = editor(R.drawable.cg1_14);
    // Each task's background part runs on a thread of its own, as on a device.
    ShadowPausedAsyncTask.overrideExecutor(r -> {
      // join makes the executor return only after the background part has finished, so the order
      // of the steps stays fixed and only the thread differs.
      Thread worker = new Thread(r);
      worker.start();
      try {
        worker.join();
      } catch (InterruptedException e) {
        // Turns an interrupt into a test failure instead of swallowing it.
        throw new AssertionError(e);
      }
    });
    ControlPoint slot = a.stickerView.frameSlots.get(0);
    tap(a.stickerView, slot.x, slot.y);
    IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
    File red = photo(pics, "red.png", Color.RED, Color.RED);
    shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", red.getPath()));
    // Before idle the list is still empty, so the sticker is added from a main-looper post, not
    // from the worker thread.
    assertTrue(a.stickerView.stickers.isEmpty());
    idle();
    assertEquals(red.getPath(), ((ImageSticker) a.stickerView.stickers.get(0)).path);

    tap(a.stickerView, slot.x, slot.y);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_replace).performClick();
    pick = shadowOf(a).getNextStartedActivityForResult();
    File green = photo(pics, "green.png", Color.GREEN, Color.GREEN);
    shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", green.getPath()));
    // The old photo stays until the main looper runs the replacement.
    assertEquals(red.getPath(), ((ImageSticker) a.stickerView.stickers.get(0)).path);
    idle();
    // After idle the replacement happened in place: still one sticker, now green.
    assertEquals(1, a.stickerView.stickers.size());
    assertEquals(green.getPath(), ((ImageSticker) a.stickerView.stickers.get(0)).path);
  }

  @Test
  public void emojiTapAddsAnEmojiStickerAndHidesTheList() {
    EditActivity a = editor(R.drawable.cg1_14);
    a.findViewById(R.id.img_emojis).performClick();
    RecyclerView list = a.findViewById(R.id.pcpe_grid_wsticker);
    assertEquals(View.VISIBLE, list.getVisibility());
    // The emoji list has 35 items.
    assertEquals(35, list.getAdapter().getItemCount());
    // A RecyclerView has no child views until it is measured and laid out, so it is given a 320x60
    // box here.
    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 320, 60);
    // Clicks the first emoji's image.
    list.getChildAt(0).findViewById(R.id.pcpe_img_letstart).performClick();
    ImageSticker emoji = (ImageSticker) a.stickerView.stickers.get(0);
    assertTrue(emoji.isEmoji);
    assertEquals(View.GONE, list.getVisibility());
  }

  @Test
  public void textDialogRefusesEmptyTextThenAddsTheText() {
    EditActivity a = editor(R.drawable.cg1_14);
    a.findViewById(R.id.add_txt_templates).performClick();
    Dialog d = a.textDialog;
    // Done with an empty field shows a toast and keeps the dialog open.
    d.findViewById(R.id.txt_done).performClick();
    assertEquals("Please Add Text.", ShadowToast.getTextOfLatestToast());
    assertTrue(d.isShowing());

    a.textInput.setText("Hello");
    d.findViewById(R.id.img_txt_lib_font).performClick();
    // 31 fonts, and one colour cell per entry of EmojiItem.colors.
    assertEquals(31, a.fontGrid.getAdapter().getCount());
    d.findViewById(R.id.img_txt_lib_color).performClick();
    assertEquals(EmojiItem.colors.length, a.colorGrid.getAdapter().getCount());
    d.findViewById(R.id.img_txt_bg_color).performClick();
    assertEquals(View.VISIBLE, a.bgColorLayout.getVisibility());
    // Opacity progress 128 becomes alpha 128 of the text field's background colour.
    a.opacitySeekBar.setProgress(128);
    assertEquals(128, Color.alpha(((android.graphics.drawable.ColorDrawable) a.textInput.getBackground()).getColor()));
    d.findViewById(R.id.img_txt_lib_align).performClick();
    // The mask drops the vertical gravity bits so only the horizontal alignment is compared.
    assertEquals(android.view.Gravity.LEFT, a.textInput.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
    d.findViewById(R.id.txt_done).performClick();
    assertFalse(d.isShowing());
    ImageSticker text = (ImageSticker) a.stickerView.stickers.get(0);
    assertTrue(text.isTextSticker);
  }

  @Test
  public void backClosesOnePanelAtATimeThenLeaves() {
    EditActivity a = editor(R.drawable.cg1_14);
    a.findViewById(R.id.img_emojis).performClick();
    assertTrue(a.stickerList.isShown());
    // Back first closes the open sticker list and keeps the activity.
    a.onBackPressed();
    assertFalse(a.stickerList.isShown());
    assertFalse(a.isFinishing());
    a.findViewById(R.id.add_templates).performClick();
    assertEquals(View.VISIBLE, a.templatesPanel.getVisibility());
    // Next, back closes the templates panel.
    a.onBackPressed();
    assertEquals(View.GONE, a.templatesPanel.getVisibility());
    assertFalse(a.isFinishing());
    a.findViewById(R.id.add_templates).performClick();
    // The done button also hides the panel, so the following back has nothing left to close and
    // finishes.
    a.findViewById(R.id.img_templates_done).performClick();
    assertEquals(View.GONE, a.templatesPanel.getVisibility());
    a.onBackPressed();
    assertTrue(a.isFinishing());
  }

  @Test
  public void galleryListsImagesNewestFirstAndReturnsThePick() throws Exception {
    File old = photo(new File(ext, "DCIM/Camera"), "old.jpg", Color.RED, Color.RED);
    File newer = photo(new File(ext, "Pictures"), "new.png", Color.BLUE, Color.BLUE);
    // Fixed modification times make the newest-first order predictable.
    old.setLastModified(1_000_000L);
    newer.setLastModified(2_000_000L);
    // A non-image file in the same folder must not appear in the grid.
    new FileOutputStream(new File(ext, "Pictures/notes.txt")).close();

    GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    LinearLayout rows = g.findViewById(R.id.lin_gallery_img);
    LinearLayout row = (LinearLayout) rows.getChildAt(0);
    // The first row holds both photos, found in two different folders: new.png first, then
    // old.jpg.
    assertEquals(2, row.getChildCount());
    // Each cell's tag is its file path.
    assertEquals(newer.getPath(), row.getChildAt(0).getTag());
    assertEquals(old.getPath(), row.getChildAt(1).getTag());
    row.getChildAt(1).performClick();
    // A pick returns RESULT_OK with the path under "path" and closes the gallery.
    assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
    assertEquals(old.getPath(), shadowOf(g).getResultIntent().getStringExtra("path"));
    assertTrue(g.isFinishing());
  }
}
