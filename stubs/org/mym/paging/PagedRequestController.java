/*
 * Stand-in for org.mym.paging (the developer's private paging helper, not served by any registry):
 * page number, total and loading state of a paged list, written from its callers.
 */
package org.mym.paging;

public class PagedRequestController {
    final PageConfig pageConfig;
    boolean loading;

    public PagedRequestController(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    /** Back to the first page; a request is now on its way. */
    void start() {
        pageConfig.currentPage = pageConfig.getFirstPage();
        loading = true;
    }

    /** On to the next page; a request is now on its way. */
    void next() {
        pageConfig.currentPage++;
        loading = true;
    }

    /** The request for the current page came back. */
    void finish(boolean success, int total) {
        loading = false;
        if (success)
            pageConfig.totalCount = total;
        else if (pageConfig.currentPage > pageConfig.getFirstPage())
            pageConfig.currentPage--;
    }
}
