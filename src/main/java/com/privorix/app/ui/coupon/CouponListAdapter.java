/*
 * Binds coupons to litem_coupon rows. Each row gets its name, memo and deadline text, has its
 * selection and not-satisfied marks hidden, and takes its nominal value and its header and divider
 * backgrounds from the CouponStyle of its type. updateData swaps the whole list and redraws the
 * rows.
 */
package com.privorix.app.ui.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privorix.wyxt.R;

import java.util.List;

/**
 * Shows coupons as litem_coupon rows, without selection.
 */
class CouponListAdapter extends BaseAdapter {
    private final Context context;
    private List<CouponBean> coupons;

    CouponListAdapter(Context context, List<CouponBean> coupons) {
        // Only the application context is kept, so the adapter holds no activity. It serves both
        // row inflation and the deadline string.
        this.context = context.getApplicationContext();
        this.coupons = coupons;
    }

    void updateData(List<CouponBean> coupons) {
        // The list reference is stored as given, and getCount and getView read it directly.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation, but every view is set again below because the row still
        // carries the previous coupon's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.litem_coupon, parent, false);
        }
        CouponBean coupon = coupons.get(position);
        ((TextView) convertView.findViewById(R.id.coupon_tv_typename)).setText(coupon.getName());
        ((TextView) convertView.findViewById(R.id.coupon_tv_detail)).setText(coupon.getMemo());
        ((TextView) convertView.findViewById(R.id.coupon_tv_deadline))
                .setText(context.getString(R.string.coupon_deadline, coupon.getDeadline()));
        // These three marks are forced invisible and keep their space, because this adapter never
        // shows a selection or an unmet condition.
        convertView.findViewById(R.id.coupon_img_selected).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.coupon_view_frame_selected).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.coupon_view_frame_not_satisfy).setVisibility(View.INVISIBLE);
        CouponStyle style = CouponTypeFactory.getStyle(coupon.getType());
        // A type with no style leaves the nominal value and both backgrounds untouched, so a
        // recycled row keeps those of the coupon it showed before.
        if (style != null) {
            ((TextView) convertView.findViewById(R.id.coupon_tv_nominalValue))
                    .setText(style.formatAmount(context, coupon.getAmount()));
            convertView.findViewById(R.id.coupon_rl_header).setBackgroundResource(style.getHeaderBackground());
            convertView.findViewById(R.id.coupon_img_divider).setBackgroundResource(style.getDividerBackground());
        }
        return convertView;
    }
}
