/*
 * Page request state. Its inner Editor writes straight into the enclosing instance, and commit
 * returns that same PageInfo, so each put takes effect before commit is called.
 */
package com.garrafen.support.jdplay.api.data.resource;

/**
 * Which page of a list to fetch; pages start at index 0.
 */
public class PageInfo {
    private int pageIndex;
    /**
     * Twenty entries a page unless changed; this class offers no setter for it.
     */
    private int pageSize = 20;
    private boolean availablePage;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        public Editor putPageIndex(int index) {
            pageIndex = index;
            return this;
        }

        public Editor putAvailablePage(boolean available) {
            availablePage = available;
            return this;
        }

        public PageInfo commit() {
            return PageInfo.this;
        }
    }
}
