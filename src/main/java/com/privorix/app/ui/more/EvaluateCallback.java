package com.privorix.app.ui.more;

import com.quanotix.util.ToastUtil;

import org.mym.util.AppUtils;

/**
 * Told by AppUtils.evaluate when no app store is installed to rate the app in.
 */
final class EvaluateCallback implements AppUtils.EvaluateListener {
    final AboutUsActivity activity;

    EvaluateCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarketNotFound() {
        ToastUtil.show(activity, "未找到应用市场");
    }
}
