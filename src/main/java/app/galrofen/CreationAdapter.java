/*
 * Shows captured images grouped under date headers in a RecyclerView and lets the user pick images
 * for deletion. Each CreationPhotoModel is either a header or an image row; rows of one day share
 * a date string, and their isDeletable flags hold the selection. A long press on a thumbnail
 * starts selection mode here and in the host fragment. After that, taps on checkboxes or
 * thumbnails flip the flags, keep each date's header in step with its images, and redraw the whole
 * list. Outside selection mode a tap on a thumbnail opens the pager activity for that image.
 */
package app.galrofen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import com.prinovik.myphotomulticubelivewall.R;
import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

import java.util.ArrayList;

public final class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a FragmentSelectionListener, because the click handlers cast it to reach the
     * fragment.
     */
    public CreationListener listener;
    /**
     * Flat ordered list of headers and images, indexed by adapter position; the caller's list
     * object is stored as given, so changes on either side are shared.
     */
    public ArrayList<CreationPhotoModel> items;
    public Context context;
    /**
     * True while checkboxes are shown; a long press sets it, and each bind and each thumbnail tap
     * reads it.
     */
    public boolean selectionMode;


    @Override
    public int getItemViewType(final int position) {
        // 1 means a date header and 2 means an image; onCreateViewHolder() uses the same values.
        return (items.get(position).isHeader) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header row: the checkbox is visible only in selection mode, and its state is reset from
        // the model on each bind because recycled holders would keep an old row's check.
        if (holder instanceof HeaderViewHolder) {
            if (CreationAdapter.this.selectionMode)
                ((HeaderViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
            else
                ((HeaderViewHolder) holder).checkBox.setVisibility(View.GONE);

            HeaderViewHolder view = (HeaderViewHolder) holder;
            view.checkBox.setChecked(items.get(position).isDeletable);
            view.dateText.setText(items.get(position).date);
           view.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles itself before this listener runs, so isChecked() already
                    // holds the new state; the header's choice is then copied to every image of
                    // its date.
                    if (((HeaderViewHolder) holder).checkBox.isChecked()) {
                        ((HeaderViewHolder) holder).checkBox.setChecked(true);
                        items.get(position).isDeletable = true;
                        setSelectedForDate(true, items.get(position).date);
                    } else {
                        ((HeaderViewHolder) holder).checkBox.setChecked(false);
                        items.get(position).isDeletable = false;
                        setSelectedForDate(false, items.get(position).date);
                    }
                    // A full redraw is used so every image row of this date shows its new flag,
                    // not just the header.
                    notifyDataSetChanged();

                }
            });

        } else {
            Log.d("LONG_CLICK===>>>", String.valueOf(CreationAdapter.this.selectionMode));
            if (CreationAdapter.this.selectionMode)
                ((ImageViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
            else
                ((ImageViewHolder) holder).checkBox.setVisibility(View.GONE);

            ImageViewHolder view = (ImageViewHolder) holder;
            // The check state comes from the model each bind, for the same recycling reason as the
            // header.
            view.checkBox.setChecked(items.get(position).isDeletable);
            Glide.with(context).load(items.get(position).path).into(view.thumbnail);
            view.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((ImageViewHolder) holder).checkBox.isChecked()) {
                        ((ImageViewHolder) holder).checkBox.setChecked(true);
                        items.get(position).isDeletable = true;
                    } else {
                        ((ImageViewHolder) holder).checkBox.setChecked(false);
                        items.get(position).isDeletable = false;
                    }

                    // After one image changes, the header for its date is checked only if every
                    // image of that date is now selected. For example, with image A checked and B
                    // unchecked, the header is cleared.
                    if (areAllSelectedForDate(items.get(position).date)) {
                        for (CreationPhotoModel model : items) {
                            if (objectsEqual(model.date, items.get(position).date)
                                    && model.isHeader) {
                                model.isDeletable = true;
                            }
                        }
                    } else {
                        for (CreationPhotoModel model : items) {
                            if (objectsEqual(model.date, items.get(position).date)
                                    && model.isHeader) {
                                model.isDeletable = false;
                            }
                        }
                    }

                    notifyDataSetChanged();

                }
            });

            view.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap flips this row's flag instead of opening it, and the
                    // return below keeps the pager from also opening.
                    if (selectionMode) {
                        try {
                            if (((ImageViewHolder) holder).checkBox.isChecked()) {
                                ((ImageViewHolder) holder).checkBox.setChecked(false);
                                items.get(position).isDeletable = false;
                            } else {
                                ((ImageViewHolder) holder).checkBox.setChecked(true);
                                items.get(position).isDeletable = true;
                            }

                            if (areAllSelectedForDate(items.get(position).date)) {
                                for (CreationPhotoModel model : items) {
                                    if (objectsEqual(model.date, items.get(position).date)
                                            && model.isHeader) {
                                        model.isDeletable = true;
                                    }
                                }
                            } else {
                                for (CreationPhotoModel model : items) {
                                    if (objectsEqual(model.date, items.get(position).date)
                                            && model.isHeader) {
                                        model.isDeletable = false;
                                    }
                                }
                            }
                            notifyDataSetChanged();
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e2) {
                            e2.printStackTrace();
                        } catch (Resources.NotFoundException e3) {
                            e3.printStackTrace();

                        } catch (NullPointerException e4) {
                            e4.printStackTrace();

                        } catch (StackOverflowError e5) {
                            e5.printStackTrace();

                        } catch (IllegalArgumentException e6) {
                            e6.printStackTrace();


                        }
                    }
                    // Opening the viewer needs the fragment behind the listener; a listener of
                    // another type makes this cast throw ClassCastException.
                    FragmentSelectionListener selectionListener =
                            (FragmentSelectionListener) CreationAdapter.this.listener;
                    String path = CreationAdapter.this.items.get(position).path;
                    Intent intent = new Intent(selectionListener.fragment.getContext(), ViewGifPagerActivity.class);
                    // The image path travels to the pager under the "video_path" key.
                    intent.putExtra("video_path", path);
                    // starts the pager through the fragment's host activity
                    Fragment fragment = selectionListener.fragment;
                    fragment.startActivity(intent);
                    // An interstitial ad is shown only if it exists and isLoaded() reports true.
                    InterstitialAd interstitialAd = GalroFenFragment.mInterstitialAd;
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        GalroFenFragment.mInterstitialAd.show();
                    }
                }
            });

            view.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed when selection is already
                    // active.
                    if (selectionMode) {
                        return false;
                    } else {
                        // Selection starts with the pressed image checked, sets both the adapter
                        // and fragment flags, and makes the delete bar visible.
                        selectionMode = true;
                        ((ImageViewHolder) holder).checkBox.setChecked(true);
                        items.get(position).isDeletable = true;

                        FragmentSelectionListener selectionListener = (FragmentSelectionListener) listener;
                        GalroFenFragment fragment = selectionListener.fragment;
                        fragment.selectionMode = true;
                        ((ConstraintLayout) fragment.findCachedView(R.id.layoutDelete)).setVisibility(View.VISIBLE);
                        ((ConstraintLayout) selectionListener.fragment.findCachedView(R.id.layoutDelete))
                                .post(new ShowLayoutRunnable(selectionListener));
                        // Only the checked case is handled here: the header is set when the whole
                        // date is selected, and otherwise keeps its current flag.
                        if (areAllSelectedForDate(items.get(position).date)) {
                            try {
                                for (CreationPhotoModel model : items) {
                                    if (objectsEqual(model.date, items.get(position).date)
                                            && model.isHeader) {
                                        model.isDeletable = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }


                        notifyDataSetChanged();
                        // Returning true consumes the long press, so the thumbnail's click
                        // listener does not also fire.
                        return true;
                    }
                }
            });


        }
    }

    /**
     * Sets isDeletable on every image row whose date matches (null matches null), logging each row
     * scanned; header rows are left to the caller. The whole list is scanned on each call.
     */
    public final void setSelectedForDate(boolean selected, String date) {
        for (CreationPhotoModel model : items) {
            Log.d("DATE==>>>>>",
                    model.date
                            + "  "
                            + date
                            + "  "
                            + model.isHeader);
            if (objectsEqual(model.date, date) && !model.isHeader) {
                model.isDeletable = selected;
            }

        }
    }

    /**
     * Returns false as soon as an image row of this date is unselected, and header rows never
     * count. A date with no image rows, or one absent from the list, gives true.
     */
    public final boolean areAllSelectedForDate(String date) {
        for (CreationPhotoModel model : items) {
            if (objectsEqual(model.date, date)
                    && !(model.isDeletable
                    || (model.isHeader))) {
                return false;
            }
        }
        return true;
    }

    public CreationAdapter(Context context, ArrayList<CreationPhotoModel> items,
                           CreationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holder for an image row: the thumbnail and its selection checkbox from rv_mycreation_image.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.imgCreation);
            checkBox = (CheckBox) view.findViewById(R.id.checkboxSubVideo);
        }
    }

    /**
     * Holder for a header row: the date text and the checkbox that selects the whole day.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView dateText;

        public HeaderViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.txtDate);
            checkBox = (CheckBox) view.findViewById(R.id.checkboxHeader);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType(): 1 gives a header row, and any other value gives
        // an image row.
        if (viewType == 1) {
            return new HeaderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.rv_creation_header, parent, false));
        }
        return new ImageViewHolder(
                LayoutInflater.from(context).inflate(R.layout.rv_mycreation_image, parent, false));
    }

    /**
     * Declares no methods; the adapter casts it to FragmentSelectionListener to reach the
     * fragment.
     */
    public interface CreationListener {

    }

}
