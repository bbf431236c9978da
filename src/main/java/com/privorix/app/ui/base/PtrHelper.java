/*
 * Holds static setup for the cube pull-to-refresh and load-more views, so every screen that calls
 * it gets the same header and pull values.
 */
package com.privorix.app.ui.base;

import android.app.Activity;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新与加载更多的统一设置。
 */
public final class PtrHelper {

    private PtrHelper() {
    }

    /** 使用自定义的刷新头部，并设置下拉阻力与回弹时间 */
    public static void setup(PtrFrameLayout frame) {
        CustomPtrHeaderView header = new CustomPtrHeaderView(frame.getContext());
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setKeepHeaderWhenRefresh(true);
        // With this off, the frame starts a refresh when the finger is released past the
        // threshold, not as soon as the pull reaches it; the threshold is 1.2 header heights.
        frame.setPullToRefresh(false);
    }

    /** 列表底部使用默认的“加载更多”视图 */
    public static void bindLoadMore(Activity activity, LoadMoreContainerBase container) {
        container.useDefaultHeader();
    }
}
