/*
 * Shows the images returned by MediaUtils.listCapturedImages in a swipeable ViewPager, opening at
 * the one whose path arrived in the "video_path" extra, and lets the user share or delete the
 * image on screen. onCreate requests one native ad, checks both storage permissions, finds the
 * starting index and calls setupPager. setupPager builds a GifPagerAdapter over a freshly loaded
 * list and keeps currentPosition and currentPath matched to the selected page. onClick accepts at
 * most one click per second, and its share actions send currentPath. If either storage permission
 * is missing, onCreate and onResume open Activity_My_Creation and finish.
 */
package com.prinovik.myphotomulticubelivewall.mycreation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.galrofen.AdLoadCallback;
import app.galrofen.BaseActivity;
import app.galrofen.DeleteConfirmDialog;
import app.galrofen.MediaUtils;
import app.galrofen.common.creation.NativeAdLoadedListener;
import app.galrofen.common.creation.ShareHelper;
import app.galrofen.ViewGifDeleteListener;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public final class ViewGifPagerActivity extends BaseActivity implements View.OnClickListener {

    // Maps Integer view ids to views. It is created on the first findViewCached call and emptied
    // by initViews.
    public HashMap viewCache;
    // Starts as the extra's value, then setupPager and page changes overwrite it with the path of
    // the shown page.
    public String currentPath;
    // Assigned only in onCreate's permission-granted branch. The share actions pass it as their
    // context.
    public Activity activity;
    // Must be a valid index of the list setupPager loads. It stays 0 when the extra matches no
    // path.
    public int currentPosition;
    // elapsedRealtime in milliseconds of the last accepted click. 0 means none yet.
    public long lastClickTime = 0;
    public LinearLayout nativeAdLayout;
    public UnifiedNativeAd nativeAd;

    // One page per path. Each page is a freshly inflated layout whose image is loaded by Glide.
    public static final class GifPagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<String> paths;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches only the exact ConstraintLayout instance that instantiateItem returned for it.
            return view == (ConstraintLayout) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This undoes the addView in instantiateItem, so a destroyed page leaves the container.
            container.removeView((ConstraintLayout) object);
        }

        @Override
        public int getCount() {
            // The list is held by reference, so the count follows the list passed to the
            // constructor.
            return paths.size();
        }

        public GifPagerAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
            // The inflater is assigned only when the service lookup returns non-null.
            Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (systemService != null) {
                inflater = (LayoutInflater) systemService;
            }
        }

        public LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // attachToRoot is false, so the page takes the container's layout params but is
            // attached by addView below.
            View viewLayout = inflater.inflate(R.layout.rv_pager_gif_item, container, false);

            ProgressBar progressBar = viewLayout.findViewById(R.id.progress);
            // The spinner shows and the image stays hidden until Glide delivers the drawable.
            progressBar.setVisibility(View.VISIBLE);

            ImageView imgGif = viewLayout.findViewById(R.id.imgGif);
            imgGif.setVisibility(View.INVISIBLE);

            // Glide.with(context) ties the request to the context's lifecycle, and the path string
            // is the model to load.
            RequestBuilder<Drawable> builder = Glide.with(context).load(paths.get(position));
            RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide. The spinner stays visible
                    // and the image stays invisible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ProgressBar progressBar = viewLayout.findViewById(R.id.progress);
                    progressBar.setVisibility(View.GONE);

                    ImageView imgGif = viewLayout.findViewById(R.id.imgGif);
                    imgGif.setVisibility(View.VISIBLE);
                    // Returning false lets Glide still set the drawable into the ImageView target.
                    return false;
                }
            };
            // Replaces any earlier request listeners with this one
            builder.listener(loadListener);
            builder.into((ImageView) viewLayout.findViewById(R.id.imgGif));
            // The returned layout is the key object that isViewFromObject compares and destroyItem
            // removes.
            container.addView(viewLayout);
            return viewLayout;
        }

    }

    public final void setupPager() {
        ArrayList<String> paths = MediaUtils.listCapturedImages(this);
        // An empty list ends the screen before the pager gets an adapter.
        if (paths.size() == 0) {
            finish();
            return;
        }
        Log.d("SIZE====>>>>", String.valueOf(paths.size()));

        ViewPager viewPager = (ViewPager) findViewCached(R.id.videoPager);
        viewPager.setAdapter(new GifPagerAdapter(this, paths));

        // currentPosition was computed in onCreate against a separately loaded list, so this
        // assumes both loads return the same order.
        currentPath = paths.get(currentPosition);
        ((ViewPager) findViewCached(R.id.videoPager)).setCurrentItem(currentPosition);
        ((ViewPager) findViewCached(R.id.videoPager)).setOffscreenPageLimit(6);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These fields follow page index position, so the share and delete actions target the
                // image on screen.
                currentPosition = position;
                currentPath = paths.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Activity_My_Creation.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // For example, after an accepted click at 5000 ms, a click at 5600 is ignored because 600
        // is less than 1000, while a click at 6000 is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    return;
                case R.id.iv_delete:
                    // The dialog gets a ViewGifDeleteListener built on this activity, and the
                    // dialog is what acts on the user's choice.
                    DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(new ViewGifDeleteListener(this), "DELETE", "CANCEL", "DELETE", "Are you sure want to remove?");
                    deleteConfirmDialog.show(getSupportFragmentManager(), "dialog");
                    return;
                case R.id.iv_whatsup_share: {
                    // Sends currentPath to the app with this fixed package name, as the other two
                    // targeted shares below do.
                    ShareHelper.shareToPackage(activity, currentPath, "com.whatsapp", true);
                    return;
                }
                case R.id.iv_facebook_share: {
                    ShareHelper.shareToPackage(activity, currentPath, "com.facebook.katana", true);
                    return;
                }
                case R.id.iv_instagram_share: {
                    ShareHelper.shareToPackage(activity, currentPath, "com.instagram.android", true);
                    return;
                }
                case R.id.iv_share_image:
                    ShareHelper.shareImage(activity, currentPath, true);
                    return;

                case R.id.iv_status: {
                    // Builds an ACTION_SEND intent whose stream is a FileProvider content Uri for
                    // currentPath under ShareHelper.AUTHORITY. The read-grant flag lets the chosen
                    // app open that Uri.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SUBJECT_NAME");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getPackageName() + "");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, ShareHelper.AUTHORITY, new File(currentPath)));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Where you want to share?"));
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_gif_pager);

        nativeAdLayout = (LinearLayout) findViewById(R.id.llnative);

        // Builds the native ad loader and requests one ad
        String adUnitId = getString(R.string.ad_id_native);
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        AdLoadCallback adCallback = new AdLoadCallback(this);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adCallback)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.activity = this;

            Intent intent = getIntent();
            // The extra may be null. The comparison below handles a null path on either side.
            this.currentPath = intent.getStringExtra("video_path");
            ArrayList<String> paths = MediaUtils.listCapturedImages(this);
            this.currentPosition = 0;
            // finish() does not return, so the code continues, and setupPager repeats the empty
            // check and returns early.
            if (paths.size() == 0) {
                finish();
            }
            int size = paths.size();
            // Takes the first matching index. For example, with paths a, b, c and extra b,
            // currentPosition becomes 1.
            for (int i = 0; i < size; i++) {
                String path = paths.get(i);
                if (path == null ? this.currentPath == null : path.equals(this.currentPath)) {
                    this.currentPosition = i;
                    break;
                }
            }
            setupPager();
            return;
        }
        // Reached when either permission is missing. It opens the creation list instead of showing
        // the pager.
        Intent intent = new Intent(this, Activity_My_Creation.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up once and keeps it for later calls
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View found = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early only when both permissions are granted. Otherwise it falls through to the
        // redirect below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        Intent intent = new Intent(this, Activity_My_Creation.class);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    // Registers this activity as the click listener for all seven toolbar buttons, and onClick
    // tells them apart by view id.
    @Override
    public void setupAdapter() {
        ((ImageView) findViewCached(R.id.iv_back)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_share_image)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_facebook_share)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_instagram_share)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_whatsup_share)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_delete)).setOnClickListener(this);

        ((ImageView) findViewCached(R.id.iv_status)).setOnClickListener(this);
    }
}
