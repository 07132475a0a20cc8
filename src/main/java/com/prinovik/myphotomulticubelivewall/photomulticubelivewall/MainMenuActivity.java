/*
 * Main menu screen of a cube live wallpaper app. onCreate creates the storage folders, loads the
 * six cube face images, asks for storage permission, sets up the toolbar, banner and native ads,
 * and wires the buttons. Two interstitial ads gate two actions: when one is loaded, a tap shows
 * it, and its onAdClosed() callback then does the deferred action, opening CubeImageActivity or
 * the live wallpaper preview. A background image arrives in onActivityResult as request 1004, goes
 * to ImageEditActivity, comes back as 1113, and SaveTempImageTask then scales and saves it off the
 * UI thread.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.util.ImageUtils;
import app.cubewall.WallpaperApp;
import app.cube.wall.helper.BackgroundChoiceListener;
import app.cube.wall.helper.RateAppListener;
import app.cube.wall.helper.FeedbackListener;
import app.cube.wall.helper.LaterListener;
import app.cube.wall.helper.NativeAdListener;
import app.cube.wall.helper.AdListenerImpl;
import app.cube.wall.helper.MediaScanListener;
import app.cubewall.StoragePaths;
import app.collage.EmojiItem;

import com.google.android.gms.ads.AdView;
import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.SelectFrameActivity;
import com.prinovik.myphotomulticubelivewall.mycreation.Activity_My_Creation;

import java.io.File;
import java.io.FileOutputStream;

@SuppressLint({"NewApi"})
@TargetApi(3)
public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {
    // Banner view; its load starts in onCreate, and the listener there makes it visible once an ad
    // arrives.
    public AdView adView;
    public UnifiedNativeAd nativeAd;
    // Interstitial shown before CubeImageActivity opens. Its onAdClosed() opens that screen, so
    // the click handler must not also open it when it calls show().
    public InterstitialAd cubeImageAd;
    // Interstitial shown before the live wallpaper preview; closing it calls runSetLiveWallpaper.
    // It uses the same ad unit id resource as cubeImageAd.
    public InterstitialAd previewAd;
    // Edited image decoded in onActivityResult for request 1113 and read by
    // SaveTempImageTask.doInBackground, so it must be assigned before the task is executed.
    public Bitmap photoBitmap;
    public ImageView photoButton, settingButton, studioButton;
    public LinearLayout nativeAdContainer;
    public CardView cardView;
    public int counter;

    public MainMenuActivity() {
    }

    // Does not call super, so Back never closes the screen directly. It shows a three-button
    // dialog, and listener objects that receive this activity handle the choices.
    @Override
    public void onBackPressed() {
        String title = this.getString(R.string.app_name);
        String message = this.getString(R.string.rate_app_message);
        new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.dialog_app_rate), new RateAppListener(this))
                .setNegativeButton(getString(R.string.dialog_your_feedback), new FeedbackListener(this))
                .setNeutralButton(getString(R.string.dialog_ask_later), new LaterListener(this))
                .setMessage(message)
                .setTitle(title).create().show();
    }

    // Dispatches taps by view id. Ids that are not listed fall to default and do nothing; the cube
    // image branch returns while the others break, with the same effect.
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCubeImage:
                // When cubeImageAd.isLoaded() is true, cubeImageAd.show() runs instead of opening the
                // screen. The listener set in onCreate then opens CubeImageActivity from onAdClosed(), so
                // that screen is reached on both paths.
                if (cubeImageAd != null && cubeImageAd.isLoaded())
                    cubeImageAd.show();
                else {
                    try {
                        startActivity(new Intent(this, CubeImageActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // If previewAd is loaded, showing it defers setLiveWallpaper to onAdClosed();
            // otherwise the wallpaper screen opens directly. If no app handles the
            // change-wallpaper intent, the generic live wallpaper chooser is tried with request
            // code 1, and a second failure is ignored.
            case R.id.btnPreview:
                try {
                    if (previewAd != null && previewAd.isLoaded())
                        previewAd.show();
                    else
                        setLiveWallpaper();
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 1);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
                break;
            case R.id.btnbackgroundimage:
                // setItems reports the tapped position; the same array is handed to
                // BackgroundChoiceListener together with this activity.
                String[] items = {"Gallery", "Custom"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.choose_action);
                builder.setItems(items, new BackgroundChoiceListener(this, items));
                builder.show();
                break;
            case R.id.btnrate:
                // Opens the store listing through ACTION_VIEW; when no app can handle it, a toast
                // is shown instead of crashing.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cubewallpaper");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.feedback:
                // Delegates to the static helper; any failure inside it is only logged.
                sendFeedbackEmail(this);
                break;
            case R.id.shareapp:
                String appurl = "https://play.google.com/store/apps/details?id=com.example.cubewallpaper";
                String share = "Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!" + appurl;
                // Plain text share whose message is the promo text with the store link appended
                // directly, with no space between them.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(shareIntent);
                break;
            default:
                return;
        }
    }

    // Order matters here: the folders exist before the face images load, the toolbar is installed
    // before getSupportActionBar() is used, and each interstitial gets its listener in this method
    // before a tap can show it.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_menu);

        // Runs before the face images load, and again before each save below, so the folders exist
        // whenever they are used.
        WallpaperApp.createAppDirectories();
        SharedPreferences.Editor editor = getSharedPreferences("SharePrefCube", 0).edit();

        // Loads faces 1 through 6 in turn. Each exception is swallowed separately, so a failure on
        // one face does not stop the remaining ones from loading.
        for (int i = 1; i <= 6; i++) {
            try {
                ImageUtils.loadFaceImage(i, this);
            } catch (Exception e) {
            }

        }

        // Runtime permissions only exist from API 23. Both are asked only when write access is
        // not yet granted, so read access is never requested on its own.
        if (Build.VERSION.SDK_INT >= 23) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so this branch runs only when
            // write access is missing. Request code 1 is the same one checkStoragePermission uses.
            if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                try {
                    // One request for both: a second request while one is pending is refused.
                    this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar gets the app name here, but the action bar title is cleared to null right
        // after the toolbar is installed.
        toolbar.setTitle(R.string.app_name);

        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        // getSupportActionBar() is called again below rather than reused. Both calls happen after
        // setSupportActionBar(toolbar), so they see the toolbar that was just installed.
        getSupportActionBar().setTitle(null);
        final ActionBar actionBar = getSupportActionBar();
        // No up arrow on the main screen. Elevation is set only from Lollipop on, the API level
        // that has this call.
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            actionBar.setElevation(25);

        // Assigned before the native ad request below is made, so the container is already set
        // when any load callback runs.
        nativeAdContainer = (LinearLayout) findViewById(R.id.llnative);

        NativeAdListener unifiedNativeAdLoadedListener = new NativeAdListener(this);
        AdListenerImpl adListener = new AdListenerImpl(this);
        // Native ad loader: loaded ads go to NativeAdListener and load events to AdListenerImpl,
        // and both receive this activity.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ad_id_native))
                .forUnifiedNativeAd(unifiedNativeAdLoadedListener)
                .withAdListener(adListener)
                .build();
        // One native ad request per onCreate; the loader is not kept in a field.
        adLoader.loadAd(new AdRequest.Builder().build());

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner only becomes visible once the callback onAdLoaded() fires. On error,
        // onAdFailedToLoad() leaves it as laid out.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

        });


        // These three image buttons use their own listeners instead of the activity's onClick.
        photoButton = (ImageView) this.findViewById(R.id.btn3photo);
        studioButton = (ImageView) this.findViewById(R.id.btn_studio);
        settingButton = (ImageView) this.findViewById(R.id.btnseting);

        // Unlike the photo and studio buttons, settings opens without a storage permission check.
        settingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Cube_SettingActivity.class);
                startActivity(i);
            }
        });

        this.photoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // When permission is missing, this only requests it and returns. Nothing retries
                // the tap after a grant, because onRequestPermissionsResult just calls super, so
                // the user has to tap again.
                if (!checkStoragePermission())
                    return;
                else {
                    try {
                        // Any exception while starting SelectFrameActivity is printed, and the
                        // screen stays on the menu.
                        startActivity(new Intent().setClass(getApplicationContext(), SelectFrameActivity.class));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });

        this.studioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same gate as the photo button: without write permission, the tap requests it and
                // does nothing else.
                if (!checkStoragePermission())
                    return;

                try {
                    // The folder checked is DCIM/<app name>/ on external storage. Both branches
                    // open Activity_My_Creation, so whether the folder exists, can be listed or is
                    // empty does not change where the user goes.
                    File file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/DCIM/").append(getApplicationContext().getResources().getString(R.string.app_name)).append("/").toString());
                    if ((!file.exists() || file.listFiles() == null || file.listFiles().length <= 0))
                        startActivity(new Intent(getApplicationContext(), Activity_My_Creation.class));
                    else
                        startActivity(new Intent(getApplicationContext(), Activity_My_Creation.class));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }


        });



        //#### Create cubeImage alertad ####//
        cubeImageAd = new InterstitialAd(MainMenuActivity.this);
        // The ad unit id is set before the listener and the load, because loadAd needs an id
        // already set.
        cubeImageAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // onAdClosed() resumes the action that the click deferred when cubeImageAd.isLoaded() was true.
        cubeImageAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openCubeImageActivity(MainMenuActivity.this);
            }
        });

        // A new request is made only when both isLoading() and isLoaded() are false, so a pending or already
        // ready object is not asked again.
        if (!cubeImageAd.isLoading() && !cubeImageAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            cubeImageAd.loadAd(interstitialRequest);
        }

        //#### Create preview alertad ####//
        previewAd = new InterstitialAd(MainMenuActivity.this);
        previewAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // Closing this ad resumes the preview tap by opening the live wallpaper screen through the
        // static helper.
        previewAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                runSetLiveWallpaper(MainMenuActivity.this);
            }

        });

        // Same guard as for cubeImageAd: at most one request per fresh object.
        if (!previewAd.isLoading() && !previewAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            previewAd.loadAd(interstitialRequest);
        }


        cardView = (CardView) findViewById(R.id.card);


        // Stores the app name in EmojiItem's static appName field, which every user of that class
        // shares.
        EmojiItem.appName = getResources().getString(R.string.app_name);

    }

    // Static so that listeners holding the activity can call it; any exception from startActivity
    // is printed and the menu stays open.
    public static void openCubeImageActivity(MainMenuActivity activity) {
        try {
            activity.startActivity(new Intent(activity, CubeImageActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens BackGroundActivity. Only the listed throwable types are caught and printed, so any
    // other exception reaches the caller.
    public static void openBackgroundActivity(MainMenuActivity activity) {
        try {
            activity.startActivity(new Intent(activity, BackGroundActivity.class));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
    }

    // Static wrapper used by previewAd's onAdClosed(). Unlike the click path, nothing here catches
    // an ActivityNotFoundException from setLiveWallpaper.
    public static void runSetLiveWallpaper(MainMenuActivity activity) {
        activity.setLiveWallpaper();
    }


    // Starts the store page without a try block, so on a device with no app for ACTION_VIEW on
    // this link, ActivityNotFoundException goes to the caller.
    public static void openPlayStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.cubewallpaper"));
        context.startActivity(intent);
    }

    // Fills in the recipient and subject, plus a body listing the OS release, app versionName,
    // brand, model and manufacturer. The message/rfc822 type limits the chooser to email apps. Any
    // exception, such as a failed package lookup, is only logged, and no chooser appears.
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@cubewall.example"});
        intent.putExtra(Intent.EXTRA_CC, "");
        try {
            String appversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for 3D Cube Photo Live Wallpaper App");
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------\n Device OS: Android \n Device OS version: " + Build.VERSION.RELEASE + "\n App Version: " + appversion + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER);
            intent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }

    }

    // Returns true below API 23, where storage permission is granted at install. Otherwise, when
    // write access is missing, it starts a request with code 1 and returns false at once without
    // waiting for the answer.
    @SuppressLint({"NewApi"})
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (writePermission != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return false;
            }
        }
        return true;
    }


    // Result code 0 is RESULT_CANCELED, so cancelled results are ignored. Request 1004 hands the
    // picked image to the editor, whose result arrives as 1113 and is saved in the background.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != 0) {
            Intent i;
            String imagePath, imgPath;
            switch (requestCode) {
                case 1113:
                    // Edited image returned: save it as the wallpaper background
                    try {
                        // Same key name as the extra passed to the editor in the 1004 branch.
                        imagePath = data.getStringExtra("image-path");
                        if (imagePath != null)
                            try {
                                // Decoded, then copied to an immutable RGB_565 bitmap, which uses
                                // 2 bytes per pixel instead of 4. If decoding returns null, copy
                                // throws NullPointerException, which is caught below, and no save
                                // runs.
                                photoBitmap = BitmapFactory.decodeFile(imagePath).copy(Bitmap.Config.RGB_565, false);
                                // Started only after photoBitmap is set, because the task reads
                                // that field.
                                new SaveTempImageTask().execute();
                                break;
                            } catch (OutOfMemoryError error) {
                                error.printStackTrace();
                                break;
                            } catch (ArrayIndexOutOfBoundsException error) {
                                error.printStackTrace();
                                break;
                            } catch (ActivityNotFoundException error) {
                                error.printStackTrace();
                                break;
                            } catch (Resources.NotFoundException error) {
                                error.printStackTrace();
                                break;
                            } catch (NullPointerException error) {
                                error.printStackTrace();
                                break;
                            } catch (StackOverflowError error) {
                                error.printStackTrace();
                                break;
                            }
                        break;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        break;
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                        break;
                    } catch (ActivityNotFoundException error) {
                        error.printStackTrace();
                        break;
                    } catch (Resources.NotFoundException error) {
                        error.printStackTrace();
                        break;
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                        break;
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                        break;
                    }
                case 1004:
                    // Picked image: open it in the editor
                    try {
                        try {
                            // Folders are created again here before the picked file is read.
                            WallpaperApp.createAppDirectories();
                            // The Uri is turned into a file path and decoded in ARGB_8888 into the
                            // static WallpaperApp.cachedBitmap. The path itself goes to the editor
                            // as image-path.
                            imgPath = WallpaperApp.getPathFromUri(this, data.getData());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            WallpaperApp.cachedBitmap = BitmapFactory.decodeFile(imgPath, options);
                            i = new Intent(getApplicationContext(), ImageEditActivity.class);
                            i.putExtra("image-path", imgPath);
                            // aspectX and aspectY are equal, so the pair 3:3 reduces to a 1:1
                            // ratio.
                            i.putExtra("aspectX", 3);
                            i.putExtra("aspectY", 3);
                            // Request code 1113 routes the editor's result back to the first case
                            // of this switch.
                            startActivityForResult(i, 1113);
                            break;
                        } catch (Exception error) {
                        }
                        // Any exception, for example a null data Intent or a file that cannot be
                        // read, ends this case silently.
                        break;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        break;
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                        break;
                    }
                // Other request codes, including 1 from the wallpaper screens, are not handled.
                default:
                    return;
            }


        }
    }

    // Opens the system preview with CubeLaucher as the live wallpaper, through
    // ACTION_CHANGE_LIVE_WALLPAPER. Request code 1 is not handled in onActivityResult. Throws
    // ActivityNotFoundException when no app handles the intent.
    public final void setLiveWallpaper() {
        ComponentName componentName = new ComponentName(this, CubeLaucher.class);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
        startActivityForResult(intent, 1);
    }

    // Saves the edited background to a fixed temp file. As an inner class it holds
    // MainMenuActivity.this: onPreExecute shows a blocking dialog on the UI thread, doInBackground
    // writes the file, and onPostExecute dismisses the dialog and records the choice in
    // preferences.
    public class SaveTempImageTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(MainMenuActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait_));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            WallpaperApp.createAppDirectories();
            // Fixed name tempIMG.jpg in StoragePaths.tempDir. Any previous file is deleted first,
            // and the delete result is ignored.
            File file = new File(StoragePaths.tempDir + File.separator + "tempIMG.jpg");

            if (file.exists()) {
                try {
                    file.delete();
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException error) {
                    error.printStackTrace();
                } catch (ActivityNotFoundException error) {
                    error.printStackTrace();
                } catch (Resources.NotFoundException error) {
                    error.printStackTrace();
                } catch (NullPointerException error) {
                    error.printStackTrace();
                } catch (StackOverflowError error) {
                    error.printStackTrace();
                }
            }

            // The image is scaled to 512 on its longer side before saving, then compressed as JPEG at quality
            // 70 of 100. The scaled copy is recycled afterwards. photoBitmap itself is kept.
            Bitmap mBitmap = ImageUtils.scaleBitmap(photoBitmap, 512);
            FileOutputStream fOut = null;
            try {
                // Writes a fresh file at the same path. Any I/O error is printed, and the task
                // still goes on to recycle and scan.
                fOut = new FileOutputStream(new File(StoragePaths.tempDir + File.separator + "tempIMG.jpg"));
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBitmap.recycle();
            // Tells the media scanner about the new file; the callback goes to a MediaScanListener
            // built with this task.
            MediaScannerConnection.scanFile(MainMenuActivity.this, new String[]{StoragePaths.tempDir + File.separator + "tempIMG.jpg"}, null, new MediaScanListener(SaveTempImageTask.this));

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the dialog shown in onPreExecute can be dismissed here.
            progressDialog.dismiss();

            try {
                SharedPreferences.Editor editor = MainMenuActivity.this.getSharedPreferences("SharePrefCube", 0).edit();
                // Stores the value "0" under wallpaper_bgs in the SharePrefCube file. commit()
                // writes synchronously on the UI thread, unlike apply().
                editor.putString("wallpaper_bgs", "0");
                editor.commit();
                ImageUtils.showToast(MainMenuActivity.this.getApplicationContext(), "Background change successfully.", 0, 1);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError error) {
                error.printStackTrace();
            }
        }
    }


    // Returning true makes the inflated menu visible.
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // Handles rate, more apps and share, then always returns super's result, including for the
    // items handled here.
    public boolean onOptionsItemSelected(MenuItem item) {
        Uri uri;
        Intent shareIntent;
        Intent intent;
        if (item.getItemId() == R.id.rate_us) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cubewallpaper");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens the developer's store page, with the same toast fallback as the rating item.
            uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.share_app) {
            String app_url_share = "https://play.google.com/store/apps/details?id=com.example.cubewallpaper";
            String shareBody = "Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!" + app_url_share;

            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // Unlike the two store links, this start is not wrapped in a try block.
            startActivity(shareIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    // Only forwards to super, and no grant result is acted on, so a gated button has to be tapped
    // again after permission is given.
    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // Passes straight through to the framework's view inflation hook, with no change in behaviour.
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    // Variant that also receives the parent view; it too passes straight through.
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }




}
