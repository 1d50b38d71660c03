// Stand-in for the Google Mobile Ads SDK banner view: it takes its place in a layout and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad server is reached: the request is never filled. */
    public void loadAd(AdRequest request) {
    }
}
