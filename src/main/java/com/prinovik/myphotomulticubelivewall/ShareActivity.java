/*
 * Rebuilds the saved collage's path from the app name and CubeWallApp.defaultLabel, shows it
 * decoded, and shares it as a FileProvider content URI.
 */
package com.prinovik.myphotomulticubelivewall;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.collage.CubeWallApp;

import java.io.File;

/**
 * Shows the collage EditActivity has just saved (DCIM/<app_name>/<label>.png) and shares it.
 */
public class ShareActivity extends AppCompatActivity {
    public File collageFile;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // defaultLabel is read once here, so it must already hold the saved collage's label.
        // decodeFile returns null for a missing file, which leaves the image empty.
        collageFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getString(R.string.app_name),
                CubeWallApp.defaultLabel + ".png");
        ((ImageView) findViewById(R.id.img_share_collage)).setImageBitmap(BitmapFactory.decodeFile(collageFile.getAbsolutePath()));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The authority must match the declared provider. getUriForFile throws
                // IllegalArgumentException for a file outside its configured paths.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this,
                        "com.prinovik.myphotomulticubelivewall.provider", collageFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // This flag lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }
}
