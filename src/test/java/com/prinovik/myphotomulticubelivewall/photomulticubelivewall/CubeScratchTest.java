package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.cubewall.WallpaperApp;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeScratchTest {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream("/tmp/cube-scratch/" + name + ".png");
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("SHOT " + name + " " + v.getWidth() + "x" + v.getHeight());
    }

    @Test
    public void run() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnCubeImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(menu).getNextStartedActivity();
        System.out.println("MENU STARTED " + i);
        WallpaperApp.createAppDirectories();
        Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 60));
        new Canvas(face).drawCircle(100, 100, 60, new android.graphics.Paint());
        FileOutputStream out = new FileOutputStream(ImageUtils.getCubeImagePath(1));
        face.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        CubeImageActivity cube = Robolectric.buildActivity(CubeImageActivity.class, i).setup().get();
        Thread.sleep(1500);
        shot(cube, "cube");
        cube.findViewById(R.id.cube11).performClick();
        Acitivty_Filters f = Robolectric.buildActivity(Acitivty_Filters.class, shadowOf(cube).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.recyclerview.widget.RecyclerView) f.findViewById(R.id.rvselect)).findViewHolderForAdapterPosition(2).itemView.performClick();
        shot(f, "filters");
        cube.findViewById(R.id.cube1111).performClick();
        Overlays_Activity o = Robolectric.buildActivity(Overlays_Activity.class, shadowOf(cube).getNextStartedActivity()).setup().get();
        o.findViewById(R.id.o7).performClick();
        shot(o, "overlays");
        ImageEditActivity e = Robolectric.buildActivity(ImageEditActivity.class, new Intent().putExtra("image-path", ImageUtils.getCubeImagePath(1)).putExtra("aspectX", 2).putExtra("aspectY", 1)).setup().get();
        shot(e, "crop");
    }
}
