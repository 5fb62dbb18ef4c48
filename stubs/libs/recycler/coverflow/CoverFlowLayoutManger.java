// Stand-in for the cover-flow library's layout manager: cards side by side in a row, the selected one
// in the centre and full size, its neighbours smaller behind it; a scroll settles on the nearest card.
package recycler.coverflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    private static final float SIDE_SCALE = 0.8f;
    /** Scrolled distance in px: card i is centred when offset == i * interval. */
    private int offset;
    /** Distance between the centres of two cards, from the width of the first card. */
    private int interval;
    private int pendingPosition = -1;
    private int selected = -1;
    private RecyclerView recyclerView;
    private OnSelected onSelected;

    public interface OnSelected {
        void onItemSelected(int position);
    }

    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        offset = 0;
        selected = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        interval = Math.max(1, getDecoratedMeasuredWidth(first) * 3 / 4);
        recycler.recycleView(first);
        if (pendingPosition >= 0) {
            offset = pendingPosition * interval;
            pendingPosition = -1;
        }
        offset = Math.max(0, Math.min(offset, (state.getItemCount() - 1) * interval));
        fill(recycler);
        if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            settle();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) return 0;
        int target = Math.max(0, Math.min(offset + dx, (getItemCount() - 1) * interval));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (interval == 0 || getChildCount() == 0) {
            scrollToPosition(position);
        } else {
            recyclerView.smoothScrollBy(position * interval - offset, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) settle();
    }

    /** Centres the nearest card, then reports it when it is a new one. */
    private void settle() {
        if (getItemCount() == 0 || interval == 0) return;
        int position = Math.min(Math.round(offset / (float) interval), getItemCount() - 1);
        int distance = position * interval - offset;
        if (distance != 0 && recyclerView != null) {
            recyclerView.smoothScrollBy(distance, 0);
        } else if (position != selected) {
            selected = position;
            if (onSelected != null) onSelected.onItemSelected(position);
        }
    }

    /** Lays out the cards that can be seen, the farthest first so the centred one is on top. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int centre = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (Math.abs(i * interval - offset) < centre + interval * 2) positions.add(i);
        }
        while (!positions.isEmpty()) {
            int farthest = 0;
            for (int k = 1; k < positions.size(); k++) {
                if (Math.abs(positions.get(k) * interval - offset) > Math.abs(positions.get(farthest) * interval - offset)) {
                    farthest = k;
                }
            }
            int position = positions.remove(farthest);
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int left = centre + position * interval - offset - width / 2;
            layoutDecoratedWithMargins(child, left, getPaddingTop(), left + width,
                    getPaddingTop() + getDecoratedMeasuredHeight(child));
            float away = Math.min(1f, Math.abs(position * interval - offset) / (float) interval);
            float scale = 1f - (1f - SIDE_SCALE) * away;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
