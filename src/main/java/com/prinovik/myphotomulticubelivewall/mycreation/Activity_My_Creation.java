/*
 * Shows a screen whose ViewPager holds a single page, the activity's own dataSource fragment,
 * along with back and home buttons and a banner ad. setupAdapter connects the pager to a
 * CreationPagerAdapter. initData points both header buttons at onClick, and both buttons lead to
 * onBackPressed, which opens MainMenuActivity and finishes this screen. onCreate and onResume each
 * finish the activity when either storage permission is missing. Views are fetched through
 * findViewCached, which fills the shared viewCache map that initViews empties.
 */
package com.prinovik.myphotomulticubelivewall.mycreation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.AppHelper;
import app.galrofen.BaseActivity;
import app.galrofen.GalroFenFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

import java.util.HashMap;

public final class Activity_My_Creation extends BaseActivity implements View.OnClickListener {

    /**
     * This is the one fragment instance given to the adapter. Being final, the same object is
     * served for every page request.
     */
    public final GalroFenFragment dataSource = new GalroFenFragment();
    /**
     * Maps Integer view ids to View objects. findViewCached creates it on first use, so it stays
     * null until the first lookup.
     */
    public HashMap viewCache;
    public AdView adView;

    @Override
    public void setupAdapter() {
        // The pager's adapter serves one page, and that page is always dataSource.
        ViewPager viewPager = (ViewPager) findViewCached(R.id.viewPager);
        viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager(), dataSource));

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // Listeners added earlier are kept.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public void initData() {
        ((ImageView) findViewCached(R.id.iv_home)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.iv_back)).setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Emptying the cache makes later findViewCached calls look views up again. The null check
        // covers the case where no lookup has happened yet.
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
        // A stored null result reads as a miss, so an id that was not found is looked up again on
        // the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View found = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public void onBackPressed() {
        // super is not called. The menu is started explicitly, and finish() removes this screen so
        // back does not return to it.
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back and home buttons have the same effect.
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_home) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        // If either permission is denied, the screen finishes. Both permissions must be granted
        // for it to stay open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
        this.adView = (AdView) findViewById(R.id.ad_view);
        this.adView.loadAd(AppHelper.buildAdRequest());
        // The ad view becomes visible only from onAdLoaded(). onAdFailedToLoad(int) leaves its visibility unchanged.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeating the check on each resume closes the screen if a permission was revoked while
        // it was paused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }


    /**
     * Serves the one fragment it was given as the only page.
     */
    public static final class CreationPagerAdapter extends FragmentPagerAdapter {
        public GalroFenFragment dataSource;

        public CreationPagerAdapter(FragmentManager fm, GalroFenFragment mDataSource) {
            super(fm);
            dataSource = mDataSource;
        }

        @Override
        public int getCount() {
            // One page, so position is always 0.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // The position is ignored and the same instance is returned every time.
            return dataSource;
        }


    }
}
