// Stand-in for the ads SDK's banner AdView: an empty view for layouts. It never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // no request is sent
    public void loadAd(AdRequest request) {
    }

    // the listener is never called
    public void setAdListener(AdListener listener) {
    }
}
