package com.pm.hsd.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a page that scrolls: a wrap_content list is measured with all its rows, and the page
 * does the scrolling, not the grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
