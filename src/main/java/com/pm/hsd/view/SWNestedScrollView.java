/*
 * Lets one outside listener follow the scroll position of a NestedScrollView. Each scroll change
 * is passed on after the parent's own handling, with the new and old horizontal and vertical
 * offsets.
 */
package com.pm.hsd.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class SWNestedScrollView extends NestedScrollView {

    public SWNestedScrollView(Context context) {
        this(context,null);
    }

    public SWNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SWNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Without a listener this behaves as a plain NestedScrollView; each setter call replaces
        // the previous listener.
        if(mOnScrollViewListenner != null){
            mOnScrollViewListenner.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    private OnScrollViewListenner mOnScrollViewListenner;
    public void setmOnScrollViewListenner(OnScrollViewListenner mOnScrollViewListenner) {
        this.mOnScrollViewListenner = mOnScrollViewListenner;
    }

    public interface OnScrollViewListenner{
        void onScrollChanged(SWNestedScrollView v, int l, int t, int oldl, int oldt);
    }
}
