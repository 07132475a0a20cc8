/*
 * This screen previews the shared FilterState.selectedImage under one of 21 image filters and then
 * moves on to CubeImageActivity. Thumbnails appear in a horizontal RecyclerView through
 * FilterAdapter, which calls back onFilterSelected with a list position. A GPUImage helper then
 * renders the image with the filter that ImageUtils loads for that position. Pressing Done shows
 * an interstitial if one has loaded. Closing that ad, or having no loaded ad, opens
 * CubeImageActivity and finishes this screen.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppHelper;
import com.cubewall.app.common.FilterAdapter;
import com.cubewall.app.common.FilterItem;
import app.cubewall.FilterState;
import app.filters.ImageUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.prinovik.myphotomulticubelivewall.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.ArrayList;

public class Edit_Activity extends Activity implements FilterAdapter.OnFilterSelectedListener {

    public TextView doneTextView;
    public RelativeLayout saveLayout;
    public ImageView pictureImageView;
    public GPUImage filterHelper;
    public FilterAdapter filterAdapter;
    public ArrayList<FilterItem> listFilterItems = new ArrayList<>();
    public RecyclerView filterRecyclerView;
    public InterstitialAd interstitialAd;
    public LinearLayout effectLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);

        doneTextView = (TextView) findViewById(R.id.done);
        saveLayout = (RelativeLayout) findViewById(R.id.slsave);

        // The GPUImage helper is created once and reused, so successive filter picks replace its
        // current filter.
        filterHelper = new GPUImage(this);

        pictureImageView = (ImageView) findViewById(R.id.piciv);

        filterRecyclerView = (RecyclerView) findViewById(R.id.rvselect);
        effectLayout = (LinearLayout) findViewById(R.id.effectll);

        RecyclerView.Adapter adapter = new FilterAdapter(this, listFilterItems);
        filterRecyclerView.setAdapter(adapter);

        // Order matters: a filter's list position is the index passed to ImageUtils.load in
        // onFilterSelected, so inserting or reordering entries changes which filter each thumbnail
        // applies.
        ArrayList<FilterItem> filterItems = new ArrayList<>();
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

        // This adapter replaces the one set just above, so the list shows these 21 items, laid out
        // left to right and not reversed.
        filterAdapter = new FilterAdapter(Edit_Activity.this, filterItems);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(filterAdapter);

        doneTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The drawing cache of the save layout is built before navigation begins.
                    saveLayout.setDrawingCacheEnabled(true);
                    saveLayout.getDrawingCache();
                    showAdThenGoToCube(Edit_Activity.this);
                }catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            // interstitial closed
            @Override
            public void onAdClosed() {
                // Closing the interstitial is what triggers navigation on the ad path, so the user
                // leaves only after dismissing the ad.
                goToCubeImage(Edit_Activity.this);
            }
        });

        // load the interstitial unless it is already loading or loaded
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest2 = AppHelper.buildAdRequest();
            interstitialAd.loadAd(adRequest2);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing CubeImageActivity in the task and removes the
     * activities above it. finish() also removes this editor, so Back does not return to it.
     */
    public static void goToCubeImage(Edit_Activity editActivity) {
        Intent maincube = new Intent(editActivity.getApplicationContext(),
                CubeImageActivity.class);
        maincube.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        editActivity.startActivity(maincube);
        editActivity.finish();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onFilterSelected(int position) {
        // hand the chosen filter to the renderer, then redraw the selected image with it
        // The loaded filter is kept by the helper, so later renders use the same one.
        filterHelper.setFilter(ImageUtils.load(this, position));
        // The image rendered is the static FilterState.selectedImage, so the preview shows
        // whatever that field holds at the moment of the click, drawn with the newly set filter.
        pictureImageView.setImageBitmap(filterHelper.getBitmapWithFilterApplied(FilterState.selectedImage));
    }

    /**
     * Exactly one route leads to CubeImageActivity. Either the ad is shown and navigation waits
     * for onAdClosed, or navigation happens right away; a failed or unfinished load takes the
     * second route.
     */
    public static void showAdThenGoToCube(Edit_Activity editActivity) {
        if (editActivity.interstitialAd != null && editActivity.interstitialAd.isLoaded()) {
            editActivity.interstitialAd.show();
        } else {
            goToCubeImage(editActivity);
        }
    }
}
