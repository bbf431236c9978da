/*
 * Opens the product detail screen for a summary row, passing the product's bid type and the flag
 * given at construction to ProductDetailActivity.createIntent. The screen is started for a result
 * only when the context is an Activity that implements InvestAdapter.InvestConstants; otherwise it
 * opens with plain startActivity.
 */
package com.privorix.app.ui.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privorix.app.bean.ProductSummaryBean;

class ProductItemClickListener implements View.OnClickListener {
    final InvestAdapter adapter;
    final ProductSummaryBean product;
    final boolean flag;

    ProductItemClickListener(InvestAdapter adapter, ProductSummaryBean product, boolean flag){
        this.adapter = adapter;
        this.product = product;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        Intent intent = ProductDetailActivity.createIntent(adapter.context, product.getBidType(), flag);
        if (adapter.context instanceof Activity && adapter.context instanceof InvestAdapter.InvestConstants){
            ((Activity) adapter.context).startActivityForResult(intent, 1001);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
