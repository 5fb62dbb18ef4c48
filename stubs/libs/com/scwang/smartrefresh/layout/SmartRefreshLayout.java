// Stand-in for SmartRefreshLayout: a layout around one content view. autoRefresh() or a pull down at
// the top runs the refresh listener; the content reaching its end runs the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer is ever drawn, and finishRefresh and finishLoadMore only clear flags, where
 * the library shows and animates both. Until they are called, any further refresh or load more is
 * blocked.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean refreshing, loading, noMoreData;
    private final int pullDistance;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** false: a content shorter than the layout never loads more. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    /** Refreshes on the next turn of the main loop, so listeners set right after it are called. */
    @Override
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private void refresh() {
        if (refreshListener == null || refreshing) return;
        refreshing = true;
        noMoreData = false;
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (loadMoreListener == null || refreshing || loading || noMoreData) return;
        View content = getChildAt(0);
        if (content == null || content.canScrollVertically(1)) return;
        if (!loadMoreWhenContentNotFull && !content.canScrollVertically(-1)) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMore();
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            child.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    loadMore();
                }
            });
        }
    }

    /** Pull down with the content at its top: refresh; pull up with it at its end: load more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && !content.canScrollVertically(-1)) {
                refresh();
            } else if (dy < -pullDistance) {
                loadMore();
            }
        }
        // The touch goes on to the content unchanged, so the content never follows the finger as
        // it does in the library.
        return super.dispatchTouchEvent(ev);
    }
}
