package com.prinovik.myphotomulticubelivewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.collage.ControlPoint;
import app.collage.CubeWallApp;
import app.collage.ImageSticker;
import app.collage.StickerBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage canvas: the frame bitmap with its texture, the photos clipped to the slot outlines,
 * a "+" icon on every empty slot, and the emoji and text stickers on top. A tap on a "+" or on a
 * placed photo goes to the listeners; a one-finger drag moves the touched sticker.
 */
public class StickerView extends View {

    /**
     * A slot's "+" icon was tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ControlPoint point);
    }

    /**
     * A photo placed in a slot was tapped; slotIndex is the 1-based slot, 0 if none matches.
     */
    public interface OnTapListener {
        void onTap(Object sticker, StickerBounds.Anchor touch, int slotIndex);
    }

    public Bitmap frameBitmap;
    public int frameId;
    public Bitmap placeholderBitmap;
    public Point screenSize;
    // Where the frame is drawn, in view coordinates.
    public final RectF frameBounds = new RectF();
    public final ArrayList<ControlPoint> frameSlots = new ArrayList<>();
    // Set when the slots were replaced; a touch begun on the old slots is then dropped.
    public boolean pointsChanged;
    // ImageSticker items (TextSticker among them), drawn in order, the last on top.
    public final ArrayList<Object> stickers = new ArrayList<>();

    private final CubeWallApp shapes = new CubeWallApp();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path drawPath = new Path();
    private final int touchSlop;
    private Bitmap texture;
    private OnTapListener tapListener;
    private OnButtonClickListener buttonListener;
    private boolean freeHandDrawMode;
    private ControlPoint touchedSlot;
    private Object touched;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.drawPaint.setStyle(Paint.Style.STROKE);
        this.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        this.drawPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public Bitmap getBitmap() {
        return this.frameBitmap;
    }

    public List<Object> getImages() {
        return this.stickers;
    }

    public void setTexture(Bitmap bitmap) {
        this.texture = bitmap;
        invalidate();
    }

    public void setFreHandDrawMode(boolean on) {
        this.freeHandDrawMode = on;
    }

    public void setDrawColor(int color) {
        this.drawPaint.setColor(color);
    }

    public int getNumberOfRectInFrame() {
        return this.frameSlots.size();
    }

    // Maps a point of the frame bitmap's space (the 600x600 shape tables) into rect.
    public PointF mapPoint(RectF rect, float x, float y) {
        // Without a frame bitmap the shape tables' 600x600 space is assumed. For example, x 300 in
        // a 1080-wide rect maps to left + 540.
        float w = this.frameBitmap != null ? this.frameBitmap.getWidth() : 600f;
        float h = this.frameBitmap != null ? this.frameBitmap.getHeight() : 600f;
        return new PointF(rect.left + x * rect.width() / w, rect.top + y * rect.height() / h);
    }

    public ImageSticker.Snapshot getSnapshot(Object sticker) {
        return ((ImageSticker) sticker).getSnapshot();
    }

    // Places the last sticker: a photo with a slot outline is clipped to it and covers the
    // outline's bounds (rect then only marks the slot); anything else fits inside rect.
    public void fitLastSticker(Context context, RectF rect, Path clip) {
        // There must be at least one sticker, and the last one must be an ImageSticker.
        ImageSticker sticker = (ImageSticker) this.stickers.get(this.stickers.size() - 1);
        sticker.clipPath = clip;
        if (clip == null) {
            sticker.fitInto(rect, false);
            return;
        }
        RectF box = new RectF();
        // exact = true gives the tight bounds of the outline's curves, not of their control
        // points.
        clip.computeBounds(box, true);
        sticker.fitInto(box, true);
    }

    // Centres the last sticker on the frame at its own size, shrunk to at most half the frame when
    // shrink is set.
    public void centerLastSticker(Context context, boolean shrink) {
        ImageSticker last = (ImageSticker) this.stickers.get(this.stickers.size() - 1);
        // Before the first layout frameBounds is empty, so the whole view is used.
        RectF area = this.frameBounds.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : this.frameBounds;
        float scale = 1f;
        if (shrink) {
            // The scale is capped at 1, so this never enlarges. A 1000x1000 area and an 800x400
            // bitmap give min(0.625, 1.25) = 0.625. last.bitmap must not be null.
            scale = Math.min(1f, Math.min(area.width() / 2f / last.bitmap.getWidth(), area.height() / 2f / last.bitmap.getHeight()));
        }
        last.centerX = area.centerX();
        last.centerY = area.centerY();
        last.scale = scale;
    }

    // Edit mode has nothing else to update on the view; it only redraws the selection.
    public void refreshSelected() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This re-fits the frame and, when the box moved, rebuilds the slots.
        layoutFrame();
    }

    // EditActivity maps the slot points with frameBounds.left/top as the margins of a screen-sized
    // box (right = screen width - left, bottom = screen height - top), so the frame goes into the
    // largest such box with the bitmap's proportions that lies inside this view; the slots are
    // (re)built from the frame's shape points when the box moves or none exist.
    private void layoutFrame() {
        if (this.frameBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Without screenSize the view's own size is used, and the box can fill the view.
        int sw = this.screenSize != null ? this.screenSize.x : getWidth();
        int sh = this.screenSize != null ? this.screenSize.y : getHeight();
        int bw = this.frameBitmap.getWidth();
        int bh = this.frameBitmap.getHeight();
        // The box's width is sw - 2*left. Requiring left >= 0 and sw - left <= getWidth() bounds
        // it by min(sw, 2*getWidth() - sw), and the height is bounded the same way. For example, a
        // 1080x1920 screen, a 1080x1500 view and a 600x600 frame give scale 1.8 and bounds (0,
        // 420, 1080, 1500).
        float scale = Math.min(Math.min(sw, 2 * getWidth() - sw) / (float) bw, Math.min(sh, 2 * getHeight() - sh) / (float) bh);
        // The scale is 0 or less when the screen is at least twice the view in a dimension. The
        // frame then just fits the view.
        if (scale <= 0) {
            sw = getWidth();
            sh = getHeight();
            scale = Math.min(sw / (float) bw, sh / (float) bh);
        }
        int left = Math.round((sw - bw * scale) / 2f);
        int top = Math.round((sh - bh * scale) / 2f);
        RectF bounds = new RectF(left, top, sw - left, sh - top);
        // An unchanged box keeps the existing slots and their filled flags across the many onDraw
        // calls. A new frameId alone therefore rebuilds nothing until frameSlots is cleared or the
        // box moves.
        if (bounds.equals(this.frameBounds) && !this.frameSlots.isEmpty()) {
            return;
        }
        this.frameBounds.set(bounds);
        float[][] points = this.shapes.getShapePoints(this.frameId);
        // For an unknown frameId the bounds still move but the old slots stay.
        if (points == null) {
            return;
        }
        ArrayList<ControlPoint> slots = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            PointF point = mapPoint(this.frameBounds, points[i][0], points[i][1]);
            ControlPoint slot = new ControlPoint(this.placeholderBitmap, point.x, point.y);
            // Slots are numbered from 1, the numbers slotOf and onTap report.
            slot.index = i + 1;
            // The filled flag is carried over by position. Slots beyond the old count start empty.
            slot.filled = i < this.frameSlots.size() && this.frameSlots.get(i).filled;
            slots.add(slot);
        }
        // The list is filled in place because it is final and read by the other methods.
        this.frameSlots.clear();
        this.frameSlots.addAll(slots);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout runs again here so a frame set after sizing takes effect. It returns early when
        // nothing moved.
        layoutFrame();
        if (this.texture != null && !this.frameBounds.isEmpty()) {
            // The texture is stretched to the frame's box and drawn first, so only the frame's
            // transparent parts show it.
            canvas.drawBitmap(this.texture, null, this.frameBounds, this.paint);
        }
        if (this.frameBitmap != null && !this.frameBounds.isEmpty()) {
            canvas.drawBitmap(this.frameBitmap, null, this.frameBounds, this.paint);
        }
        // The photos in the slots first, then the emoji and text stickers over them. Read through a
        // copy: the photo tasks add stickers from a background thread.
        Object[] items = this.stickers.toArray();
        // Two passes draw the slot photos and then all other stickers, each pass in list order, so
        // loose stickers always cover photos.
        for (boolean slotLayer : new boolean[]{true, false}) {
            for (Object sticker : items) {
                if (isSlotPhoto(sticker) == slotLayer) {
                    ((ImageSticker) sticker).draw(canvas);
                }
            }
        }
        // The "+" icons of empty slots go above every sticker.
        for (Object item : this.frameSlots.toArray()) {
            ControlPoint slot = (ControlPoint) item;
            if (!slot.filled && slot.icon != null) {
                canvas.drawBitmap(slot.icon, slot.x - slot.icon.getWidth() / 2f, slot.y - slot.icon.getHeight() / 2f, this.paint);
            }
        }
        // Each stroke adds to drawPath and nothing here clears it, so all strokes stay and are
        // drawn on top.
        canvas.drawPath(this.drawPath, this.drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.freeHandDrawMode) {
                    // Each new finger-down starts a new contour in the same path.
                    this.drawPath.moveTo(x, y);
                    return true;
                }
                // This is reset at every new gesture. If it becomes set before the finger lifts,
                // that tap is dropped.
                this.pointsChanged = false;
                this.touchedSlot = slotAt(x, y);
                // A "+" icon wins over any sticker beneath it. touched then stays null, so nothing
                // can be dragged.
                this.touched = this.touchedSlot == null ? stickerAt(x, y) : null;
                this.dragging = false;
                this.downX = x;
                this.downY = y;
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.freeHandDrawMode) {
                    this.drawPath.lineTo(x, y);
                    invalidate();
                    return true;
                }
                // The distance is measured from the down point, so movement within the touch slop
                // still counts as a tap.
                if (this.touched != null && !this.dragging && Math.hypot(x - this.downX, y - this.downY) > this.touchSlop) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    ImageSticker moved = (ImageSticker) this.touched;
                    // lastX/lastY stay at the down point until dragging starts, so the first step
                    // makes up the slop distance and the sticker stays under the finger.
                    moved.centerX += x - this.lastX;
                    moved.centerY += y - this.lastY;
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap fires only without a drag. Emoji and text stickers get no tap callback,
                // only dragging.
                if (!this.freeHandDrawMode && !this.dragging && !this.pointsChanged) {
                    if (this.touchedSlot != null) {
                        if (this.buttonListener != null) {
                            this.buttonListener.onButtonClick(this.touchedSlot);
                        }
                    } else if (isSlotPhoto(this.touched) && this.tapListener != null) {
                        this.tapListener.onTap(this.touched, new StickerBounds.Anchor(x, y), slotOf((ImageSticker) this.touched));
                    }
                }
                this.touched = null;
                this.touchedSlot = null;
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears its state without calling any listener.
                this.touched = null;
                this.touchedSlot = null;
                this.dragging = false;
                return true;
            default:
                // Other actions, such as a second finger, are consumed and ignored.
                return true;
        }
    }

    // The empty slot whose "+" icon lies under the point, or null.
    public ControlPoint slotAt(float x, float y) {
        for (ControlPoint slot : this.frameSlots) {
            // Filled slots are skipped, so a tap there reaches the photo.
            if (!slot.filled && slot.contains(x, y)) {
                return slot;
            }
        }
        return null;
    }

    // The topmost sticker under the point (a photo only inside its outline), or null.
    public Object stickerAt(float x, float y) {
        // Loose stickers are tried before slot photos, each from the end of the list, matching the
        // draw order so the visible top item is picked.
        for (boolean slotLayer : new boolean[]{false, true}) {
            for (int i = this.stickers.size() - 1; i >= 0; i--) {
                Object sticker = this.stickers.get(i);
                if (isSlotPhoto(sticker) == slotLayer && ((ImageSticker) sticker).contains(x, y)) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private static boolean isSlotPhoto(Object sticker) {
        // A photo counts as being in a slot only when it has an outline. null and non-ImageSticker
        // items never do.
        return sticker instanceof ImageSticker && ((ImageSticker) sticker).clipPath != null;
    }

    // The 1-based slot whose shape point lies inside the photo's outline, 0 if none.
    private int slotOf(ImageSticker sticker) {
        for (ControlPoint slot : this.frameSlots) {
            // The first slot in list order whose shape point lies in the outline wins.
            if (ImageSticker.outlineContains(sticker.clipPath, slot.x, slot.y)) {
                return slot.index;
            }
        }
        return 0;
    }
}
