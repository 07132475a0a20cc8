/*
 * Switches the collage to the template whose id is held as the tapped thumbnail's view id. When
 * that id differs from the current one, it decodes the new frame bitmap, rebuilds the frame's
 * control points from the template's shape points and swaps the frame bitmap. It then refreshes
 * the texture and moves each photo sticker into the next slot of the new template, shaped by that
 * slot's outline. Emoji and text stickers stay on the canvas as they are.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.StickerView;

import java.util.ArrayList;

public final class TemplateSwitchListener implements View.OnClickListener {
    public final ImageView imageView;
    public final EditorHost editor;

    @Override
    public void onClick(final View view) {
        EditorHost host = this.editor;
        int id = this.imageView.getId();
        EditActivity activity = (EditActivity) host;
        // Tapping the template already shown skips all decoding and rebuilding.
        if (activity.frameId != id) {
            activity.frameId = id;
            StickerView stickerView = activity.stickerView;
            Bitmap bitmap = activity.decodeBitmap(id, true);
            // The chained assignment copies the new id into the sticker view, so templateId,
            // stickerView.frameId and activity.frameId all hold the same value.
            int templateId = stickerView.frameId = activity.frameId;
            float[][] points = activity.frameLayouts.getShapePoints(templateId);
            ArrayList<ControlPoint> controlPoints = new ArrayList<>();
            int index = 0;
            // Each shape point is mapped into frameBounds. Index is bumped before it is stored, so
            // control points are numbered from 1; for example, three points get 1, 2 and 3.
            while (index < points.length) {
                PointF point = stickerView.mapPoint(stickerView.frameBounds, points[index][0], points[index][1]);
                ControlPoint controlPoint = new ControlPoint(stickerView.placeholderBitmap, point.x, point.y);
                index++;
                controlPoint.index = index;
                controlPoints.add(controlPoint);
            }
            // The existing list is cleared and refilled rather than replaced, so any holder of the
            // same list object sees the new slots.
            stickerView.frameSlots.clear();
            stickerView.frameSlots.addAll(controlPoints);
            stickerView.pointsChanged = true;
            Bitmap oldBitmap = stickerView.frameBitmap;
            // The old frame bitmap is recycled only if it exists and is not already recycled, and
            // only after the new one has been decoded.
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                stickerView.frameBitmap.recycle();
                stickerView.frameBitmap = null;
                System.gc();
            }
            stickerView.frameBitmap = bitmap;
            stickerView.invalidate();
            // The texture is rebuilt after the frame bitmap is swapped, going from
            // createTexturedBitmap through createShadow.
            activity.stickerView.setTexture(activity.createShadow(activity.createTexturedBitmap()));
            int selectedId = activity.frameId;
            float[][] slotCenters = activity.frameLayouts.getShapePoints(selectedId);
            float[][][] slotPaths = CubeWallApp.getShapeOutline(selectedId);
            // The images are copied into a new list before the removal loop below, so removing
            // stickers does not change what gets re-added.
            ArrayList<Object> images = new ArrayList<>(activity.stickerView.getImages());

            // drop the photo stickers, emoji and text stickers stay
            StickerView currentView = activity.stickerView;
            for (int i = 0; i < currentView.stickers.size(); i++) {
                if (currentView.stickers.get(i) instanceof ImageSticker && !((ImageSticker) currentView.stickers.get(i)).isEmoji
                        && !((ImageSticker) currentView.stickers.get(i)).isTextSticker) {
                    currentView.stickers.remove(i);
                    // Stepping i back keeps it on the element that shifted down. With photos at 0
                    // and 1, removing index 0 sets i to -1, the loop makes it 0, and the former
                    // second photo is checked next.
                    i--;
                }
            }

            // put the photos back into the slots of the new template
            int slot = 0;
            for (Object image : images) {
                if (image instanceof ImageSticker) {
                    ImageSticker sticker = (ImageSticker) image;
                    // Photos beyond the number of slot outlines were already removed above and are
                    // not added back.
                    if (!sticker.isEmoji && !sticker.isTextSticker && slot < slotPaths.length) {
                        float x = slotCenters[slot][0];
                        float y = slotCenters[slot][1];
                        // The zero offsets give a zero-size rect at the slot center, which is then
                        // mapped onto the screen.
                        RectF bounds = activity.mapToCanvas(activity.screenSize, new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F));
                        Path path = new Path();
                        float[][] outline = slotPaths[slot];
                        boolean first = true;
                        // The first outline point starts the path with moveTo, and each later
                        // point adds a straight segment.
                        for (int p = 0; p < outline.length; p++) {
                            if (first) {
                                first = false;
                                // Outline coordinates are scaled by the factors mapToCanvas just
                                // set, offset by the frame rect; for example 300 with scaleX 1.5
                                // and left 20 gives x = 470.
                                float px = outline[p][0] * activity.scaleX;
                                RectF rect = activity.stickerView.frameBounds;
                                path.moveTo(px + rect.left, outline[p][1] * activity.scaleY + rect.top);
                            } else {
                                float px = outline[p][0] * activity.scaleX;
                                RectF rect = activity.stickerView.frameBounds;
                                path.lineTo(px + rect.left, outline[p][1] * activity.scaleY + rect.top);
                            }
                        }
                        sticker.selected = false;
                        activity.stickerView.stickers.add(sticker);
                        // fitLastSticker works on the last sticker, so the add must come right
                        // before it.
                        activity.stickerView.fitLastSticker(activity.getBaseContext(), bounds, path);
                        // This assumes frameSlots has at least as many entries as slotPaths,
                        // since slot is bounded only by the path count.
                        activity.stickerView.frameSlots.get(slot).filled = true;
                        activity.stickerView.invalidate();
                        slot++;
                    }
                }
            }
            activity.stickerView.invalidate();
        }
        // Both panels close whether or not the template changed.
        activity.photoPanel.setVisibility(View.GONE);
        activity.templatesPanel.setVisibility(View.GONE);
    }

    public TemplateSwitchListener(final EditorHost editor, final ImageView imageView) {
        this.editor = editor;
        this.imageView = imageView;
    }
}
