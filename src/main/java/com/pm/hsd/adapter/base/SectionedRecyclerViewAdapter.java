package com.pm.hsd.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A list in sections: each section is a header row, its item rows, then a footer row when
 * hasFooterInSection says so. Subclasses give the counts and make and fill the three kinds of
 * row; this class maps each adapter position to its section and its place in the section.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    /**
     * Per adapter position: its section, its index among the section's items (-1 for a header or
     * footer) and its row type. Worked out again on each getItemCount, which RecyclerView asks
     * before it lays out changed data.
     */
    private int[] sectionOf = new int[0];
    private int[] indexOf = new int[0];
    private int[] typeOf = new int[0];

    @Override
    public int getItemCount() {
        setupPositions();
        return typeOf.length;
    }

    private void setupPositions() {
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionOf = new int[total];
        indexOf = new int[total];
        typeOf = new int[total];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            p = setPosition(p, s, -1, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                p = setPosition(p, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                p = setPosition(p, s, -1, TYPE_SECTION_FOOTER);
            }
        }
    }

    private int setPosition(int position, int section, int index, int type) {
        sectionOf[position] = section;
        indexOf[position] = index;
        typeOf[position] = type;
        return position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionOf[position];
        switch (typeOf[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, indexOf[position]);
                break;
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    /**
     * @param position the item's index within its section
     */
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
