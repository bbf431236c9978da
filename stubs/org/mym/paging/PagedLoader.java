/*
 * Stand-in for org.mym.paging (the developer's private paging helper, not served by any registry):
 * page number, total and loading state of a paged list, written from its callers.
 */
package org.mym.paging;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedLoader<T> {
    private final PagedRequestController controller;
    private final List<T> list = new ArrayList<T>();

    public PagedLoader(PagedRequestController controller) {
        this.controller = controller;
    }

    public abstract void onDataChanged();

    public abstract void onErrorOccured(int errorCode, String errorMessage);

    public List<T> getList() {
        return list;
    }

    public PageConfig getPageConfig() {
        return controller.pageConfig;
    }

    public void startPaging() {
        controller.start();
    }

    public void goNextPage() {
        controller.next();
    }

    public boolean isLoading() {
        return controller.loading;
    }

    /** A page arrived: the first page replaces the list, later pages are appended. */
    public void onRequestSuccess(List<T> page, int total) {
        if (getPageConfig().getCurrentPage() == getPageConfig().getFirstPage())
            list.clear();
        if (page != null)
            list.addAll(page);
        controller.finish(true, total);
        onDataChanged();
    }

    /** The page request failed: the page number goes back so the same page is asked again. */
    public void onRequestFailure(int errorCode, String errorMessage) {
        controller.finish(false, 0);
        onErrorOccured(errorCode, errorMessage);
    }
}
