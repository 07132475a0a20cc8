/*
 * Shows a photo named by the "inputpath" intent extra and offers ten sections of filters in a
 * horizontal expandable list. It runs a chosen filter on a background thread and hands the saved
 * result's path back to the caller. onCreate configures the shared ImageLoader and builds one
 * FilterSection per filter type 0 to 9 through loadFilters. It then decodes the input at screen
 * size into both sourceBitmap and resultBitmap. applyFilter always starts from sourceBitmap, not
 * the previous result, so a new filter replaces the last one rather than stacking on it.
 * ProcessCallback stores each output in resultBitmap and shows it, the save button copies
 * resultBitmap to SaveBitmapTask, and onResult returns the path under "savepath".
 */
package com.prinovik.myphotomulticubelivewall.lib_filter.filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import app.util.ImageUtils;
import photo.filter.task.BaseFilterProcessor;
import photo.filter.task.FilterWorker;
import app.photo.core.filter.lib.task.FilterSource;
import filter.viewholder.FilterAdapter;
import filter.callback.BitmapCallback;
import filter.callback.Selectable;
import filter.model.FilterItem;
import filter.model.FilterSection;
import ui.listener.ResultListener;
import app.media.SaveBitmapTask;

import com.prinovik.myphotomulticubelivewall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for both buttons, the adapter's filter listener, its expand/collapse
 * listener and the ResultListener that ends the screen.
 */
public class Fragment_Filter extends AppCompatActivity implements View.OnClickListener, FilterAdapter.FilterListener, ExpandableRecyclerAdapter.ExpandCollapseListener, ResultListener {
    public FilterAdapter adapter;
    public ArrayList<FilterSection> filterSections;
    /**
     * Each loadFilters call gives this field a new list. After onCreate it holds the processors of
     * type 9, the last type loaded, and that is the list passed to FilterAdapter.
     */
    public ArrayList<BaseFilterProcessor> filters = new ArrayList<>();
    /**
     * Scratch list for the section being built in onCreate. Each loop pass assigns a new list, so
     * a finished section keeps its own items.
     */
    public List<FilterItem> currentItems;
    public ImageView exitButton;
    /**
     * The image currently on screen: the decoded input at first, then the output of the latest
     * filter run. Save copies this one.
     */
    public Bitmap resultBitmap;
    public FilterSource filterSource;
    public ImageView imageView;
    /**
     * Ten paths, f0.png to f9.png, whose index matches the filter type and which serve as section
     * titles.
     */
    public ArrayList<String> iconPaths = new ArrayList();
    public String inputPath;
    public RelativeLayout mainLayout;
    public RecyclerView recyclerView;
    /**
     * Screen width and height in pixels, passed as the size arguments when the input image is
     * decoded.
     */
    public Point screenSize;
    /**
     * Unfiltered decoded input; every filter run reads from it.
     */
    public Bitmap sourceBitmap;
    /**
     * Processor picked by the most recent applyFilter call.
     */
    public BaseFilterProcessor selectedFilter;
    public LinearLayoutCompat saveButton;

    /**
     * Receives a filter's output and makes it the shown and saveable result.
     */
    public class ProcessCallback implements BitmapCallback {
        public Selectable selectable;

        public ProcessCallback(Selectable selectable) {
            this.selectable = selectable;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // throw null raises a NullPointerException, so a callback built without a Selectable
            // fails here before any result is stored.
            if (this.selectable == null) {
                throw null;
            }
            // Reaches the outer activity's fields from this inner class.
            Fragment_Filter photofilterscreen = Fragment_Filter.this;
            photofilterscreen.resultBitmap = bitmap;
            photofilterscreen.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_filter_exit) {
            // Leave the screen as the back key does
            onBackPressed();
        } else if (id == R.id.btn_filter_save) {
            // Copies the result pixel for pixel into a new ARGB_8888 bitmap of the same size, so
            // the save task gets its own bitmap apart from the one the ImageView shows.
            Bitmap createBitmap = Bitmap.createBitmap(this.resultBitmap.getWidth(), this.resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(createBitmap).drawBitmap(this.resultBitmap, 0.0f, 0.0f, new Paint());
            // The task receives this activity along with the copy; new Void[0] is its empty
            // argument list.
            new SaveBitmapTask(this, createBitmap).execute(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.fragment_filter);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Image loader setup
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images fade in over 200 ms and are cached neither on disk nor in memory, so each display
        // decodes again.
        builder.displayer(new FadeInBitmapDisplayer(200));
        builder.cacheOnDisk(false);
        builder.cacheInMemory(false);
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(this);
        // Loader threads run at priority 3, and only one size of each image is kept in memory.
        // With LIFO ordering the newest request loads first.
        configurationBuilder.threadPriority(3);
        configurationBuilder.denyCacheImageMultipleSizesInMemory();
        QueueProcessingType queueProcessingType = QueueProcessingType.LIFO;
        configurationBuilder.tasksProcessingOrder(queueProcessingType);
        configurationBuilder.defaultDisplayImageOptions(displayImageOptions);
        // Applies the configuration to the process-wide ImageLoader singleton.
        ImageLoader.getInstance().init(configurationBuilder.build());
        this.iconPaths.clear();
        for (int i2 = 0; i2 <= 9; i2++) {
            this.iconPaths.add("filter/icon/f" + i2 + ".png");
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_filter);
        this.imageView = (ImageView) findViewById(R.id.img_filter);
        this.mainLayout = (RelativeLayout) findViewById(R.id.content_main_filter);
        this.exitButton = (ImageView) findViewById(R.id.btn_filter_exit);
        this.saveButton = findViewById(R.id.btn_filter_save);
        this.exitButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        // Shows whatever sourceBitmap holds at this point; the decoded input replaces it at the
        // end of onCreate.
        this.imageView.setImageBitmap(this.sourceBitmap);
        this.resultBitmap = this.sourceBitmap;
        ArrayList<FilterSection> arrayList = new ArrayList<>();
        // One section per filter type 0 to 9. Every case does the same work: load that type's
        // processors and wrap each one in a FilterItem. For example, pass 3 loads type 3 and is
        // titled "filter/icon/f3.png".
        for (int i3 = 0; i3 <= 9; i3++) {
            this.currentItems = new ArrayList();
            switch (i3) {
                case 0:
                    loadFilters(0);
                    for (int i4 = 0; i4 < filters.size(); i4++) {
                        FilterItem item = new FilterItem();
                        item.processor = filters.get(i4);
                        this.currentItems.add(item);
                    }
                    break;
                case 1:
                    loadFilters(1);
                    for (int i5 = 0; i5 < filters.size(); i5++) {
                        FilterItem item2 = new FilterItem();
                        item2.processor = filters.get(i5);
                        this.currentItems.add(item2);
                    }
                    break;
                case 2:
                    loadFilters(2);
                    for (int i6 = 0; i6 < filters.size(); i6++) {
                        FilterItem item3 = new FilterItem();
                        item3.processor = filters.get(i6);
                        this.currentItems.add(item3);
                    }
                    break;
                case 3:
                    loadFilters(3);
                    for (int i7 = 0; i7 < filters.size(); i7++) {
                        FilterItem item4 = new FilterItem();
                        item4.processor = filters.get(i7);
                        this.currentItems.add(item4);
                    }
                    break;
                case 4:
                    loadFilters(4);
                    for (int i8 = 0; i8 < filters.size(); i8++) {
                        FilterItem item5 = new FilterItem();
                        item5.processor = filters.get(i8);
                        this.currentItems.add(item5);
                    }
                    break;
                case 5:
                    loadFilters(5);
                    for (int i9 = 0; i9 < filters.size(); i9++) {
                        FilterItem item6 = new FilterItem();
                        item6.processor = filters.get(i9);
                        this.currentItems.add(item6);
                    }
                    break;
                case 6:
                    loadFilters(6);
                    for (int i10 = 0; i10 < filters.size(); i10++) {
                        FilterItem item7 = new FilterItem();
                        item7.processor = filters.get(i10);
                        this.currentItems.add(item7);
                    }
                    break;
                case 7:
                    loadFilters(7);
                    for (int i11 = 0; i11 < filters.size(); i11++) {
                        FilterItem item8 = new FilterItem();
                        item8.processor = filters.get(i11);
                        this.currentItems.add(item8);
                    }
                    break;
                case 8:
                    loadFilters(8);
                    for (int i12 = 0; i12 < filters.size(); i12++) {
                        FilterItem item9 = new FilterItem();
                        item9.processor = filters.get(i12);
                        this.currentItems.add(item9);
                    }
                    break;
                case 9:
                    loadFilters(9);
                    for (int i13 = 0; i13 < filters.size(); i13++) {
                        FilterItem item10 = new FilterItem();
                        item10.processor = filters.get(i13);
                        this.currentItems.add(item10);
                    }
                    break;
            }
            FilterSection filterSection = new FilterSection();
            filterSection.items = this.currentItems;
            filterSection.title = this.iconPaths.get(i3);
            arrayList.add(filterSection);
        }
        filterSections = arrayList;
        // Gets all ten sections plus the current filters list, which is the type 9 list at this
        // point.
        FilterAdapter filterAdapter = new FilterAdapter(this, arrayList, filters);
        adapter = filterAdapter;
        // Setting the listener field routes the adapter's filter events to this activity.
        filterAdapter.listener = this;
        filterAdapter.setExpandCollapseListener(this);
        this.recyclerView.setAdapter(filterAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.inputPath = getIntent().getStringExtra("inputpath");
        Point point = this.screenSize;
        // The decoded bitmap becomes both source and result, so saving before any filter is
        // applied saves the unfiltered image.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(this, point.x, point.y, true, null, this.inputPath);
        this.sourceBitmap = bitmap;
        this.resultBitmap = bitmap;
        this.imageView.setImageBitmap(bitmap);
    }

    /**
     * Gives `filters` a new list holding every item of a FilterSource for the given type, in
     * order, each cast to BaseFilterProcessor. Because a new list is assigned instead of clearing
     * the old one in place, lists already handed out keep their contents.
     */
    public final void loadFilters(int type) {
        this.filters = new ArrayList<>();
        filters.clear();
        this.filterSource = new FilterSource(this, type, "");
        int count = this.filterSource.items.size();
        for (int i = 0; i < count; i++) {
            filters.add((BaseFilterProcessor) this.filterSource.getItem(i));
        }
    }

    /**
     * Builds a new FilterSource for filterType, takes its processor at index and runs it on
     * sourceBitmap on a new thread; the output arrives through ProcessCallback. Nothing runs when
     * sourceBitmap is null or recycled.
     */
    public void applyFilter(final int filterType, int index) {
        this.filterSource = new FilterSource(this, filterType, "");
        this.selectedFilter = (BaseFilterProcessor) this.filterSource.getItem(index);

        // An empty but non-null Selectable, so the null check in ProcessCallback passes.
        Selectable selectable = new Selectable() {
        };
        Bitmap scaledBitmap = this.sourceBitmap;
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            Bitmap bitmap = this.sourceBitmap;
            BaseFilterProcessor source = this.selectedFilter;
            ProcessCallback listener = new ProcessCallback(selectable);
            FilterWorker filterWorker = new FilterWorker();
            filterWorker.context = this;
            filterWorker.inputBitmap = bitmap;
            filterWorker.source = source;
            filterWorker.listener = listener;
            filterWorker.paint = new Paint();
            filterWorker.paint.setAntiAlias(true);
            filterWorker.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            // WorkerTask is an inner class of FilterWorker, so it is created through that
            // instance. Each call starts its own thread, so overlapping runs are possible, and
            // whichever callback arrives last sets the shown result.
            new Thread(filterWorker.new WorkerTask()).start();
        }
    }

    @Override
    public void onResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("savepath", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Opening or closing a section changes nothing else on the screen.
    @Override
    public void onParentExpanded(int parentPosition) {
    }

    @Override
    public void onParentCollapsed(int parentPosition) {
    }
}
