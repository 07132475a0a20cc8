/*
 * Lets the user pick an image and returns it to the activity that started this screen for a
 * result. onCreate sets up the toolbar and hands galleryLayout to a GalleryLoader, with this
 * activity as its listener. It also requests a banner ad. When the loader reports a pick through
 * onImageSelected, the path goes back with RESULT_OK and the activity closes. The back key and the
 * toolbar up arrow instead close with result 0 (RESULT_CANCELED). The options menu shares a text
 * about the app or opens store pages.
 */
package com.prinovik.myphotomulticubelivewall;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.photocollage.editor.GalleryLoader;
import app.common.AppHelper;

import com.google.android.gms.ads.AdView;

public class GalleryActivity extends AppCompatActivity implements GalleryLoader.Listener {


    /**
     * Banner view looked up in onCreate; it is made visible only from the ad listener's onAdLoaded
     * callback.
     */
    public AdView adView;

    @Override
    public void onBackPressed() {
        // 0 equals RESULT_CANCELED, so the caller can tell a backed-out screen from a real pick.
        setResult(0);
        // finish() runs before the default back handling, which acts while this activity is
        // already closing.
        finish(); super.onBackPressed();
    }

    /**
     * Container handed to the GalleryLoader created in onCreate, along with this activity as its
     * listener.
     */
    public LinearLayout galleryLayout;

    // A picked image goes back to the caller as "path".
    @Override
    public void onImageSelected(String path) {
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        // setResult must come before finish so the caller receives the path when this activity
        // closes.
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbar_title =  toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("3D Photo Collage Editor");
        // The toolbar must be installed before getSupportActionBar() is read below, or there is no action bar to set
        // up.
        setSupportActionBar(toolbar);
        // Clearing the action bar title leaves the custom toolbar_title text as the only title
        // shown.
        getSupportActionBar().setTitle(null);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // setElevation exists only from API 21; the check keeps older devices from calling it,
        // which is why the NewApi lint warning is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            actionBar.setElevation(25);
        }
        this.galleryLayout = findViewById(R.id.lin_gallery_img);
        // The loader is not kept in a field; it reports back through onImageSelected because this
        // activity is passed as its listener.
        new GalleryLoader(this.galleryLayout, this);


        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = AppHelper.buildAdRequest();
        adView.loadAd(adRequest);
        // The ad view becomes visible only in onAdLoaded(), so a failed request (onAdFailedToLoad)
        // leaves the banner hidden with no retry.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is routed to onBackPressed, so it also closes with result 0, and
        // returning true marks the event handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            String sharebody= AppHelper.joinText("Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!", "https://play.google.com/store/apps/details?id=com.examplestudio.myphotomulticubelivewall");
            Intent sendIntent = new Intent();
            // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
            startActivity(sendIntent);
        }
        else if (item.getItemId() == R.id.moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // If no app can open the store link, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        else if (item.getItemId() == R.id.rate_us) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.myphotomulticubelivewall");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more-apps and rate items fall through here after their own work, so the
        // superclass result is what the framework gets.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
