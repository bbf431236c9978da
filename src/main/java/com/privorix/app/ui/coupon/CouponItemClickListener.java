package com.privorix.app.ui.coupon;

import android.view.View;

/**
 * Single choice: a tap selects the coupon at this position, or clears it when it is already
 * selected, and clears every other one.
 */
final class CouponItemClickListener implements View.OnClickListener {
    final SelectCouponActivity.CouponAdapter adapter;
    final int position;

    CouponItemClickListener(SelectCouponActivity.CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean selected = !adapter.items.get(position).isSelected();
        for (SelectCouponActivity.CouponItem item : adapter.items) {
            item.setSelected(false);
        }
        adapter.items.get(position).setSelected(selected);
        adapter.notifyDataSetChanged();
    }
}
