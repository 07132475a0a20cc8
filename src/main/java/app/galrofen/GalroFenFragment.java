/*
 * Shows the images saved in the app's DCIM folder as a two-column grid, grouped under per-day
 * header rows, with a delete bar for removing marked items. onViewCreated stores the activity and
 * calls loadGifs, which rebuilds the items list, the adapter and the empty-state view. onStart
 * registers a MediaStore observer that calls loadGifs again on each change, and onStop removes it.
 * DeleteConfirmListener, GridSpanSizeLookup and the delete-bar runnables read and change the
 * adapter, the items and selectionMode through this fragment.
 */
package app.galrofen;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppHelper;
import app.util.ImageUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class GalroFenFragment extends Fragment {

    /**
     * Maps view id to the found view; cleared in onDestroyView() so lookups after a new view hierarchy search
     * again.
     */
    public HashMap viewCache;
    /**
     * Runs the media observer's onChange; created in onStart when missing and dropped in onStop
     * after its pending messages are removed.
     */
    public Handler observerHandler;
    /**
     * Non-null only between onStart and onStop, so onStop's null check prevents a second
     * unregister.
     */
    public ContentObserver mediaObserver;
    /**
     * Replaced only when a load finds items, so after a load that finds nothing it still holds the
     * previous adapter; GridSpanSizeLookup and DeleteConfirmListener read it.
     */
    public CreationAdapter adapter;
    /**
     * Static, so one interstitial is shared by every instance of the fragment, and each
     * findCachedView call replaces it.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Captured in onViewCreated; loadGifs and onStart both use it, so both depend on the view
     * having been created first.
     */
    public Activity activity;
    /**
     * True while the user is marking items to delete; loadGifs resets it, and
     * DeleteConfirmListener clears it after deleting.
     */
    public boolean selectionMode;
    public View rootView;

    /**
     * Returns null when getView() is null and the id is not cached yet. A cached null is stored too, so a
     * miss is searched again on each call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        // Every lookup also sets up the interstitial ad and loads it when it is neither loaded nor loading.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(requireContext().getResources().getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(AppHelper.buildAdRequest());
        }
        return view;
    }

    /**
     * The one list the adapter shows: loadGifs clears and refills this same object, and the delete
     * bar's handler reads its isDeletable flags at click time.
     */
    public ArrayList<CreationPhotoModel> items;

    public GalroFenFragment() {
        this.items = new ArrayList<>();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart always registers a new observer, so without this unregister each start would
        // leave one more observer calling loadGifs on every change.
        if (this.mediaObserver != null) {
            this.activity.getContentResolver().unregisterContentObserver(this.mediaObserver);
            this.mediaObserver = null;
        }
        if (this.observerHandler != null) {
            // A null token removes every pending callback and message, so no queued onChange can
            // run loadGifs after the fragment has stopped.
            this.observerHandler.removeCallbacksAndMessages(null);
            this.observerHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; emptying the map makes
        // findCachedView search the next view again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_saved_gif, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Must come before loadGifs, which reads the app name and builds layouts through this
        // activity.
        this.activity = getActivity();
        this.rootView = view;
        loadGifs();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.observerHandler == null) {
            this.observerHandler = new Handler();
        }
        // onChange runs on observerHandler, which onStart creates on the main thread, so loadGifs
        // touches the views on that thread.
        this.mediaObserver = new ContentObserver(this.observerHandler) {
            public void onChange(boolean z) {
                loadGifs();
                super.onChange(z);
            }
        };
        // With notifyForDescendants false, only notifications sent for this URI or its ancestors
        // reach the observer, not those sent for single image URIs beneath it.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
    }

    public final void loadGifs() {
        // Any marks are dropped because the rows are rebuilt below, and the delete bar is slid
        // away to match.
        selectionMode = false;
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layoutDelete);
        if (constraintLayout != null) {
            // Posting runs the slide after the bar has been laid out, so getHeight() gives its
            // measured height.
            constraintLayout.post(new Runnable() {
                public final void run() {
                    ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layoutDelete);
                    if (constraintLayout != null) {
                        ViewPropertyAnimator animate = constraintLayout.animate();
                        if (animate != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.layoutDelete);
                            // translationYBy adds the bar's own height to its current offset, and
                            // the bar is set GONE only when the 500 ms slide ends.
                            ViewPropertyAnimator translationYBy = animate.translationYBy(constraintLayout2 != null ? (float) constraintLayout2.getHeight() : null);
                            if (translationYBy != null) {
                                ViewPropertyAnimator withEndAction = translationYBy.withEndAction(new Runnable() {
                                    public final void run() {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layoutDelete);
                                        if (constraintLayout != null) {
                                            constraintLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                if (withEndAction != null) {
                                    ViewPropertyAnimator duration = withEndAction.setDuration(500);
                                    if (duration != null) {
                                        duration.start();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        ArrayList<CreationPhotoModel> creationPhotoModelArrayList = items;
        // Cleared in place, so a previous adapter holding this same list sees the new rows.
        creationPhotoModelArrayList.clear();
        String path = Environment.getExternalStorageDirectory().toString();
        String appName = activity.getString(R.string.app_name);
        // A missing folder skips the scan and leaves the list empty, so the empty-state view is
        // shown.
        File parentFile = new File(path + "/DCIM/" + appName + "/");
        if (parentFile.exists()) {
            // listFiles returns null when the folder cannot be listed, for example when it is not
            // readable; that is taken as no images.
            File[] files = parentFile.listFiles(new MediaUtils.ImageFileFilter());
            if (files == null) files = new File[0];
            Log.d("DATE==>>>>", String.valueOf(files.length));
            if (files.length != 0) {
                // Sort newest first.
                for (int i = 0; i < files.length; i++) {
                    for (int j = i + 1; j < files.length; j++) {
                        if (files[i].lastModified() < files[j].lastModified()) {
                            File tempFile = files[i];
                            files[i] = files[j];
                            files[j] = tempFile;
                        }
                    }
                }
                // After sorting, files[0] is the newest, so the first header is for the newest day.
                long headerTime = files[0].lastModified();
                // Rows are grouped by this formatted day string in the default locale and time
                // zone, so files from the same calendar day share a header whatever their times.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                // A header row starts each new date.
                items.add(new CreationPhotoModel(simpleDateFormat.format(headerTime), "", true, false));
                // The first header already matches files[0], so headers are added only when the
                // day changes; for example, two files from one day and one from the day before
                // give header, image, image, header, image.
                for (File file : files) {
                    if (!(simpleDateFormat.format(headerTime) == null ? simpleDateFormat.format(file.lastModified()) == null : simpleDateFormat.format(headerTime).equals(simpleDateFormat.format(file.lastModified())))) {
                        headerTime = file.lastModified();
                        items.add(new CreationPhotoModel(simpleDateFormat.format(headerTime), "", true, false));
                        // The file that starts a new day is added right after its header, so it is
                        // not skipped.
                        items.add(new CreationPhotoModel(simpleDateFormat.format(headerTime), file.getAbsolutePath(), false, false));
                    } else {
                        items.add(new CreationPhotoModel(simpleDateFormat.format(file.lastModified()), file.getAbsolutePath(), false, false));
                    }
                }
            }
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.layoutDelete);
        if (constraintLayout2 != null) {
            // The listener is set again on every load and reads items when clicked, so it sees the
            // latest marks.
            constraintLayout2.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    ArrayList<String> selectedPath = new ArrayList<>();
                    for (CreationPhotoModel creationPhotoModel : items) {
                        if (creationPhotoModel.isDeletable) {
                            selectedPath.add(creationPhotoModel.path);
                        }
                    }
                    // With nothing marked the user only gets a toast; otherwise the marked paths
                    // go to a confirmation dialog whose DeleteConfirmListener deletes them.
                    if (selectedPath.size() <= 0) {
                        ImageUtils.showToast(getContext(), "Select GIF to delete", Toast.LENGTH_SHORT, 4);
                    } else {
                        new DeleteConfirmDialog(new DeleteConfirmListener(GalroFenFragment.this, selectedPath), "DELETE", "CANCEL", "DELETE", "Are you sure want to remove?")
                                .show(getChildFragmentManager(), "dialog");
                    }
                }
            });
        }
        if (creationPhotoModelArrayList.size() > 0) {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) findCachedView(R.id.noVideoLayout);
            if (constraintLayout3 != null) {
                constraintLayout3.setVisibility(View.GONE);
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerVideoMain);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Two spans per row; GridSpanSizeLookup gives each row one span or both, by view type.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerVideoMain);
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(gridLayoutManager);
            }
            CreationAdapter creationAdapter = new CreationAdapter(activity, items, new FragmentSelectionListener(this));
            // Stored before setAdapter, because GridSpanSizeLookup reads fragment.adapter whenever
            // the RecyclerView lays out rows.
            adapter = creationAdapter;
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.recyclerVideoMain);
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(creationAdapter);
            }
            return;
        }
        // Reached when the folder is missing, cannot be listed or holds no images.
        ConstraintLayout constraintLayout4 = (ConstraintLayout) findCachedView(R.id.noVideoLayout);
        if (constraintLayout4 != null) {
            constraintLayout4.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.recyclerVideoMain);
        if (recyclerView4 != null) {
            recyclerView4.setVisibility(View.INVISIBLE);
        }
    }
}
