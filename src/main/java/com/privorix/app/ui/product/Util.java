/*
 * Static helpers for product pages: money formatting, and sizing a ListView to the height of all
 * its rows.
 */
package com.privorix.app.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.DecimalFormat;

/**
 * 产品页面的格式化与布局工具
 */
final class Util {

    private Util() {
    }

    /** 金额保留两位小数，如 1234.5 显示为 1,234.50 */
    static String formatAmount(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /** 让 ListView 的高度等于所有行的高度之和（放在滚动视图中时使用） */
    static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // Each row is built fresh with no convertView. It is measured no wider than the list and
        // with unconstrained height, so rows with wrapping text report their full height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 with a divider of 2 give 120 + 2*2 =
        // 124. An empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
