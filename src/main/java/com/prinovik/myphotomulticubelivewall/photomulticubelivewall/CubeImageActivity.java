/*
 * Lets the user pick, crop and save an image for each of the six faces of the cube, and opens
 * filters, overlays or a full-size view for a face. A tap on a face's image, label or layout
 * records the face in WallpaperApp.selectedFace and opens the gallery picker. The picked image is
 * cropped to a square in ImageEditActivity, and SaveImageTask writes it as that face's JPEG. The
 * activity then restarts itself, so onCreate reloads all six previews. Static fields carry state
 * between these steps: WallpaperApp.selectedFace and WallpaperApp.cachedBitmap for saving, and
 * FilterState.selectedCube for the filter, overlay and full-view screens.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.util.ImageUtils;
import app.common.AppHelper;
import app.cubewall.CubeImagePaths;
import app.cubewall.FilterState;
import app.cubewall.ScanCompleteListener;
import app.cubewall.StoragePaths;
import app.cubewall.WallpaperApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.ads.AdView;
import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.io.FileOutputStream;

public class CubeImageActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Each group of six is indexed by face number 1 to 6, and the digit in each name matches the
     * digit in its layout id, so cubeImage3 is R.id.ivcube3.
     */
    public ImageView cubeImage1, cubeImage2, cubeImage3, cubeImage4, cubeImage5, cubeImage6;
    public TextView cubeLabel1, cubeLabel2, cubeLabel3, cubeLabel4, cubeLabel5, cubeLabel6;
    public RelativeLayout cubeLayout1, cubeLayout2, cubeLayout3, cubeLayout4, cubeLayout5, cubeLayout6;
    /**
     * For face N, filterLayoutN opens the filter screen, viewLayoutN the full-view dialog and
     * overlayLayoutN the overlay screen. Each of them first stores N in FilterState.selectedCube.
     */
    public RelativeLayout filterLayout1,filterLayout2,filterLayout3,filterLayout4,filterLayout5,filterLayout6,viewLayout1,viewLayout2,viewLayout3,viewLayout4,viewLayout5,viewLayout6,overlayLayout1,overlayLayout2,overlayLayout3,overlayLayout4,overlayLayout5,overlayLayout6,lastLayout;
    public AdView adView;
    /**
     * Loaded once in onCreate and shown only from the face 1 and face 3 filter taps, and then only
     * if loading has already finished.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Holds the dialog opened most recently by showFullViewDialog, so that its decline button can
     * dismiss it; each call replaces it.
     */
    public Dialog mdialog;


    /**
     * Back runs the default back, which finishes this activity, and then opens MainMenuActivity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Handles taps on the image, label and layout of each face: the face number is stored in
     * WallpaperApp.selectedFace and then the gallery picker is opened.
     */
    @Override
    public void onClick(View view)
    {
        
        // There is no default branch, so a view id not listed here keeps the previous selectedFace
        // and still opens the picker. Only the eighteen face views are registered with this
        // listener, so in practice every tap sets a face.
        switch (view.getId())
        {
            case R.id.ivcube1:
            case R.id.tvcube1:
            case R.id.rlcube1:
                WallpaperApp.selectedFace = 1;
                break;
            case R.id.ivcube2:
            case R.id.tvcube2:
            case R.id.rlcube2:
                WallpaperApp.selectedFace = 2;
                break;
            case R.id.ivcube3:
            case R.id.tvcube3:
            case R.id.rlcube3:
                WallpaperApp.selectedFace = 3;
                break;
            case R.id.ivcube4:
            case R.id.tvcube4:
            case R.id.rlcube4:
                    WallpaperApp.selectedFace = 4;
                 break;
            case R.id.ivcube5:
            case R.id.tvcube5:
            case R.id.rlcube5:
                WallpaperApp.selectedFace = 5;
                break;
            case R.id.ivcube6:
            case R.id.tvcube6:
            case R.id.rlcube6:
                WallpaperApp.selectedFace = 6;
                break;
        }

        // The picked image comes back in onActivityResult, where request code 1001 selects the
        // branch that reads WallpaperApp.selectedFace.
        Intent imagePickerIntent = new Intent(Intent.ACTION_PICK);
        imagePickerIntent.setType("image/*");
        startActivityForResult(imagePickerIntent, 1001);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube_image);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         Point size = new Point();
        // Display.getSize is missing on very old platform levels, where the call throws
        // NoSuchMethodError. The catch then falls back to the older getWidth and getHeight.
        try
        {
            display.getSize(size);
        }
        catch (NoSuchMethodError e)
        {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // These lookups only find views because setContentView has already inflated
        // activity_cube_image. Before that, findViewById returns null.
        cubeImage1 = (ImageView) findViewById(R.id.ivcube1);
        cubeImage2 = (ImageView) findViewById(R.id.ivcube2);
        cubeImage3 = (ImageView) findViewById(R.id.ivcube3);
        cubeImage4 = (ImageView) findViewById(R.id.ivcube4);
        cubeImage5 = (ImageView) findViewById(R.id.ivcube5);
        cubeImage6 = (ImageView) findViewById(R.id.ivcube6);
        cubeLabel1 = (TextView) findViewById(R.id.tvcube1);
        cubeLabel2 = (TextView) findViewById(R.id.tvcube2);
        cubeLabel3 = (TextView) findViewById(R.id.tvcube3);
        cubeLabel4 = (TextView) findViewById(R.id.tvcube4);
        cubeLabel5 = (TextView) findViewById(R.id.tvcube5);
        cubeLabel6 = (TextView) findViewById(R.id.tvcube6);
        cubeLayout1 = (RelativeLayout) findViewById(R.id.rlcube1);
        cubeLayout2 = (RelativeLayout) findViewById(R.id.rlcube2);
        cubeLayout3 = (RelativeLayout) findViewById(R.id.rlcube3);
        cubeLayout4 = (RelativeLayout) findViewById(R.id.rlcube4);
        cubeLayout5 = (RelativeLayout) findViewById(R.id.rlcube5);
        cubeLayout6 = (RelativeLayout) findViewById(R.id.rlcube6);
        filterLayout1 = (RelativeLayout) findViewById(R.id.cube11);
        filterLayout2 = (RelativeLayout) findViewById(R.id.cube12);
        filterLayout3 = (RelativeLayout) findViewById(R.id.cube13);
        filterLayout4 = (RelativeLayout) findViewById(R.id.cube14);
        filterLayout5 = (RelativeLayout) findViewById(R.id.cube15);
        filterLayout6 = (RelativeLayout) findViewById(R.id.cube16);
        viewLayout1 = (RelativeLayout) findViewById(R.id.cube111);
        viewLayout2 = (RelativeLayout) findViewById(R.id.cube112);
        viewLayout3 = (RelativeLayout) findViewById(R.id.cube113);
        viewLayout4 = (RelativeLayout) findViewById(R.id.cube114);
        viewLayout5 = (RelativeLayout) findViewById(R.id.cube115);
        viewLayout6 = (RelativeLayout) findViewById(R.id.cube116);
        overlayLayout1 = (RelativeLayout) findViewById(R.id.cube1111);
        overlayLayout2 = (RelativeLayout) findViewById(R.id.cube1112);
        overlayLayout3 = (RelativeLayout) findViewById(R.id.cube1113);
        overlayLayout4 = (RelativeLayout) findViewById(R.id.cube1114);
        overlayLayout5 = (RelativeLayout) findViewById(R.id.cube1115);
        overlayLayout6 = (RelativeLayout) findViewById(R.id.cube1116);
        lastLayout = (RelativeLayout) findViewById(R.id.cube11111);


        SharedPreferences sharedPreferences = getSharedPreferences("SharePrefCube" , MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // The previews are read from disk each time onCreate runs. This is how the restart after a
        // save, or after request 1003, shows the new face image.
        loadImage(ImageUtils.getCubeImagePath(1), cubeImage1);
        loadImage(ImageUtils.getCubeImagePath(2), cubeImage2);
        loadImage(ImageUtils.getCubeImagePath(3), cubeImage3);
        loadImage(ImageUtils.getCubeImagePath(4), cubeImage4);
        loadImage(ImageUtils.getCubeImagePath(5), cubeImage5);
        loadImage(ImageUtils.getCubeImagePath(6), cubeImage6);
        // Label, image and layout of a face all share this activity as their listener, and onClick
        // maps the three ids back to one face number.
        cubeLabel1.setOnClickListener(this);
        cubeLabel2.setOnClickListener(this);
        cubeLabel4.setOnClickListener(this);
        cubeLabel3.setOnClickListener(this);
        cubeLabel5.setOnClickListener(this);
        cubeLabel6.setOnClickListener(this);
        cubeImage1.setOnClickListener(this);
        cubeImage2.setOnClickListener(this);
        cubeImage3.setOnClickListener(this);
        cubeImage4.setOnClickListener(this);
        cubeImage5.setOnClickListener(this);
        cubeImage6.setOnClickListener(this);
        cubeLayout1.setOnClickListener(this);
        cubeLayout2.setOnClickListener(this);
        cubeLayout3.setOnClickListener(this);
        cubeLayout4.setOnClickListener(this);
        cubeLayout5.setOnClickListener(this);
        cubeLayout6.setOnClickListener(this);


        // The title is set on the toolbar before setSupportActionBar hands the toolbar to the
        // action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar( toolbar );


        // The toolbar is set as the action bar just before, so getSupportActionBar() returns it
        // here; the null title leaves the text to the layout title view.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation shadows exist only from API level 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            actionBar.setElevation( 25.0F);
        }
        // The banner request is built by AppHelper.buildAdRequest, the same builder used for the
        // interstitial.
        adView = (AdView) findViewById(R.id.ad_view);

        AdRequest adRequest = AppHelper.buildAdRequest();
        adView.loadAd(adRequest);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorcode) {

            }

            @Override
            public void onAdLoaded() {
                // The banner is shown only once an ad has loaded. A failed load leaves its
                // visibility as the layout set it.
                adView.setVisibility(View.VISIBLE);
            }


        });

        // The ad unit id must be set before loadAd is called on the interstitial.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed(){
                onAdDismissed();
            }
        });

        // A new request is made only when the interstitial is neither loading nor already loaded,
        // which avoids a second request for the same ad.
        if (!mInterstitialAd.isLoading())
        {
            if (!mInterstitialAd.isLoaded()) {

                AdRequest adRequest2 = AppHelper.buildAdRequest();
                mInterstitialAd.loadAd(adRequest2);
            }
        }

        // This is the path used by the full editing flow: FilterState.selectedCube tells
        // Acitivty_Filters which face to work on. The interstitial is shown after the filter
        // screen is started, but only if it has finished loading.
        filterLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 1;
                 Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);


                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        // show interstitial ad
                        mInterstitialAd.show();
                    }
                }

            }
        });
        // Faces 2, 4, 5 and 6 start the filter screen in the same way but never show the
        // interstitial.
        filterLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 FilterState.selectedCube = 2;
                 Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);

            }
        });

        filterLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 3;
                 Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);


                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        // show interstitial ad
                        mInterstitialAd.show();
                    }
                }

            }
        });
        filterLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 4;
                Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);

            }
        });

        filterLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 5;
                Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);

            }
        });

        filterLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 6;
                Intent intent = new Intent( getApplicationContext() , Acitivty_Filters.class );
                startActivity(intent);

            }
        });

        // Each view layout stores its face in FilterState.selectedCube before calling
        // showFullViewDialog, which reads that field to choose the file.
        viewLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 1;
                showFullViewDialog();
            }
        });
        viewLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 2;
                showFullViewDialog();
            }
        });
        viewLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 3;
                showFullViewDialog();
            }
        });
        viewLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 4;
                showFullViewDialog();
            }
        });
        viewLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 5;
                showFullViewDialog();
            }
        });
        viewLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 6;
                showFullViewDialog();
            }
        });

        // Overlays_Activity gets the face only through FilterState.selectedCube. No extra is put
        // on the intent.
        overlayLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 1;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });
        overlayLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 2;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });
        overlayLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 3;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });
        overlayLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 4;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });
        overlayLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 5;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });
        overlayLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterState.selectedCube = 6;
                Intent intent = new Intent( getApplicationContext() , Overlays_Activity.class );
                startActivity(intent);
            }
        });

        lastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Loads the image at path into imageView through the image library, with default_cube_img shown
     * while it loads.
     */
    public void loadImage(String path, ImageView imageView) {
        // While the load runs, default_cube_img fills the view. dontAnimate turns off the fade-in.
        RequestBuilder<Drawable> request = Glide.with(this).load(path).placeholder(R.drawable.default_cube_img);
        RequestBuilder<Drawable> builder = request.dontAnimate();
        builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The memory cache is skipped, so a restart after saving does not reuse an old decoded
        // drawable for the same path.
        builder = builder.skipMemoryCache(true);
        // a fresh signature on every call keeps the cached copy from being reused
        builder = builder.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
        builder.into(imageView);
    }


    /**
     * Called from the interstitial's onAdClosed. It has no body, so closing the ad leaves this
     * screen unchanged.
     */
    public static void onAdDismissed()
    {

    }

    /**
     * Builds a new dialog on each call and fills it with the image file for
     * FilterState.selectedCube, decoded at full size.
     */
    public void showFullViewDialog()
    {
        mdialog = new Dialog(this);
        mdialog.setContentView(R.layout.dialog_fullview_image);


        ImageView imageView1 = (ImageView) mdialog.findViewById(R.id.imageDialog);

        // Face N reads FilterState.filePathN. If that file is missing or cannot be decoded,
        // decodeFile returns null and setImageBitmap(null) leaves the view empty. A selectedCube
        // outside 1 to 6 shows the dialog with no image set by this code.
        if (FilterState.selectedCube == 1)
        {
            String fpath = FilterState.filePath1;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);

            imageView1.setImageBitmap(bBitmap);
        }
        else if (FilterState.selectedCube == 2)
        {
            String fpath = FilterState.filePath2;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);
            imageView1.setImageBitmap(bBitmap);

        }
        else if (FilterState.selectedCube == 3)
        {

            String fpath = FilterState.filePath3;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);
            imageView1.setImageBitmap(bBitmap);

        }

        else if (FilterState.selectedCube == 4)
        {
            String fpath = FilterState.filePath4;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);
            imageView1.setImageBitmap(bBitmap);

        }
        else if (FilterState.selectedCube == 5)
        {
            String fpath = FilterState.filePath5;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);
            imageView1.setImageBitmap(bBitmap);

        }
        else if (FilterState.selectedCube == 6)
        {
            String fpath = FilterState.filePath6;
            Bitmap bBitmap = BitmapFactory.decodeFile(fpath);
            imageView1.setImageBitmap(bBitmap);}

        mdialog.show();

        // The decline button dismisses through the mdialog field, which at that moment still
        // refers to this dialog.
        ImageView declineButton = (ImageView)mdialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                mdialog.dismiss();
            }
        });

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled picker or editor returns RESULT_CANCELED and is dropped here, so no branch
        // runs.
        if(resultCode != RESULT_CANCELED)
        {
            switch(requestCode)
            {
                // Request 1001 is the return from the gallery pick started in onClick;
                // WallpaperApp.selectedFace still holds the face number chosen there.
                case 1001:
                    try
                    {
                        // The app directories are created before the path is resolved and the
                        // image is decoded.
                        WallpaperApp.createAppDirectories();
                        // If the picker returns no data, data.getData() throws a
                        // NullPointerException, and the catch below swallows it.
                        String selectedImagePath = WallpaperApp.getPathFromUri(this, data.getData());

                        BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                        bitmapOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // The full picked image is kept in WallpaperApp.cachedBitmap at four bytes
                        // per pixel. For example, a 2000 by 1500 photo takes 12,000,000 bytes.
                        WallpaperApp.cachedBitmap = BitmapFactory.decodeFile(selectedImagePath, bitmapOpts);

                        Intent cropImageIntent = new Intent(getApplicationContext(), ImageEditActivity.class);
                        cropImageIntent.putExtra("image-path", selectedImagePath);
                        // An aspect ratio of 3 to 3 asks the editor for a square crop, which suits
                        // one cube face.
                        cropImageIntent.putExtra("aspectX", 3);
                        cropImageIntent.putExtra("aspectY", 3);
                        // The editor's result comes back under request code 1112, handled in the
                        // next case.
                        startActivityForResult(cropImageIntent, 1112);

                    }
                    catch (Exception e)
                    {
                        // a failed pick or decode is ignored
                    }
                    break;

                case 1112:
                    // A missing "image-path" extra means no crop was delivered, so nothing is
                    // saved.
                    String croppedImagePath = data.getStringExtra("image-path");
                    if (croppedImagePath == null) {
                        return;
                    }
                    try {
                        // If the cropped file cannot be decoded, decodeFile returns null and .copy
                        // throws a NullPointerException, which is caught below. Copying to RGB_565
                        // halves the memory: a 1000 by 1000 crop drops from 4,000,000 to 2,000,000
                        // bytes, at the cost of the alpha channel.
                        WallpaperApp.cachedBitmap = BitmapFactory.decodeFile(croppedImagePath).copy(Bitmap.Config.RGB_565, false);
                        // The task reads WallpaperApp.cachedBitmap and WallpaperApp.selectedFace.
                        // Both must be set before execute, which both preceding cases ensure.
                        new SaveImageTask().execute();
                    }
                    catch(OutOfMemoryError e){e.printStackTrace(); return;}
                                                   catch(ArrayIndexOutOfBoundsException e){e.printStackTrace(); return;}
                                                                catch(ActivityNotFoundException e){e.printStackTrace(); return;}
                                                                          catch(Resources.NotFoundException e){e.printStackTrace(); return;}
                                                                              catch(NullPointerException e){e.printStackTrace(); return;}
                                                                                      catch(StackOverflowError e){e.printStackTrace(); return;}
                    // SaveImageTask reloads the screen once the face is written
                    break;

                // Any result under request code 1003 restarts this screen with no animation.
                // finish runs first, so the old instance leaves the back stack.
                case 1003:
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    break;
            }
        }
    }






    /**
     * Saves WallpaperApp.cachedBitmap as the JPEG for face WallpaperApp.selectedFace, then
     * restarts the activity so the new image shows.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the user cannot leave the screen while the file
            // is being written.
            progressDialog = new ProgressDialog( CubeImageActivity.this);
            progressDialog.setMessage(getResources().getString( R.string.please_wait_ ));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // StoragePaths.cubeDir is the folder of every face (CubeImagePaths.imagePathN), so the
            // file checked here is the one doInBackground writes.
            File imageDir = new File(StoragePaths.cubeDir + File.separator +
                    "mypic" + WallpaperApp.selectedFace + ".jpg");

            // The old face file is deleted here, on the main thread, before doInBackground writes
            // the new one.
            if(imageDir.exists())
            {
                try {
                    imageDir.delete();
                }
                catch(OutOfMemoryError e){e.printStackTrace();}
                catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}
                catch(ActivityNotFoundException e){e.printStackTrace();}
                catch(Resources.NotFoundException e){e.printStackTrace();}
                catch(NullPointerException e){e.printStackTrace();}
                catch(StackOverflowError e){e.printStackTrace();}
            }
        }

        @Override
        public Void doInBackground(Void... params)
        {
            // The directories are created again from the background thread, in case they are
            // missing by the time the file is written.
            WallpaperApp.createAppDirectories();

            // WallpaperApp.selectedFace is the face number 1 to 6; any other value matches no
            // branch, leaves imageFile null and makes the
            // FileOutputStream below throw, which the catch absorbs.
            if(WallpaperApp.selectedFace == 1)
            {
                File cubeImagePath1 = new File(CubeImagePaths.imagePath1);
                cubeImagePath1.delete();
            }
            else if(WallpaperApp.selectedFace == 2)
            {
                File cubeImage2 = new File(CubeImagePaths.imagePath2);
                cubeImage2.delete();
            }
            else if(WallpaperApp.selectedFace == 3)
            {
                File cubeImage3 = new File(CubeImagePaths.imagePath3);
                cubeImage3.delete();
            }
            else if(WallpaperApp.selectedFace == 4)
            {
                File cubeImage4 = new File(CubeImagePaths.imagePath4);
                cubeImage4.delete();
            }
            else if(WallpaperApp.selectedFace == 5)
            {
                File cubeImage5 = new File(CubeImagePaths.imagePath5);
                cubeImage5.delete();
            }
            else if(WallpaperApp.selectedFace == 6)
            {
                File cubeImage6 = new File(CubeImagePaths.imagePath6);
                cubeImage6.delete();
            }

            // The face folder is deleted (which only succeeds while it is empty) and made again
            // with mkdirs, so the JPEG always has a folder to be written into.
            if(WallpaperApp.selectedFace == 1)
            {
                File cubeImagePath1 = new File(CubeImagePaths.imagePath1);
                cubeImagePath1.mkdirs();
            }
            else if(WallpaperApp.selectedFace == 2)
            {
                File cubeImage2 = new File(CubeImagePaths.imagePath2);
                cubeImage2.mkdirs();
            }
            else if(WallpaperApp.selectedFace == 3)
            {
                File cubeImage3 = new File(CubeImagePaths.imagePath3);
                cubeImage3.mkdirs();
            }
            else if(WallpaperApp.selectedFace == 4)
            {
                File cubeImage4 = new File(CubeImagePaths.imagePath4);
                cubeImage4.mkdirs();
            }
            else if(WallpaperApp.selectedFace == 5)
            {
                File cubeImage5 = new File(CubeImagePaths.imagePath5);
                cubeImage5.mkdirs();
            }
            else if(WallpaperApp.selectedFace == 6)
            {
                File cubeImage6 = new File(CubeImagePaths.imagePath6);
                cubeImage6.mkdirs();
            }

            // index is a copy of WallpaperApp.selectedFace, so the file chosen below matches the
            // face cleared above, unless that static changes in between.
            int index = WallpaperApp.selectedFace;

            // The image written to disk is the one returned by ImageUtils.scaleBitmap for
            // cachedBitmap with 512, not cachedBitmap itself.
            Bitmap resultBitmap = ImageUtils.scaleBitmap(WallpaperApp.cachedBitmap, 512);
            File imageFile = null;
            if(index == 1)
                imageFile = new File(CubeImagePaths.imagePath1 + File.separator + "mypic1.jpg");
            else if(index == 2)
                imageFile = new File(CubeImagePaths.imagePath2 + File.separator + "mypic2.jpg");
            else if(index == 3)
                imageFile = new File(CubeImagePaths.imagePath3 + File.separator + "mypic3.jpg");
            else if(index == 4)
                imageFile = new File(CubeImagePaths.imagePath4 + File.separator + "mypic4.jpg");
            else if(index == 5)
                imageFile = new File(CubeImagePaths.imagePath5 + File.separator + "mypic5.jpg");
            else if(index == 6)
                imageFile = new File(CubeImagePaths.imagePath6 + File.separator + "mypic6.jpg");
            try
            {
                // JPEG quality runs from 0 to 100, and 70 trades some detail for a smaller file.
                // Face 2, for example, is written as mypic2.jpg inside CubeImagePaths.imagePath2.
                FileOutputStream fos = new FileOutputStream(imageFile);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                fos.flush();
                fos.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // Recycle frees the pixel memory of resultBitmap, so it must not be drawn or
            // compressed after this line.
            resultBitmap.recycle();

            // The media scanner indexes the new file so that other apps can see it. The task
            // itself is passed to ScanCompleteListener.
            MediaScannerConnection.scanFile(
                    CubeImageActivity.this,
                    new String[]{imageFile.getPath()},
                    null,
                    new ScanCompleteListener(this));

            return  null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before finish, while the activity window still exists.
            progressDialog.dismiss();



            // The activity restarts with both transitions set to none, so the previews reload in a
            // fresh onCreate and look as if they refreshed in place.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }




    /**
     * Returning true makes the inflated menu_main items appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Both onCreateView overrides only pass the call to the superclass.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


     @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Handle item selection
        if(item.getItemId() == android.R.id.home)
        {
            try {
                // onBackPressed finishes this screen and opens MainMenuActivity. Returning true
                // marks the up button as handled.
                onBackPressed();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return true;
        }

        else if(item.getItemId() == R.id.share_app)
        {
            // The share text is joined with the store link by AppHelper.joinText and sent to any app
            // that accepts plain text.
            String content =  "Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!";

            String url = "https://play.google.com/store/apps/details?id=com.example.myphotomulticubelivewall";
            String text = AppHelper.joinText(content, url);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The send intent goes straight to startActivity, with no chooser created here.
            startActivity(intent);
        }
        else if(item.getItemId() == R.id.moreapp)
        {
            try {
                // Opens the developer's store listing. If no app can handle the link, the catch
                // shows a toast instead of crashing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext()," unable to find market app",
                        Toast.LENGTH_LONG).show();
            }
        }
        else if(item.getItemId() == R.id.rate_us)
        {

            try {
                // Opens this app's store page for rating, with the same toast when no app can open
                // the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.myphotomulticubelivewall"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }


        }

        // The share, more-apps and rate items fall through to here as well, so for them the return
        // value comes from the superclass rather than true.
        return super.onOptionsItemSelected(item);

    }
}
