/*
 * Checks where AutoLineFeedLayoutManager places items, inside a RecyclerView measured at exactly
 * 300 px wide with unbounded height. layOut builds an adapter of plain 20 px high views whose
 * widths come from its arguments, runs one measure and layout pass, and returns the list. assertAt
 * reads a child's left and top. The cases cover filling a row until the next item does not fit,
 * match_parent items, and an item wider than the list.
 */
package com.pm.hsd.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoLineFeedLayoutManagerTest {

    /**
     * Lays out items 20 px high with the given widths (-1: match_parent) in a list 300 px wide
     * whose height wraps its rows.
     */
    private RecyclerView layOut(final int... widths) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new AutoLineFeedLayoutManager(context, true));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Any negative width becomes match_parent.
                int width = widths[position] < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : widths[position];
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, 20));
            }

            @Override
            public int getItemCount() {
                return widths.length;
            }
        });
        // Exact width and UNSPECIFIED height, so the measured height is the sum of the row heights
        // and can be asserted.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 300, list.getMeasuredHeight());
        return list;
    }

    private static void assertAt(RecyclerView list, int position, int left, int top) {
        // getChildAt follows layout order, which here matches adapter position because every item
        // is laid out.
        View child = list.getChildAt(position);
        assertEquals("left of " + position, left, child.getLeft());
        assertEquals("top of " + position, top, child.getTop());
    }

    @Test
    public void itemsWrapToANewRowWhenTheWidthIsFull() {
        // 100 + 150 + 50 = 300 fills row one exactly. The 100-wide item starts row two at top 20.
        // 100 + 300 exceeds 300, so the last item starts row three at 40, and three rows of 20
        // give a height of 60.
        RecyclerView list = layOut(100, 150, 50, 100, 300);

        assertEquals(5, list.getChildCount());
        assertAt(list, 0, 0, 0);
        assertAt(list, 1, 100, 0);
        assertAt(list, 2, 250, 0);
        assertAt(list, 3, 0, 20);
        // a full-width item goes under the row it does not fit
        assertAt(list, 4, 0, 40);
        assertEquals(60, list.getMeasuredHeight());
    }

    @Test
    public void aFullWidthItemTakesARowOfItsOwn() {
        // A match_parent item spans all 300 px, so the next item starts a new row. Items 1 and 2
        // share row two, item 3 fills row three, and item 4 gets row four, so four rows give 80.
        RecyclerView list = layOut(-1, 100, 100, -1, 100);

        assertAt(list, 0, 0, 0);
        assertEquals(300, list.getChildAt(0).getWidth());
        assertAt(list, 1, 0, 20);
        assertAt(list, 2, 100, 20);
        assertAt(list, 3, 0, 40);
        assertAt(list, 4, 0, 60);
        assertEquals(80, list.getMeasuredHeight());
    }

    @Test
    public void anItemWiderThanTheListStaysAloneOnItsRow() {
        // 400 does not fit after 50, and the next 50 does not fit after 400, so each item gets its
        // own row at tops 0, 20 and 40.
        RecyclerView list = layOut(50, 400, 50);

        assertAt(list, 0, 0, 0);
        assertAt(list, 1, 0, 20);
        assertAt(list, 2, 0, 40);
    }
}
