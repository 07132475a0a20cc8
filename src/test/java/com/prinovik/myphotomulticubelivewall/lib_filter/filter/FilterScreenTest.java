/*
 * Drives the filter activity on a 200×100 red PNG written to the app's files folder, passing its
 * path under "inputpath". setUp runs AsyncTask work inline and idles the main looper, so each test
 * starts after the screen has loaded. The helpers pump the looper (idle, waitFor), read the bitmap
 * an ImageView shows (shown), and lay out the section list so its view holders exist (list). The
 * first four tests go through the screen: sections and thumbnails, expand and collapse, applying
 * two filters and saving, and exiting. The last two check filter intensity and section contents
 * directly.
 */
package com.prinovik.myphotomulticubelivewall.lib_filter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.photo.core.filter.lib.task.FilterSource;
import com.prinovik.myphotomulticubelivewall.R;
import filter.viewholder.FilterViewHolder;
import filter.viewholder.ParentViewHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import photo.filter.task.FilterProcessor;
import photo.filter.task.FilterType;
import photo.filter.task.effect.EffectFilter;
import photo.image.util.ImageUtils;

/** The filter screen's jobs through the real activity on a photo written here, then its rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterScreenTest {
  /**
   * A colour that is not grey, so any filter that moves the channels shows up as a different
   * pixel, and greying it makes its three channels equal.
   */
  private static final int RED = Color.rgb(200, 40, 40);
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Built again by setUp for each test, so no test sees another's expanded sections or applied
   * filter.
   */
  private Fragment_Filter screen;

  @Before
  public void setUp() throws Exception {
    // AsyncTask background work now runs on the thread that executes the task, so it finishes
    // inside a looper idle. This must happen before the activity is built, because the activity
    // starts loading as it is created.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    photo.eraseColor(RED);
    File file = new File(app.getFilesDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The activity reads the photo path from the "inputpath" extra.
    Intent intent = new Intent(app, Fragment_Filter.class).putExtra("inputpath", file.getPath());
    ActivityController<Fragment_Filter> controller = Robolectric.buildActivity(Fragment_Filter.class, intent);
    // setup() runs the activity through create, start and resume. The idle that follows delivers
    // whatever those steps posted to the main thread.
    screen = controller.setup().get();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 500 times with a 10 ms sleep, about 5 s in total. Each pass idles the main looper
   * so results posted back from other threads get delivered. The final assert makes a timeout fail
   * the test instead of falling through.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Returns null when there is no drawable or it is not a BitmapDrawable, so waitFor can poll
   * until an image arrives.
   */
  private static Bitmap shown(ImageView view) {
    Drawable drawable = view.getDrawable();
    return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
  }

  private RecyclerView list() {
    RecyclerView list = screen.findViewById(R.id.recycle_filter);
    // measure(0, 0) passes UNSPECIFIED specs, and the fixed 2000×200 layout then creates holders
    // for the visible rows. Call this again after the adapter changes so newly inserted rows get
    // holders.
    list.measure(0, 0);
    list.layout(0, 0, 2000, 200);
    return list;
  }

  @Test
  public void opensThePhotoAndTenSectionIcons() throws Exception {
    Bitmap shown = shown(screen.findViewById(R.id.img_filter));
    assertEquals(200, shown.getWidth());
    assertEquals(RED, shown.getPixel(10, 10));
    RecyclerView list = list();
    // One row for each of the ten sections while all are collapsed.
    assertEquals(10, list.getAdapter().getItemCount());
    ParentViewHolder first = (ParentViewHolder) list.findViewHolderForAdapterPosition(0);
    // The section icon is filled in asynchronously, so wait for it instead of reading it at once.
    waitFor(() -> shown(first.filterImage) != null);
  }

  @Test
  public void expandShowsFilteredThumbnailsAndCollapseRemovesThem() throws Exception {
    RecyclerView list = list();
    ((ParentViewHolder) list.findViewHolderForAdapterPosition(0)).filterImage.performClick();
    // Tapping a section icon inserts that section's ten filters after it: 10 + 10 = 20. Section
    // 0's first filter is then at position 1.
    assertEquals(20, list.getAdapter().getItemCount());
    list = list();
    FilterViewHolder child = (FilterViewHolder) list.findViewHolderForAdapterPosition(1);
    waitFor(() -> shown(child.filteredImage) != null);
    int thumb = shown(child.filteredImage).getPixel(5, 5);
    // The thumbnail is filtered, but the processor's source bitmap is still red, so producing a
    // thumbnail does not change the source it was made from.
    assertNotEquals(RED, thumb);
    assertEquals(RED, ((FilterProcessor) screen.filterSections.get(0).items.get(0).processor).sourceBitmap.getPixel(5, 5));

    ((ParentViewHolder) list.findViewHolderForAdapterPosition(0)).filterImage.performClick();
    // A second tap on the same icon removes the ten rows again.
    assertEquals(10, list.getAdapter().getItemCount());
  }

  @Test
  public void applyShowsTheFilterOverTheSourceAndSaveReturnsIt() throws Exception {
    ImageView image = screen.findViewById(R.id.img_filter);
    // Kept for an identity check: applying a filter replaces the shown bitmap rather than drawing
    // into it.
    Bitmap source = shown(image);
    RecyclerView list = list();
    ((ParentViewHolder) list.findViewHolderForAdapterPosition(0)).filterImage.performClick();
    list = list();
    // Position 1 is section 0's first filter, and position 2 is its second, which is F1 according
    // to the expectation below.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    waitFor(() -> shown(image) != source);
    Bitmap first = shown(image);
    assertNotEquals(RED, first.getPixel(10, 10));

    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    waitFor(() -> shown(image) != first);
    // F1 applied straight to the untouched source gives the pixel the screen shows. So the second
    // filter replaces the first rather than stacking on its result.
    int expected = ImageUtils.applyFilter(source, ImageUtils.getFilter(app, FilterType.F1)).getPixel(10, 10);
    assertEquals(expected, shown(image).getPixel(10, 10));

    screen.findViewById(R.id.btn_filter_save).performClick();
    // Saving finishes the activity with RESULT_OK and a "savepath" extra. The file there decodes
    // at the full width of 200 with the filtered pixel.
    idle();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    String path = shadowOf(screen).getResultIntent().getStringExtra("savepath");
    Bitmap saved = BitmapFactory.decodeFile(path);
    assertEquals(200, saved.getWidth());
    assertEquals(expected, saved.getPixel(10, 10));
  }

  @Test
  public void exitLeavesWithoutAResult() {
    screen.findViewById(R.id.btn_filter_exit).performClick();
    assertTrue(screen.isFinishing());
    // Exiting finishes the activity without setting a result or data intent.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertNull(shadowOf(screen).getResultIntent());
  }

  @Test
  public void intensityZeroKeepsTheImageAndOneGivesTheFullLook() {
    Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    photo.eraseColor(RED);
    // F92: the saturation rule at full strength, i.e. grey
    EffectFilter filter = ImageUtils.getFilter(app, FilterType.F92);
    // At intensity 0 the red pixel comes back unchanged. At 1 its three channels are equal.
    filter.setIntensity(0f);
    assertEquals(RED, ImageUtils.applyFilter(photo, filter).getPixel(1, 1));
    filter.setIntensity(1f);
    int grey = ImageUtils.applyFilter(photo, filter).getPixel(1, 1);
    assertEquals(Color.red(grey), Color.green(grey));
    assertEquals(Color.green(grey), Color.blue(grey));
  }

  @Test
  public void sectionTListsTheNumberedTypesThatExist() {
    // The second argument picks the section. Section 0 holds F0 through F9 in order, while section
    // 9 holds only five types, F90 through F94.
    FilterSource first = new FilterSource(screen, 0, "");
    assertEquals(10, first.items.size());
    assertEquals(FilterType.F0, first.items.get(0).getFilterType());
    assertEquals(FilterType.F9, first.items.get(9).getFilterType());
    FilterSource last = new FilterSource(screen, 9, "");
    assertEquals(5, last.items.size());
    assertEquals(FilterType.F90, last.items.get(0).getFilterType());
    assertEquals(FilterType.F94, last.items.get(4).getFilterType());
  }
}
