package com.privorix.app.ui.assets;

import android.view.View;

import com.alibaba.fastjson.JSON;

/**
 * The transfer button: the holding's detail reply becomes the transfer info and the transfer
 * page opens for a result, which onActivityResult reads under the screen's request code.
 */
final class ActionButtonListener implements View.OnClickListener {
    final AssetsDetailActivity activity;

    ActionButtonListener(AssetsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TransferProductsActivity.TransferProductInfo info = JSON.parseObject(activity.detail.toString(),
                TransferProductsActivity.TransferProductInfo.class);
        activity.startActivityForResult(TransferProductsActivity.createIntent(activity, info), activity.requestCode);
    }
}
