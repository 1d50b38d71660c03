/*
 * setExpanded switches the measuring mode and asks for a new layout.
 */
package com.bradetra.allrecipes.inhindi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures all its rows, so that it can sit in a scrolling layout.
 */
public class ScrollableGridView extends GridView {

    private boolean expanded;

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MEASURED_SIZE_MASK is the largest height a measure spec can carry. With AT_MOST,
            // GridView sizes itself to the full height of all its rows instead of the height its
            // scrolling parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
