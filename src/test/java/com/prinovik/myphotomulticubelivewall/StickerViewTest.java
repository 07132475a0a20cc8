/*
 * Tests the collage canvas on its own, without an activity, except in the last test. setUp builds
 * a 600x600 StickerView with frame cg1_1, the "+" bitmap and two listeners that append to events,
 * so every test can count callbacks. placePhoto puts a photo into slot 1 the same way the editor
 * does, and drawn renders the view, so hit tests, clipping and drags can be checked pixel by
 * pixel. The last test instead goes through EditActivity to check that switching templates keeps
 * the emoji in place and moves the photos into the new slots.
 */
package com.prinovik.myphotomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.collage.ControlPoint;
import app.collage.CubeWallApp;
import app.collage.EmojiItem;
import app.collage.ImageSticker;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The collage canvas's own rules: slot hit tests, photos clipped to slot outlines, dragging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
  // cg1_1: three slots, shape points (280,77), (121,333), (388,490) in 600x600 space
  private static final int FRAME = R.drawable.cg1_1;
  /**
   * The Robolectric application, used for resources.
   */
  private Context context;
  private StickerView view;
  /**
   * Callback log: a ControlPoint for a "+" press, or an Object[] of sticker, touch x, touch y and
   * slot number for a photo tap.
   */
  private final List<Object> events = new ArrayList<>();

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    view = new StickerView(context);
    // Fields are set directly, standing in for what the editor normally provides.
    view.frameBitmap = BitmapFactory.decodeResource(context.getResources(), FRAME);
    view.frameId = FRAME;
    view.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pcpe_add_img);
    view.screenSize = new Point(600, 600);
    view.setOnButtonClickListener(point -> events.add(point));
    view.setOnTapListener((sticker, touch, slot) -> events.add(new Object[] {sticker, touch.x, touch.y, slot}));
    // A 600x600 layout matches screenSize, so the frame fills the view at 1:1 and shape points are
    // view coordinates.
    view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 600, 600);
  }

  /** A photo placed into slot 1 the way EditActivity does: clip path = the slot outline. */
  private ImageSticker placePhoto(int color) {
    Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
    photo.eraseColor(color);
    ImageSticker sticker = new ImageSticker(photo, context.getResources());
    // Slot 1's outline, first of the frame's outlines.
    float[][] outline = CubeWallApp.getShapeOutline(FRAME)[0];
    Path clip = new Path();
    clip.moveTo(outline[0][0], outline[0][1]);
    for (float[] p : outline) {
      clip.lineTo(p[0], p[1]);
    }
    view.stickers.add(sticker);
    // A 600x600 box whose top-left is slot 1's shape point (280,77); the photo is fitted to it and
    // clipped by the outline.
    view.fitLastSticker(context, new RectF(280, 77, 880, 677), clip);
    // Marks slot 1 filled, which turns its point from a "+" hit into a photo hit.
    view.frameSlots.get(0).filled = true;
    return sticker;
  }

  private void touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    // Down time equals event time, with one pointer at (x, y).
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
  }

  private void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
  }

  private Bitmap drawn() {
    // Renders at the view's laid-out size so pixels line up with touch coordinates.
    Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(out));
    return out;
  }

  @Test
  public void slotPlusIconsSitOnTheShapePointsAndTapsReachTheRightCallback() {
    assertEquals(3, view.getNumberOfRectInFrame());
    // The frame fills the whole 600x600 view.
    assertEquals(new RectF(0, 0, 600, 600), view.frameBounds);
    ControlPoint second = view.frameSlots.get(1);
    assertEquals(121f, second.x, 0.5f);
    assertEquals(333f, second.y, 0.5f);

    tap(121 + 20, 333 - 20); // on the "+" icon of slot 2 (64x64 around the point)
    assertEquals(1, events.size());
    assertSame(second, events.get(0));
    // Slot numbers are 1-based: the second slot is index 2.
    assertEquals(2, second.index);

    tap(10, 590); // frame corner: no slot icon, no photo
    assertEquals(1, events.size());

    ImageSticker photo = placePhoto(Color.RED);
    tap(280, 77); // slot 1 is filled now: its point is inside the photo, not a "+" any more
    assertEquals(2, events.size());
    Object[] onTap = (Object[]) events.get(1);
    assertSame(photo, onTap[0]);
    assertEquals(280f, (float) onTap[1], 0f);
    // Slot number 1 is passed as the last element.
    assertEquals(1, onTap[3]);

    tap(160, 10); // inside the photo's bounds but outside its slot outline
    assertEquals(2, events.size());
  }

  @Test
  public void photoIsDrawnOnlyInsideItsSlotOutline() {
    // Read before any photo is placed; with the 1:1 layout the frame bitmap's pixel is what the
    // view draws there.
    int frameColor = view.frameBitmap.getPixel(160, 10);
    placePhoto(Color.RED);
    Bitmap out = drawn();
    assertEquals(Color.RED, out.getPixel(280, 77));
    assertEquals(Color.RED, out.getPixel(300, 150));
    assertEquals(frameColor, out.getPixel(160, 10)); // in the photo's box, outside the outline
    assertEquals(frameColor, out.getPixel(440, 150)); // right of the outline
    assertEquals(Color.rgb(33, 150, 243), out.getPixel(121 + 25, 333)); // "+" of empty slot 2
    assertEquals(0, out.getPixel(590, 5)); // outside the frame stays transparent
  }

  @Test
  public void oneFingerDragMovesOnlyTheTouchedSticker() {
    ImageSticker photo = placePhoto(Color.RED);
    Bitmap emojiBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    emojiBitmap.eraseColor(Color.BLUE);
    ImageSticker emoji = new ImageSticker(emojiBitmap, context.getResources());
    emoji.isEmoji = true;
    view.stickers.add(emoji);
    // Centring within the 600x600 view puts the emoji at x 300.
    view.centerLastSticker(context, true);
    assertEquals(300f, emoji.centerX, 0f);
    float photoX = photo.centerX;

    touch(MotionEvent.ACTION_DOWN, 300, 300);
    touch(MotionEvent.ACTION_MOVE, 340, 330);
    touch(MotionEvent.ACTION_UP, 340, 330);
    // A drag of (40,30) from (300,300) moves only the emoji, the sticker on top under the finger.
    assertEquals(340f, emoji.centerX, 0f);
    assertEquals(330f, emoji.centerY, 0f);
    assertEquals(photoX, photo.centerX, 0f);
    // The emoji now spans x 320..360 and y 310..350, so (355,345) lies inside it.
    assertEquals(Color.BLUE, drawn().getPixel(355, 345));

    touch(MotionEvent.ACTION_DOWN, 280, 77); // a photo moves inside its outline, no tap fires
    touch(MotionEvent.ACTION_MOVE, 300, 77);
    touch(MotionEvent.ACTION_UP, 300, 77);
    // The photo follows the 20 px drag, and a drag fires no tap callback.
    assertEquals(photoX + 20, photo.centerX, 0f);
    assertEquals(0, events.size());
    // stickerAt returns null at the frame corner, where no sticker lies.
    assertNull(view.stickerAt(10, 590));
  }

  @Test
  public void templateSwitchKeepsEmojiAndRefitsPhotosIntoTheNewSlots() throws Exception {
    // Runs AsyncTask background work inline so idle() completes each photo load.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    EmojiItem.frameStyle = "frame3"; // cg1_1 and cad3d_6 are both in the third group
    Intent start = new Intent(context, EditActivity.class).putExtra("frame", FRAME).putExtra("pcpe_stickers_str_type", 123);
    EditActivity activity = Robolectric.buildActivity(EditActivity.class, start).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    view = activity.stickerView;
    ShadowActivity shadow = shadowOf(activity);
    int[] colors = {Color.RED, Color.GREEN};
    for (int i = 0; i < 2; i++) { // fill slots 1 and 2 through their "+" icons and the gallery result
      Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
      photo.eraseColor(colors[i]);
      File file = new File(Environment.getExternalStorageDirectory(), "photo" + i + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      ControlPoint slot = view.frameSlots.get(i);
      tap(slot.x, slot.y);
      ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
      // A "+" tap on an empty slot starts the gallery with request 100.
      assertEquals(100, request.requestCode);
      shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
      shadowOf(Looper.getMainLooper()).idle();
    }
    Bitmap blue = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
    blue.eraseColor(Color.BLUE);
    ImageSticker emoji = new ImageSticker(blue, activity.getResources());
    emoji.isEmoji = true;
    view.stickers.add(emoji);
    view.centerLastSticker(activity, true);
    float emojiX = emoji.centerX;

    // The template views use their drawable id as view id, so cad3d_6 is found by its drawable id.
    View template = ((View) activity.findViewById(R.id.pcpe_lin_frame_style)).findViewById(R.drawable.cad3d_6);
    template.performClick();

    // The switch changed the frame to cad3d_6, which also has three slots.
    assertEquals(R.drawable.cad3d_6, activity.frameId);
    assertEquals(3, view.getNumberOfRectInFrame());
    assertEquals(3, view.stickers.size());
    // The emoji is now first in the list with its position unchanged, and the photos follow in
    // slot order.
    assertSame(emoji, view.stickers.get(0));
    assertEquals(emojiX, emoji.centerX, 0f);
    // Two photos fill the first two new slots; the third stays empty.
    assertTrue(view.frameSlots.get(0).filled && view.frameSlots.get(1).filled && !view.frameSlots.get(2).filled);
    Bitmap out = drawn();
    for (int i = 0; i < 2; i++) { // each photo now sits in (and only in) slot i+1 of the new template
      ControlPoint slot = view.frameSlots.get(i);
      assertEquals(colors[i], out.getPixel((int) slot.x, (int) slot.y));
      // Each photo's clip path now encloses its new slot point.
      assertTrue(ImageSticker.outlineContains(((ImageSticker) view.stickers.get(i + 1)).clipPath, slot.x, slot.y));
    }
    // The emoji is still drawn at its centre, above the photos.
    assertEquals(Color.BLUE, out.getPixel((int) emoji.centerX, (int) emoji.centerY));
  }
}
