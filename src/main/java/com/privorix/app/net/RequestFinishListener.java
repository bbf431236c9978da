/*
 * Called once a request has ended, whether it succeeded or failed.
 */
package com.privorix.app.net;

/**
 * 请求结束（成功或失败）后回调。
 */
public interface RequestFinishListener {
    void onFinish();
}
