/*
 * Lets the user cut the largest centred aspectX:aspectY area out of a picture file and hands the
 * result back to the caller. onCreate decodes the file once into sourceBitmap, computes cropArea
 * with cropArea, and displays a dimmed copy made by showCropArea. saveCrop later cuts the same
 * rectangle from the undimmed sourceBitmap, so both fields must be set by onCreate before the save
 * button can act.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crop screen: shows the image from extra "image-path" with its crop area, the largest centred
 * area of aspectX:aspectY. Save writes that area to a file of its own and returns RESULT_OK with
 * its path under "image-path"; back cancels.
 */
public class ImageEditActivity extends AppCompatActivity {
    public Bitmap sourceBitmap;
    public Rect cropArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        Intent intent = getIntent();
        // decodeFile yields null for a missing path or an undecodable file, which the next check
        // turns into an early finish.
        sourceBitmap = BitmapFactory.decodeFile(intent.getStringExtra("image-path"));
        // nothing to crop: leave as cancelled
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // Missing aspect extras default to 1 each, giving a square area.
        cropArea = cropArea(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(showCropArea(sourceBitmap, cropArea));

        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing through back sets no result, so the caller receives RESULT_CANCELED.
                onBackPressed();
            }
        });
    }

    /**
     * The largest area of aspectX:aspectY centred in a width x height image.
     */
    public static Rect cropArea(int width, int height, int aspectX, int aspectY) {
        int cropWidth = width;
        // Width is tried first; integer division truncates. For 200x100 at 1:1 this gives 200 >
        // 100, so height becomes 100 and width 100, with left 50, giving Rect(50,0,150,100).
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        // An odd leftover is rounded down, so the extra pixel goes to the right or bottom margin.
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * A copy of the image with the part outside the crop area dimmed and the area outlined.
     */
    public static Bitmap showCropArea(Bitmap bitmap, Rect area) {
        // Drawing happens on a mutable ARGB copy so sourceBitmap stays undimmed for saveCrop.
        Bitmap shown = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shown);
        Paint dim = new Paint();
        dim.setColor(0x99000000);
        // Top and bottom bands span the full width, while the side bands cover only the rows
        // between them, so no pixel is dimmed twice.
        canvas.drawRect(0, 0, shown.getWidth(), area.top, dim);
        canvas.drawRect(0, area.bottom, shown.getWidth(), shown.getHeight(), dim);
        canvas.drawRect(0, area.top, area.left, area.bottom, dim);
        canvas.drawRect(area.right, area.top, shown.getWidth(), area.bottom, dim);
        Paint outline = new Paint();
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        // The stroke is 1/200 of the width with a floor of 2 px, e.g. 5 px for a 1000 px wide
        // image.
        outline.setStrokeWidth(Math.max(2, shown.getWidth() / 200));
        canvas.drawRect(area, outline);
        return shown;
    }

    public void saveCrop() {
        // Cuts from sourceBitmap, not the dimmed display copy.
        Bitmap cropped = Bitmap.createBitmap(sourceBitmap, cropArea.left, cropArea.top, cropArea.width(), cropArea.height());
        // The name is fixed, so each save overwrites the previous crop in the cache directory.
        File file = new File(getCacheDir(), "crop.png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            // Finishing here without setResult reports a cancel to the caller.
            e.printStackTrace();
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("image-path", file.getPath());
        setResult(RESULT_OK, result);
        finish();
    }
}
