/*
 * Checks through Robolectric how the sectioned adapter lays out positions: each section gets a
 * header row, then its items, then a footer row when hasFooterInSection says so. Sections
 * implements the abstract hooks over plain arrays and logs every bind. bindAll calls the public
 * RecyclerView.Adapter methods position by position, the way a RecyclerView would, so each test
 * can compare one string of binds and holder kinds.
 */
package com.pm.hsd.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionedRecyclerViewAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Records which create method made the holder (H, F or I); bindAll appends it after each
         * bind, so a wrong view type shows up in the log.
         */
        final String kind;

        Holder(String kind) {
            super(new View(RuntimeEnvironment.getApplication()));
            this.kind = kind;
        }
    }

    /** sections of the given sizes; footer[s] gives section s a footer; binds are written to log */
    static class Sections extends SectionedRecyclerViewAdapter<Holder, Holder, Holder> {
        int[] sizes;
        boolean[] footers;
        final StringBuilder log = new StringBuilder();

        Sections(int[] sizes, boolean[] footers) {
            this.sizes = sizes;
            this.footers = footers;
        }

        @Override protected int getSectionCount() { return sizes.length; }
        @Override protected int getItemCountForSection(int section) { return sizes[section]; }
        @Override protected boolean hasFooterInSection(int section) { return footers[section]; }
        @Override protected Holder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) { return new Holder("H"); }
        @Override protected Holder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) { return new Holder("F"); }
        @Override protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) { return new Holder("I"); }
        @Override protected void onBindSectionHeaderViewHolder(Holder holder, int section) { log.append(" H").append(section); }
        @Override protected void onBindSectionFooterViewHolder(Holder holder, int section) { log.append(" F").append(section); }
        @Override protected void onBindItemViewHolder(Holder holder, int section, int position) {
            log.append(" I").append(section).append('.').append(position);
        }

        /** binds every position and gives what each was bound as */
        String bindAll() {
            // Cleared so the log holds only this pass; each position reads as a pair such as
            // "H0:H", the bind call and then the kind of holder made for that view type.
            log.setLength(0);
            int count = getItemCount();
            ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
            for (int p = 0; p < count; p++) {
                Holder holder = (Holder) onCreateViewHolder(parent, getItemViewType(p));
                onBindViewHolder(holder, p);
                log.append(':').append(holder.kind);
            }
            return log.toString().trim();
        }
    }

    @Test
    public void positionsRunHeaderItemsFooterSectionBySection() {
        Sections adapter = new Sections(new int[]{2, 0, 1}, new boolean[]{false, true, false});

        // Three headers, three items (2 + 0 + 1) and the footer of section 1 give 7; the empty
        // section 1 still gets its header.
        assertEquals(7, adapter.getItemCount());
        // each row is bound by the method of its kind and made by the matching create method
        assertEquals("H0:H I0.0:I I0.1:I H1:H F1:F H2:H I2.0:I", adapter.bindAll());
    }

    @Test
    public void headersItemsAndFootersHaveTheirOwnViewTypes() {
        Sections adapter = new Sections(new int[]{1, 0}, new boolean[]{true, false});
        // The count is asked for first, in the order a RecyclerView uses, and its result is
        // dropped.
        adapter.getItemCount();

        int header = adapter.getItemViewType(0);
        int item = adapter.getItemViewType(1);
        int footer = adapter.getItemViewType(2);
        // Sizes {1, 0} with a footer on section 0 put header 0, the item, footer 0 and header 1 at
        // positions 0 to 3, so position 3 has the header type.
        assertEquals(header, adapter.getItemViewType(3));
        assertNotEquals(header, item);
        assertNotEquals(header, footer);
        assertNotEquals(item, footer);
    }

    @Test
    public void positionsFollowChangedData() {
        Sections adapter = new Sections(new int[]{1}, new boolean[]{false});
        assertEquals("H0:H I0.0:I", adapter.bindAll());

        adapter.sizes = new int[]{0, 3};
        adapter.footers = new boolean[]{false, false};
        // The fields are replaced and then notified; the new layout is 2 headers plus 3 items, 5
        // positions, and the empty section 0 shows only its header.
        adapter.notifyDataSetChanged();

        assertEquals(5, adapter.getItemCount());
        assertEquals("H0:H H1:H I1.0:I I1.1:I I1.2:I", adapter.bindAll());
    }
}
