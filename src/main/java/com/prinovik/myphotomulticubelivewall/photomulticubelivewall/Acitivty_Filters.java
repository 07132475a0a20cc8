/*
 * Lets the user apply one of 21 GPU image filters to the currently selected cube face and write
 * the result to a file for that face. onCreate reads the face number from FilterState.selectedCube
 * and decodes that face's stored file into the bitmap field, falling back to the face's default
 * image. It then lists the filter thumbnails in a horizontal RecyclerView whose taps call back
 * into onFilterSelected. The done button captures saveLayout through its drawing cache, writes it
 * with the matching saveImageN method, and moves on to CubeImageActivity; for faces 2 and 5 an
 * interstitial ad is shown first when one is ready.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cubewall.CubeImagePaths;
import com.cubewall.app.common.FilterAdapter;
import com.cubewall.app.common.FilterItem;
import app.cubewall.FilterState;
import app.common.AppHelper;
import app.filters.ImageUtils;

import common.shared.support.helpers.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prinovik.myphotomulticubelivewall.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the FilterAdapter's selection listener, so a tapped thumbnail reaches the activity
 * through onFilterSelected.
 */
public class Acitivty_Filters extends AppCompatActivity implements FilterAdapter.OnFilterSelectedListener {
    // Preview image and the button that saves it
    public ImageView previewImage;
    public ImageView doneButton;

    // Filter management
    public GPUImage filterManager;
    public RecyclerView recyclerView;
    /**
     * Holds the adapter built in onCreate over the local list of 21 filter items.
     */
    public FilterAdapter filterAdapter;
    public ArrayList<FilterItem> filterItems = new ArrayList<>();

    public ImageView backButton;
    /**
     * Unfiltered image of the selected face, set once in onCreate and used as the source for every
     * filter preview; nothing shown here reassigns it after that.
     */
    public Bitmap bitmap;
    /**
     * Container whose rendered contents, not the bitmap field, become the saved image, so whatever
     * it displays when done is pressed is what gets written.
     */
    public RelativeLayout saveLayout;
    public AdView adView;
    /**
     * Used only for faces 2 and 5 on done; its close listener continues to CubeImageActivity and
     * starts the next load.
     */
    public InterstitialAd interstitialAd;

    // Opens CubeImageActivity, ignoring any failure to start it
    public static void openCubeImage(Acitivty_Filters filters) {
        // Called from the interstitial's close listener and from the done button when no ad is
        // ready to show.
        try {
            Intent intent = new Intent(filters.getApplicationContext(), CubeImageActivity.class);
            filters.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index is handed unchanged to ImageUtils.load, so the filter applied depends only on it
     * and not on the item's label or thumbnail.
     */
    @Override
    public void onFilterSelected(int filterIndex) {
        // Set the filter for this index on the renderer and show the filtered image
        // The preview on the next line depends on the filter having been set first.
        filterManager.setFilter(ImageUtils.load(this, filterIndex));
        // Filters the original bitmap field each time, so picking a second filter does not stack
        // on the first.
        previewImage.setImageBitmap(filterManager.getBitmapWithFilterApplied(bitmap));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        // Initialize managers and views
        filterManager = new GPUImage(this);
        // These lookups depend on setContentView above having inflated the layout; before that
        // they would return null.
        previewImage = findViewById(R.id.picimage);
        doneButton = findViewById(R.id.done);
        recyclerView = findViewById(R.id.rvselect);
        saveLayout = findViewById(R.id.rlsave);

        // Initialize RecyclerView
        recyclerView.setAdapter(new FilterAdapter(Acitivty_Filters.this, filterItems));

        // Add filter items to the list
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Order of these adds is the display order, so Original sits at position 0 and Forest at
        // position 20; reordering them changes which index each thumbnail reports.
        filterItems.add(new FilterItem(R.drawable.filter_thumb_1, "Original"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_2, "Tropic"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_3, "Valencia"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_4, "Nashville"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_5, "B&W"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_6, "Lomo"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_7, "Autumn"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_8, "Fresh"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_9, "Elegance"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_10, "Mellow"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_11, "Time"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_12, "Earlybird"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_13, "Dark"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_14, "Retro"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_15, "Twilight"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_16, "Inkwell"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_17, "Rise"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_18, "Myth"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_19, "Soft"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_20, "Sweet"));
        filterItems.add(new FilterItem(R.drawable.filter_thumb_21, "Forest"));

        // Set up RecyclerView adapter
        filterAdapter = new FilterAdapter(Acitivty_Filters.this, filterItems);
        // Horizontal and not reversed, so the first item added appears at the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(filterAdapter);

        // Set up back button click listener
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back leaves without saving; nothing is written unless the done button is
                // pressed.
                onBackPressed();
            }
        });

        // Initialize AdView
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = AppHelper.buildAdRequest();
        adView.loadAd(adRequest);
        // Set AdListener for AdView
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            // The banner is made visible only after an ad arrives; a failed load leaves the view's
            // visibility unchanged.
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);

            }
        });
        // Initialize interstitial ad
        interstitialAd = new InterstitialAd(Acitivty_Filters.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        // Set AdListener for the interstitial ad
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // On the ad path, closing the ad is what moves on to CubeImageActivity, and a new
                // load starts so a later done press on face 2 or 5 can show another ad.
                openCubeImage(Acitivty_Filters.this);
                loadInterstitialAd();
            }
        });

        // First load is requested here, so that by the time done is pressed isLoaded() may already
        // be true.
        loadInterstitialAd();
        // Load selected image and set it as the preview
        if (FilterState.selectedCube == 1) {
            // selectedCube chooses which of the six stored paths is decoded; a value outside 1 to
            // 6 matches no branch, leaves bitmap null and falls through to the default image
            // below.
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath1);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        } else if (FilterState.selectedCube == 2) {
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath2);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        } else if (FilterState.selectedCube == 3) {
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath3);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        } else if (FilterState.selectedCube == 4) {
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath4);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        } else if (FilterState.selectedCube == 5) {
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath5);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        } else if (FilterState.selectedCube == 6) {
            Bitmap b = BitmapFactory.decodeFile(FilterState.filePath6);
            bitmap = b;
            previewImage.setImageBitmap(bitmap);
        }
        // A face file that is missing or does not decode gives the face's default image.
        if (bitmap == null) {
            // The face number is passed along, so with selectedCube 3 and an unreadable filePath3
            // the default image for face 3 is shown and later filtered.
            bitmap = app.util.ImageUtils.loadFaceImage(FilterState.selectedCube, this);
            previewImage.setImageBitmap(bitmap);
        }
        // Set up click listener for the done button
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each save method also turns the drawing cache on before reading it, so the
                // capture does not depend only on this line.
                saveLayout.setDrawingCacheEnabled(true);

                // Save the image based on the selected index
                if (FilterState.selectedCube == 1) {
                    // The face number chooses both the save method and its CubeImagePaths
                    // directory; the six methods differ only in the mypicN.jpg name they write. A
                    // value outside 1 to 6 saves nothing but still navigates below.
                    saveImage1(saveLayout, CubeImagePaths.imagePath1);
                } else if (FilterState.selectedCube == 2) {
                    saveImage2(saveLayout, CubeImagePaths.imagePath2);
                } else if (FilterState.selectedCube == 3) {
                    saveImage3(saveLayout, CubeImagePaths.imagePath3);
                } else if (FilterState.selectedCube == 4) {
                    saveImage4(saveLayout, CubeImagePaths.imagePath4);
                } else if (FilterState.selectedCube == 5) {
                    saveImage5(saveLayout, CubeImagePaths.imagePath5);
                } else if (FilterState.selectedCube == 6) {
                    saveImage6(saveLayout, CubeImagePaths.imagePath6);
                }

                // Open CubeImageActivity based on ad loading status
                if (FilterState.selectedCube == 5 || FilterState.selectedCube == 2) {
                    // Faces 2 and 5 show the ad only if it has finished loading; otherwise they go
                    // straight on, so navigation does not wait for an ad.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    } else {
                        openCubeImage(Acitivty_Filters.this);
                    }
                } else {
                    // Other faces start CubeImageActivity directly, without the try/catch that
                    // openCubeImage puts around the same call.
                    Intent intent = new Intent(getApplicationContext(), CubeImageActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    // Method to load the interstitial ad
    public final void loadInterstitialAd() {
        // Skips while a request is in flight or an ad is already loaded, so the calls from
        // onCreate and onAdClosed do not issue overlapping requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {

            AdRequest adRequest = AppHelper.buildAdRequest();
            interstitialAd.loadAd(adRequest);
        }
    }

    // Method to save the image for index 6
    public void saveImage6(RelativeLayout relativeLayout, String faceDir) {
        // Saves face 6 by rendering saveLayout into its drawing cache and building a bitmap from
        // that cache, so the filtered preview as laid out is what gets stored.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        // The directory is AppUtils.storagePath("/") followed by faceDir; getOrCreateFile then
        // supplies the File for mypic6.jpg inside it.
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic6.jpg");

        String path = file2.getPath();
        // The toast is shown before the file is written and does not depend on the outcome of the
        // write.
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        // Any earlier save for this face is removed and the file is recreated empty, so the new
        // image replaces the old one rather than adding to it.
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // Android's PNG encoder is lossless and ignores the quality argument, so the 10 has no
            // effect on the bytes written.
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the saved path so other apps can see the updated file.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    // Method to save the image for index 5
    public void saveImage5(RelativeLayout relativeLayout, String faceDir) {
        // Same steps as saveImage6 but for face 5, one of the two faces whose done press may show
        // the interstitial after this save.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        // Face 5's file name; the rest of the path comes from CubeImagePaths.imagePath5 passed in
        // as faceDir.
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic5.jpg");

        String path = file2.getPath();
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // PNG output regardless of the .jpg name, with the quality argument ignored as in
            // saveImage6.
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    // Method to save the image for index 1
    public void saveImage1(RelativeLayout relativeLayout, String faceDir) {
        // Saves face 1 with the same capture, delete, write and media-scan sequence as saveImage6,
        // writing mypic1.jpg.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic1.jpg");

        String path = file2.getPath();
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        // Removing the previous mypic1.jpg first means a failed write below leaves no older image
        // for this face.
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    // Method to save the image for index 3
    public void saveImage3(RelativeLayout relativeLayout, String faceDir) {
        // Saves face 3 the same way, writing mypic3.jpg under CubeImagePaths.imagePath3.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic3.jpg");

        String path = file2.getPath();
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            // The cache is turned off only after a completed write; an exception skips this line.
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    // Method to save the image for index 2
    public void saveImage2(RelativeLayout relativeLayout, String faceDir) {
        // Saves face 2 the same way, writing mypic2.jpg; like face 5, the done press that follows
        // may show the interstitial.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic2.jpg");

        String path = file2.getPath();
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the try block, so the scan request goes out whether or not the write above
        // completed.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    // Method to save the image for index 4
    public void saveImage4(RelativeLayout relativeLayout, String faceDir) {
        // Saves face 4 the same way, writing mypic4.jpg under CubeImagePaths.imagePath4.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache(true);
        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(AppUtils.storagePath("/").append(faceDir).toString());
        File file2 = AppUtils.getOrCreateFile(file, file, "mypic4.jpg");

        String path = file2.getPath();
        Toast.makeText(getApplicationContext(), "Apply Successfully", Toast.LENGTH_SHORT).show();
        if (file2.exists()) {
            file2.delete();
        }

        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.close();
            // The drawing cache stays enabled if the write throws, because this line is skipped by
            // the exception.
            relativeLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The Uri is built from the path captured before the delete and recreate, which names the
        // same file that was just written.
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }
}
