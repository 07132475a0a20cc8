/*
 * Shows a grid of frame thumbnails and opens EditActivity with the chosen frame. onCreate fills
 * the grid from EmojiItem.frameThumbs and requests a banner ad. It also creates one interstitial
 * ad, loads it at once and reloads it each time it is closed. A tap goes to
 * FrameItemClickListener, which picks a frame group by grid position, stores its name in the
 * static EmojiItem.frameStyle and passes CubeWallApp.iconIds at that position as the "frame"
 * extra. It uses toggleCount to show the interstitial on some picks. The options menu offers the
 * same share, more-apps and rate actions as the gallery screen.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.collage.EmojiItem;
import app.collage.FrameAdapter;
import app.collage.CubeWallApp;
import app.common.AppHelper;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {

    /**
     * Grid that shows the frame thumbnails; its positions are the indexes the click listener works
     * with.
     */
    public GridView frameGrid;
    /**
     * One interstitial instance for the whole activity, created in onCreate and reloaded from its
     * own onAdClosed callback.
     */
    public InterstitialAd interstitialAd;
    /**
     * Counts editor launches from frame groups one to six; its parity decides whether a pick also
     * shows the interstitial. It starts at 0, and frame7 picks leave it unchanged.
     */
    public int toggleCount = 0;
    /**
     * Banner view that becomes visible only when onAdLoaded fires; a failed load leaves it as the
     * layout set it.
     */
    public AdView bannerAd;

    public static void checkActivity(SelectFrameActivity pcpeSelectFrameActivity) {
    }

    public static void showInterstitialAd(SelectFrameActivity pcpeSelectFrameActivity) {
        // The ad is shown only when the object exists and isLoaded() reports true; otherwise the pick
        // goes through with no ad.
        if (pcpeSelectFrameActivity.interstitialAd != null && pcpeSelectFrameActivity.interstitialAd.isLoaded()) {
            // Called only after the editor has been started by startActivity.
            pcpeSelectFrameActivity.interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {  super.onBackPressed();  }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_grid_frame);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbar_title =  toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("3D Photo Collage Editor");
        setSupportActionBar(toolbar);
        // Clearing the action bar title leaves the custom toolbar_title text as the only visible
        // title.
        getSupportActionBar().setTitle(null);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation exists only from API 21, hence the version check and the NewApi lint
            // suppression.
            actionBar.setElevation(25);
        }
        frameGrid = findViewById(R.id.pcpe_grid_3);
        ArrayList<Integer> frameIds = new ArrayList<>();
        // Grid thumbnails come from EmojiItem.frameThumbs, but clicks index CubeWallApp.iconIds.
        // Both arrays must stay in the same order and be long enough for every grid position.
        for (int id : EmojiItem.frameThumbs) {
            // Each int is boxed because FrameAdapter takes an ArrayList<Integer>.
            frameIds.add(id);
        }
        this.frameGrid.setAdapter(new FrameAdapter(this, R.layout.item_frame_adpter, frameIds));
        // FrameItemClickListener is an inner class, so it reads toggleCount and starts activities
        // through this instance.
        this.frameGrid.setOnItemClickListener(new FrameItemClickListener());

        bannerAd = findViewById(R.id.ad_view);
        AdRequest adRequest = AppHelper.buildAdRequest();
        bannerAd.loadAd(adRequest);
        // As on the gallery screen, a failed banner request is ignored and not retried.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }
        });


        // The listener is set before the first load at the end of onCreate, so every close of the
        // ad reaches onAdClosed.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // When the ad is closed, onAdClosed() runs checkActivity and requests the next ad, so one is ready
        // for the next alternate pick.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                SelectFrameActivity.checkActivity(SelectFrameActivity.this);
                loadInterstitialAd();
            }
        });
        this.loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        // Requests an ad only when none is loading or loaded, so the calls from onCreate and
        // onAdClosed never start a second request on top of one in progress.
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest adRequest = AppHelper.buildAdRequest();
            this.interstitialAd.loadAd(adRequest);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // The up arrow goes through onBackPressed, so it closes this screen like the back
                // key; returning true marks the event handled.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            String sharebody = AppHelper.joinText("Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!", "https://play.google.com/store/apps/details?id=com.examplestudio.myphotomulticubelivewall");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
            startActivity(sendIntent);
        }
        else if (item.getItemId() == R.id.moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // If no app can open the store link, startActivity throws
                // ActivityNotFoundException and only a toast is shown.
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
        // Share, more-apps and rate items fall through here after their own work.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Maps a grid position to a frame group name in EmojiItem.frameStyle and passes iArr[i] as the
     * "frame" extra.
     */
    public class FrameItemClickListener implements AdapterView.OnItemClickListener {
        // Each frame group opens the editor; every other pick also shows an interstitial ad
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // The grid position indexes this array directly, so entry i must be the frame for
            // thumbnail i of EmojiItem.frameThumbs.
            int[] iArr = CubeWallApp.iconIds;
            try {
                // Group frame1 covers positions 0 to 22, 23 items, and shows the ad on odd counts.
                // On a fresh screen toggleCount is 0, so the first pick here opens the editor with
                // no ad and sets the count to 1. A second pick then shows the ad.
                if (i <= 22) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame1";
                        Intent intent = new Intent();
                        // Every branch passes the same value under this key; only frameStyle and
                        // the "frame" extra differ between groups.
                        intent.putExtra("pcpe_stickers_str_type", 123);
                        intent.putExtra("frame", iArr[i]);
                        intent.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        // The count goes up after the ad call, so the next pick sees the other
                        // parity.
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame1";
                        Intent intent2 = new Intent();
                        intent2.putExtra("pcpe_stickers_str_type", 123);
                        intent2.putExtra("frame", iArr[i]);
                        intent2.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent2);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 32 && i >= 23) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame2";
                        Intent intent3 = new Intent();
                        intent3.putExtra("pcpe_stickers_str_type", 123);
                        intent3.putExtra("frame", iArr[i]);
                        intent3.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent3);
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame2";
                        Intent intent4 = new Intent();
                        intent4.putExtra("pcpe_stickers_str_type", 123);
                        intent4.putExtra("frame", iArr[i]);
                        intent4.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent4);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 55 && i >= 32) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame3";
                        Intent intent5 = new Intent();
                        intent5.putExtra("pcpe_stickers_str_type", 123);
                        intent5.putExtra("frame", iArr[i]);
                        intent5.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent5);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame3";
                        Intent intent6 = new Intent();
                        intent6.putExtra("pcpe_stickers_str_type", 123);
                        intent6.putExtra("frame", iArr[i]);
                        intent6.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent6);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 73 && i >= 55) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame4";
                        Intent intent7 = new Intent();
                        intent7.putExtra("pcpe_stickers_str_type", 123);
                        intent7.putExtra("frame", iArr[i]);
                        intent7.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent7);
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame4";
                        Intent intent8 = new Intent();
                        intent8.putExtra("pcpe_stickers_str_type", 123);
                        intent8.putExtra("frame", iArr[i]);
                        intent8.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent8);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 83 && i >= 73) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame5";
                        Intent intent9 = new Intent();
                        intent9.putExtra("pcpe_stickers_str_type", 123);
                        intent9.putExtra("frame", iArr[i]);
                        intent9.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent9);
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame5";
                        Intent intent10 = new Intent();
                        intent10.putExtra("pcpe_stickers_str_type", 123);
                        intent10.putExtra("frame", iArr[i]);
                        intent10.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent10);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 86 && i >= 83) {
                    if (SelectFrameActivity.this.toggleCount % 2 == 1) {
                        EmojiItem.frameStyle = "frame6";
                        Intent intent11 = new Intent();
                        intent11.putExtra("pcpe_stickers_str_type", 123);
                        intent11.putExtra("frame", iArr[i]);
                        intent11.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent11);
                        SelectFrameActivity.showInterstitialAd(SelectFrameActivity.this);
                        SelectFrameActivity.this.toggleCount++;
                    } else {
                        EmojiItem.frameStyle = "frame6";
                        Intent intent12 = new Intent();
                        intent12.putExtra("pcpe_stickers_str_type", 123);
                        intent12.putExtra("frame", iArr[i]);
                        intent12.setClass(SelectFrameActivity.this, EditActivity.class);
                        SelectFrameActivity.this.startActivity(intent12);
                        SelectFrameActivity.this.toggleCount++;
                    }
                } else if (i < 89 && i >= 86) {
                    EmojiItem.frameStyle = "frame7";
                    Intent intent13 = new Intent();
                    intent13.putExtra("pcpe_stickers_str_type", 123);
                    intent13.putExtra("frame", iArr[i]);
                    intent13.setClass(SelectFrameActivity.this, EditActivity.class);
                    SelectFrameActivity.this.startActivity(intent13);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
