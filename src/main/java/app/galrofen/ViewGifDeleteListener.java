/*
 * Deletes the image shown in the pager once the user confirms and rebuilds the pager; the position
 * moves back by one unless it is already 0, and the activity finishes when no captured images
 * remain.
 */
package app.galrofen;

import com.prinovik.myphotomulticubelivewall.mycreation.ViewGifPagerActivity;

public class ViewGifDeleteListener implements DeleteConfirmDialog.DeleteListener {
        public final ViewGifPagerActivity activity;

        public ViewGifDeleteListener(ViewGifPagerActivity gifPagerActivity) {
            this.activity = gifPagerActivity;
        }

        @Override
        public void onConfirm() {
            MediaUtils.deleteFile(activity, activity.currentPath);
            if (activity.currentPosition != 0) {
                activity.currentPosition--;
            }
            if (MediaUtils.listCapturedImages(activity).size() == 0) {
                activity.finish();
            }
            activity.setupPager();
        }
    }
