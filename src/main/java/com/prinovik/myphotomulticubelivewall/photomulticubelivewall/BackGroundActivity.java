/*
 * Lets the user pick one of fifteen background images by tapping it, stores the choice as a string
 * from "1" to "15" under the "wallpaper_bgs" preference, and then opens MainMenuActivity. onCreate
 * links the image views to onClick, sets up the toolbar, starts two native ad loads, and prepares
 * an interstitial ad that requests a new one whenever it is closed. onClick maps each tapped view
 * to its number and passes it to applyBackground, which commits the preference, starts the next
 * screen and shows the interstitial if one is ready. The options menu offers back navigation,
 * sharing and two store links.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.cubewall.BackGroundListenerB;
import app.cubewall.BackGroundPageListener;
import app.cubewall.PrefsHelper;
import app.cubewall.common.helpers.NativeAdLoadedListener;
import app.cubewall.common.helpers.SecondNativeAdLoadedListener;
import app.util.ImageUtils;

import com.prinovik.myphotomulticubelivewall.R;

/**
 * One listener instance, this activity, serves all fifteen image views and tells them apart by
 * view id in onClick.
 */
public class BackGroundActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Not assigned anywhere in this class; the ad listeners built in onCreate receive a reference
     * to this activity.
     */
    public UnifiedNativeAd nativeAd;
    public LinearLayout nativeAdLayout;
    public InterstitialAd interstitialAd;
    /**
     * Created in onCreate before any click listener is attached, because applyBackground writes
     * through its editor field.
     */
    public PrefsHelper prefsHelper;
    public LinearLayout nativeAdLayout2;

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_custom);
        // The helper must exist before the views below get listeners, or an early tap would reach
        // applyBackground with a null prefsHelper.
        prefsHelper = new PrefsHelper(this);

        wallpaperView1 = (ImageView) findViewById(R.id.wallbacks1);
        wallpaperView2 = (ImageView) findViewById(R.id.wallbacks2);
        wallpaperView3 = (ImageView) findViewById(R.id.wallbacks3);
        wallpaperView4 = (ImageView) findViewById(R.id.wallbacks4);
        wallpaperView5 = (ImageView) findViewById(R.id.wallbacks5);
        wallpaperView6 = (ImageView) findViewById(R.id.wallbacks6);
        wallpaperView7 = (ImageView) findViewById(R.id.wallbacks7);
        wallpaperView8 = (ImageView) findViewById(R.id.wallbacks8);
        wallpaperView9 = (ImageView) findViewById(R.id.wallbacks9);
        wallpaperView10 = (ImageView) findViewById(R.id.wallbacks10);
        wallpaperView11 = (ImageView) findViewById(R.id.wallbacks11);
        wallpaperView12 = (ImageView) findViewById(R.id.wallbacks12);
        wallpaperView13 = (ImageView) findViewById(R.id.wallbacks13);
        wallpaperView14 = (ImageView) findViewById(R.id.wallbacks14);
        wallpaperView15 = (ImageView) findViewById(R.id.wallbacks15);
        // A new image view needs both a findViewById line above and a matching case in onClick, or
        // taps on it do nothing.
        wallpaperView1.setOnClickListener(this);
        wallpaperView2.setOnClickListener(this);
        wallpaperView3.setOnClickListener(this);
        wallpaperView4.setOnClickListener(this);
        wallpaperView5.setOnClickListener(this);
        wallpaperView6.setOnClickListener(this);
        wallpaperView7.setOnClickListener(this);
        wallpaperView8.setOnClickListener(this);
        wallpaperView9.setOnClickListener(this);
        wallpaperView10.setOnClickListener(this);
        wallpaperView11.setOnClickListener(this);
        wallpaperView12.setOnClickListener(this);
        wallpaperView13.setOnClickListener(this);
        wallpaperView14.setOnClickListener(this);
        wallpaperView15.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // setSupportActionBar must run before getSupportActionBar, otherwise the getter returns
        // null and the next calls would throw. Setting the title to null afterwards keeps the
        // action bar from drawing the default title text.
        setSupportActionBar(toolbar);
        ActionBar titleBar = getSupportActionBar();
        titleBar.setTitle(null);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        // Elevation is applied only on API 21 and later; older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bar.setElevation(25.0F);
        }

        nativeAdLayout = (LinearLayout) findViewById(R.id.llnative);
        nativeAdLayout2 = (LinearLayout) findViewById(R.id.llnative2);

        // First native ad: build the loader and request an ad
        String nativeAdId = getString(R.string.ad_id_native);
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        BackGroundListenerB adListener = new BackGroundListenerB(this);
        // Each loader gets its own pair of listeners, both given this activity; loadAd only starts
        // an asynchronous request, and results arrive later through those listeners.
        AdLoader nativeAdLoader = new AdLoader.Builder(this, nativeAdId)
                .forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());

        // Second native ad: same setup with its own listeners
        String nativeAdId2 = getString(R.string.ad_id_native);
        SecondNativeAdLoadedListener nativeAdListener2 = new SecondNativeAdLoadedListener(this);
        BackGroundPageListener adListener2 = new BackGroundPageListener(this);
        AdLoader nativeAdLoader2 = new AdLoader.Builder(this, nativeAdId2)
                .forUnifiedNativeAd(nativeAdListener2)
                .withAdListener(adListener2)
                .build();
        nativeAdLoader2.loadAd(new AdRequest.Builder().build());

        // The interstitial has to be assigned before loadInterstitialAd runs below, since that
        // method calls into it with no null check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request the next interstitial once this one is gone
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For this id the method returns true after onBackPressed, and any exception is printed
        // rather than thrown. Every other branch falls through to the superclass result.
        if (item.getItemId() == 16908332) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String shareText = "Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!" + "https://play.google.com/store/apps/details?id=com.example.cubewallpaper";
            // A plain text send intent; the system decides which apps can receive it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(intent);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Studio");
            Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
            // If no app can open the link, a toast is shown instead of the activity crashing.
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cubewallpaper");
            Intent myAppLinkToMarket2 = new Intent("android.intent.action.VIEW", uri2);
            try {
                startActivity(myAppLinkToMarket2);
            } catch (ActivityNotFoundException e3) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    public void applyBackground(String position) {
        // For example, tapping the fifth image stores "5". commit writes synchronously and runs
        // before the try block, so the choice is saved even when a later step in the try fails.
        prefsHelper.editor.putString("wallpaper_bgs", position);
        prefsHelper.editor.commit();
        // If startActivity throws, the interstitial and the toast are skipped. Each caught error
        // is printed and swallowed, so the user stays on this screen.
        try {
            startActivity(new Intent(BackGroundActivity.this, MainMenuActivity.class));
            showInterstitialAd();
            ImageUtils.showToast(getApplicationContext(), "Background change successfully", 0, 1);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
        } catch (Resources.NotFoundException e4) {
            e4.printStackTrace();
        } catch (NullPointerException e5) {
            e5.printStackTrace();
        } catch (StackOverflowError e6) {
            e6.printStackTrace();
        }
    }


    /**
     * Does nothing when interstitialAd is null or isLoaded() reports false, so calling it more than once
     * is harmless.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public ImageView wallpaperView1;
    public ImageView wallpaperView2;
    public ImageView wallpaperView3;
    public ImageView wallpaperView4;
    public ImageView wallpaperView5;
    public ImageView wallpaperView6;
    public ImageView wallpaperView7;
    public ImageView wallpaperView8;
    public ImageView wallpaperView9;
    public ImageView wallpaperView10;
    public ImageView wallpaperView11;
    public ImageView wallpaperView12;
    public ImageView wallpaperView13;
    public ImageView wallpaperView14;
    public ImageView wallpaperView15;

    @Override
    public void onClick(View view) {
        // For example, a tap on wallbacks12 stores "12" and then calls showInterstitialAd again
        // after applyBackground has already done so. In the cases that call it first, the ad check
        // runs before the next activity starts. Every extra call passes through the same guard.
        int id = view.getId();
        switch (id) {
            case R.id.wallbacks1:
                applyBackground("1");
                this.showInterstitialAd();
                return;
            case R.id.wallbacks10:
                this.showInterstitialAd();
                applyBackground("10");
                return;
            case R.id.wallbacks11:
                applyBackground("11");
                return;
            case R.id.wallbacks12:
                applyBackground("12");
                this.showInterstitialAd();
                return;
            case R.id.wallbacks13:
                applyBackground("13");
                return;
            case R.id.wallbacks14:
                this.showInterstitialAd();
                applyBackground("14");
                return;
            case R.id.wallbacks15:
                this.showInterstitialAd();
                applyBackground("15");
                return;
            case R.id.wallbacks2:
                applyBackground("2");
                return;
            case R.id.wallbacks3:
                this.showInterstitialAd();
                applyBackground("3");
                return;
            case R.id.wallbacks4:
                applyBackground("4");
                return;
            case R.id.wallbacks5:
                applyBackground("5");
                return;
            case R.id.wallbacks6:
                this.showInterstitialAd();
                applyBackground("6");
                return;
            case R.id.wallbacks7:
                applyBackground("7");
                return;
            case R.id.wallbacks8:
                this.showInterstitialAd();
                applyBackground("8");
                return;
            case R.id.wallbacks9:

                applyBackground("9");
                return;
            // Ids of views not listed here are ignored.
            default:
        }
    }

    @Override
    public void onResume() {
        // This and the next two lifecycle overrides only forward to the superclass and add no
        // behavior of their own.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        // Both onCreateView overloads return the superclass result unchanged.
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    /**
     * Sends a new request only when both isLoading() and isLoaded() are false, so repeated calls from onCreate
     * and the dismiss callback never stack requests.
     */
    public final void loadInterstitialAd() {
        // For example, after onAdClosed both checks report false, so a fresh request is sent. A
        // second call while that request is still pending sees isLoading() true and does nothing.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
