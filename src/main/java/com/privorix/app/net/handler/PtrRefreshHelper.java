/*
 * Ends the pull-to-refresh animation of the attached frame when a request finishes.
 */
package com.privorix.app.net.handler;

import com.privorix.app.net.RequestFinishListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 请求结束后结束下拉刷新。
 */
public class PtrRefreshHelper implements RequestFinishListener {
    private PtrFrameLayout frame;

    public void attach(PtrFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onFinish() {
        // Does nothing if no frame has been attached, or if attach() was called with null.
        if (frame != null)
            frame.refreshComplete();
    }
}
