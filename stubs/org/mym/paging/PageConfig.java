/*
 * Stand-in for org.mym.paging (the developer's private paging helper, not served by any registry):
 * page number, total and loading state of a paged list, written from its callers.
 */
package org.mym.paging;

public class PageConfig {
    private final int firstPage;
    private final int pageSize;
    int currentPage;
    int totalCount;

    public PageConfig(int firstPage, int pageSize) {
        this.firstPage = firstPage;
        this.pageSize = pageSize;
        this.currentPage = firstPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
