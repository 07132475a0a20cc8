package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;

import app.cubewall.PrefsHelper;
import app.cubewall.StoragePaths;
import app.util.ImageUtils;

/**
 * The live wallpaper: a cube carrying the six face photos, turning over the chosen background,
 * drawn as the settings in SharePrefCube say. A turning cube turns about the vertical axis and, twice
 * as fast, about the horizontal one, so each of the six faces comes into view in one turn. The 3D turn
 * and perspective are worked out by hand and handed to a Matrix, so a frame can be drawn on any Canvas.
 */
public class CubeLaucher extends WallpaperService {
    // Time between two frames while the wallpaper is visible.
    public static final long FRAME_DELAY = 40;

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own scene, matrix and frame loop.
        return new CubeEngine();
    }

    public class CubeEngine extends Engine {
        /**
         * The frame loop runs on the main looper, the thread the engine callbacks run on, so the
         * scene is only touched from one thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final CubeScene scene = new CubeScene(CubeLaucher.this);
        /**
         * Animation time counts from engine creation and keeps running while hidden, so a
         * wallpaper shown again resumes at a new angle, not where it stopped.
         */
        public final long startTime = SystemClock.uptimeMillis();
        public boolean visible;
        public final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        // Settings and photos change in the app while the wallpaper is hidden, so they are read
        // again each time it shows.
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Loading comes before the first frame so that frame already uses the new settings
                // and photos.
                scene.load();
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            // No frame may stay queued once the surface is gone; visible false also stops
            // drawFrame from posting again.
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        public void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // lockCanvas returns null when the surface is not ready; that frame is skipped but
                // the loop goes on.
                if (canvas != null)
                    scene.draw(canvas, SystemClock.uptimeMillis() - startTime);
            } finally {
                // Unlocking in finally hands the surface back even if drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // drawFrame is called both from the visibility change and from the runnable; removing
            // first keeps at most one frame queued.
            handler.removeCallbacks(drawRunnable);
            if (visible)
                handler.postDelayed(drawRunnable, FRAME_DELAY);
        }
    }

    /**
     * One frame of the wallpaper, drawn on any Canvas: the background (wallpaper_bgs "0" is
     * tempIMG.jpg, "1".."15" the background tiles, anything else tile 1), turning when
     * background_rotated is not "no"; the cube of faces mypic1..6.jpg (else default_cube_img),
     * still for cube_rotated "none", turning for "spin", hopping while it turns at half that speed for
     * anything else ("bounce"); its edge is 42% of the width for cube_size "small", else 45%.
     */
    public static class CubeScene {
        /**
         * Setting "1".."15" picks index 0..14 here.
         */
        public static final int[] BACKGROUNDS = {R.drawable.wallbacks1, R.drawable.wallbacks2,
                R.drawable.wallbacks3, R.drawable.wallbacks4, R.drawable.wallbacks5, R.drawable.wallbacks6,
                R.drawable.wallbacks7, R.drawable.wallbacks8, R.drawable.wallbacks9, R.drawable.wallbacks10,
                R.drawable.wallbacks11, R.drawable.wallbacks12, R.drawable.wallbacks13, R.drawable.wallbacks14,
                R.drawable.wallbacks15};
        // Where faces 1..6 sit: turned about the X and Y axes from the front.
        public static final float[] FACE_X = {0, 0, 0, 0, 90, -90};
        /**
         * Entry i of FACE_X and FACE_Y places face i, whose photo is number i + 1.
         */
        public static final float[] FACE_Y = {0, -90, 180, 90, 0, 0};

        public final Context context;
        public final Matrix matrix = new Matrix();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public final Bitmap[] faces = new Bitmap[6];
        public Bitmap background;
        public boolean backgroundRotated;
        public String cubeRotated;
        public int sizePercent;

        public CubeScene(Context context) {
            this.context = context;
        }

        public void load() {
            PrefsHelper prefs = new PrefsHelper(context);
            String bg = prefs.preferences.getString("wallpaper_bgs", "");
            background = null;
            // If tempIMG.jpg cannot be decoded, background stays null and falls to tile 1 below.
            if (bg.equals("0"))
                background = BitmapFactory.decodeFile(StoragePaths.tempDir + File.separator + "tempIMG.jpg");
            int tile = 0;
            // Values that match no tile, such as "0", "" or "16", leave tile at index 0.
            for (int i = 1; i <= BACKGROUNDS.length; i++)
                if (bg.equals(String.valueOf(i)))
                    tile = i - 1;
            if (background == null)
                background = BitmapFactory.decodeResource(context.getResources(), BACKGROUNDS[tile]);
            // A missing setting reads "" and so counts as turning.
            backgroundRotated = !prefs.preferences.getString("background_rotated", "").equals("no");
            cubeRotated = prefs.preferences.getString("cube_rotated", "");
            // A missing setting gives 45.
            sizePercent = prefs.preferences.getString("cube_size", "").equals("small") ? 42 : 45;
            for (int i = 0; i < 6; i++)
                faces[i] = ImageUtils.loadFaceImage(i + 1, context);
        }

        /** Draws the frame at time millis after the wallpaper started. */
        public void draw(Canvas canvas, long time) {
            int width = canvas.getWidth(), height = canvas.getHeight();
            float cx = width / 2f, cy = height / 2f;
            // Clears the previous frame wherever the background does not reach.
            canvas.drawColor(Color.BLACK);

            // The background covers the screen's diagonal so its corners stay filled as it turns.
            float diagonal = (float) Math.hypot(width, height);
            // The diagonal spans the screen at any angle, so scaling the picture's shorter side to
            // it covers every turn. Example: 1080 x 1920 gives a diagonal of about 2203, so a 1000
            // x 1000 background is scaled by 2.203.
            float cover = Math.max(diagonal / background.getWidth(), diagonal / background.getHeight());
            matrix.reset();
            // The steps apply in order: centre the picture on the origin, scale, turn about its
            // centre, then move it to the screen centre.
            matrix.postTranslate(-background.getWidth() / 2f, -background.getHeight() / 2f);
            matrix.postScale(cover, cover);
            if (backgroundRotated)
                matrix.postRotate(time * 0.005f);
            matrix.postTranslate(cx, cy);
            canvas.drawBitmap(background, matrix, paint);

            // width / 100 is integer division: 1080 wide gives 10 * 45 = 450, not 486.
            float edge = (width / 100) * sizePercent;
            float half = edge / 2;
            // At rest the cube is seen 30 degrees from the side and 20 from above, so three faces
            // show.
            float yaw = 30, pitch = 20, lift = 0;
            if (cubeRotated.equals("spin")) {
                // 0.03 degrees per millisecond is 30 degrees a second, one turn about the vertical
                // axis in 12 seconds.
                yaw += time * 0.03f;
            } else if (!cubeRotated.equals("none")) {
                yaw += time * 0.015f;
                // abs(sin) repeats every 1000 ms: one hop a second, rising up to a quarter of the
                // edge.
                lift = (float) Math.abs(Math.sin(time * Math.PI / 1000)) * edge * 0.25f;
            }
            // Pitch changes twice as fast as yaw; with "none" yaw stays 30 and pitch stays 20.
            pitch += (yaw - 30) * 2;

            // Each face starts as the front square (z toward the viewer is negative), is turned
            // into its place, then with the whole cube, and is projected from a viewer 4 edges
            // away; the photo is mapped onto the projected corners.
            float distance = edge * 4;
            for (int i = 0; i < 6; i++) {
                Bitmap face = faces[i];
                float w = face.getWidth(), h = face.getHeight();
                float[] src = {0, 0, w, 0, w, h, 0, h};
                float[] corners = new float[8];
                for (int k = 0; k < 4; k++) {
                    // Photo corner (0, 0) lands at (-half, -half, -half), the front face's
                    // top-left, whatever the photo's size.
                    float[] p = {src[2 * k] / w * edge - half, src[2 * k + 1] / h * edge - half, -half};
                    // Order matters: place the face, then yaw about Y, then pitch about X;
                    // swapping the turns gives a different pose.
                    rotate(p, FACE_X[i], FACE_Y[i]);
                    rotate(p, 0, yaw);
                    rotate(p, pitch, 0);
                    // Farther points (larger z) shrink: with distance at 4 edges, a point at z =
                    // half is scaled by 4 / 4.5 = 0.89, one at -half by 4 / 3.5 = 1.14. No corner
                    // is more than 0.87 edge from the centre, so the divisor stays positive.
                    float scale = distance / (p[2] + distance);
                    corners[2 * k] = cx + p[0] * scale;
                    // Lift is subtracted because screen y grows downward.
                    corners[2 * k + 1] = cy - lift + p[1] * scale;
                }
                // Four point pairs give a perspective map, so the rectangular photo fills the
                // projected quadrilateral exactly.
                matrix.setPolyToPoly(src, 0, corners, 0, 4);

                // A face turned away from the viewer comes out mirrored (its corners wind the
                // other way) and is hidden by the faces in front, so it is not drawn.
                float area = 0;
                // Shoelace sum, twice the signed area; the unturned front face gives a positive
                // value in screen coordinates.
                for (int k = 0; k < 4; k++) {
                    int n = (k + 1) % 4;
                    area += corners[2 * k] * corners[2 * n + 1] - corners[2 * n] * corners[2 * k + 1];
                }
                // A face seen edge-on has zero area and is skipped too.
                if (area > 0)
                    canvas.drawBitmap(face, matrix, paint);
            }
        }

        /** Turns point p (x, y, z) by degreesX about the X axis, then by degreesY about the Y axis. */
        public static void rotate(float[] p, float degreesX, float degreesY) {
            // The X turn is applied before the Y turn; callers depend on that order.
            double ax = Math.toRadians(degreesX), ay = Math.toRadians(degreesY);
            float x = p[0];
            float y = (float) (p[1] * Math.cos(ax) - p[2] * Math.sin(ax));
            float z = (float) (p[1] * Math.sin(ax) + p[2] * Math.cos(ax));
            p[0] = (float) (x * Math.cos(ay) + z * Math.sin(ay));
            p[1] = y;
            p[2] = (float) (-x * Math.sin(ay) + z * Math.cos(ay));
        }
    }
}
