package com.sylarex.newthinker.sectionrecyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * In a grid, a section's header takes the whole row and each item one cell.
 */
public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SimpleSectionedAdapter<?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionSpanSizeLookup(SimpleSectionedAdapter<?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
