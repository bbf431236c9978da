/*
 * Screen where the user picks a coupon to apply to an amount and a period. initView reads the
 * amount, the period, the coupon list and an optional pre-selected coupon from the intent. It
 * wraps each coupon in a CouponItem with a selected flag, sorts the items and hands them to
 * CouponAdapter. The adapter draws each row, shows a reason on coupons that CouponValidator
 * rejects for the amount and period, and reports which items are marked. The result is delivered
 * only in onBackPressed, which reads the marked coupons back from the adapter.
 */
package com.privorix.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.wyxt.R;

import org.mym.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity provides coupon selection function.
 */
public class SelectCouponActivity extends BaseActivity {

    /**
     * The input parameter in intent that specifies the list of coupons.
     */
    private static final String EXTRA_LIST = "list";
    /**
     * Input keys, read back in initView and buildItems.
     */
    private static final String EXTRA_AMOUNT = "amount";
    private static final String EXTRA_PERIOD = "period";
    private static final String EXTRA_SELECTED = "selected";

    /**
     * The key that caller can use to get the selected coupon of this activity.
     */
    public static final String EXTRA_COUPONS = "coupons";

    /**
     * Both default to 0 when the caller omits them and are passed to the adapter for validation.
     */
    int amount;
    int period;

    private CouponAdapter adapter;

    /**
     * Records whether the caller passed a coupon in, which changes the result when nothing is
     * marked on exit.
     */
    private boolean hasPreSelected;

    public static Intent newIntent(@NonNull Context context, @NonNull ArrayList<CouponBean> list,
                                   int amount, int period, @Nullable CouponBean selected) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_PERIOD, period);
        // selected may be null; getParcelableExtra then yields null in initView.
        intent.putExtra(EXTRA_SELECTED, selected);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBackPressed() {
        if (adapter == null) {
            Log.e(tag, "The adapter should never be null...");
            // This should never happen.
            super.onBackPressed();
        } else {
            // There are three outcomes. If nothing is marked and a coupon was passed in, the
            // result is RESULT_OK with no data, so the caller gets no EXTRA_COUPONS. If nothing is
            // marked and none was passed in, the result is RESULT_CANCELED. Otherwise the first
            // marked coupon in adapter order is returned; with items A and C marked, only A comes
            // back.
            List<CouponBean> list = adapter.getSelectedCoupons();
            if (list.isEmpty()) {
                if (hasPreSelected) {
                    // Because it's possible there is pre-selected coupon.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                // This is overwritten by returnSelected, which sets RESULT_OK again together with
                // the data intent.
                setResult(RESULT_OK);
                returnSelected(list.get(0));
            }
        }
    }

    /**
     * Return the coupon selected.
     *
     * @param coupon The coupon to return.
     */
    private void returnSelected(CouponBean coupon) {
        Log.i(tag, "Data selected:" + coupon);
        Intent data = new Intent();
        // The coupon goes in as a Parcelable under EXTRA_COUPONS; finish then delivers it to the
        // caller.
        data.putExtra(EXTRA_COUPONS, coupon);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void initView() {
        this.amount = getIntent().getIntExtra(EXTRA_AMOUNT, 0);
        this.period = getIntent().getIntExtra(EXTRA_PERIOD, 0);
        CouponBean preSelected = getIntent().getParcelableExtra(EXTRA_SELECTED);
        hasPreSelected = preSelected != null;
        Log.d(tag, "pre selected object:" + preSelected);

        ListView listView = (ListView) findView(R.id.select_coupon_lv);
        listView.setEmptyView(findView(R.id.select_coupon_view_empty));

        // buildItems never returns null, so the adapter's null check cannot trip here.
        ArrayList<CouponItem> items = buildItems(preSelected);
        adapter = new CouponAdapter(context, items, amount, period);
        listView.setAdapter(adapter);
    }

    /**
     * Build the items of coupon list.
     *
     * @return The list built by this method.
     */
    private @NonNull ArrayList<CouponItem> buildItems(@Nullable CouponBean preSelected) {
        // A missing extra yields null, and the method then returns an empty item list.
        List<CouponBean> coupons = getIntent().getParcelableArrayListExtra(EXTRA_LIST);

        ArrayList<CouponItem> list = new ArrayList<>();

        if (coupons == null) {
            Log.e(tag, "getParcelable returns null!");
        } else {

            if (preSelected != null) {
                for (CouponBean coupon : coupons) {
                    // A coupon is marked when its couponId equals the pre-selected one's. Every
                    // coupon sharing that id is marked, and if none match, nothing is.
                    CouponItem item = new CouponItem(coupon, coupon.getCouponId().equals(preSelected.getCouponId()));
                    list.add(item);
                }
            } else {
                for (CouponBean coupon : coupons) {
                    CouponItem item = new CouponItem(coupon, false);
                    list.add(item);
                }
            }

            // Sort using our comparator.
            Collections.sort(list, new CouponItemComparator(this));
        }
        return list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A composited class to support the adapter of coupon list, which is used to store
     * the selection status of the coupons.
     */
    final class CouponItem {
        CouponBean coupon;
        boolean selected;

        public CouponItem(CouponBean coupon, boolean selected) {
            this.coupon = coupon;
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * The adapter that manages a list of CouponItem.
     * This class is used in this activity only.
     */
    class CouponAdapter extends BaseAdapter {

        /**
         * Holds the application context rather than the activity, and uses it to inflate rows and
         * read resources and strings.
         */
        private Context context;
        private final int amountValue;
        private final int periodValue;

        /**
         * This is the same list object that was passed in, not a copy, so changes to an item's
         * selected flag are seen by getView and getSelectedCoupons.
         */
        List<CouponItem> items;

        public CouponAdapter(Context context, List<CouponItem> items, int amount, int period) {
            if (items == null) {
                throw new IllegalArgumentException("This list cannot be null!");
            }
            this.context = context.getApplicationContext();
            this.amountValue = amount;
            this.periodValue = period;

            this.items = items;
        }

        /**
         * Builds a new list of the marked coupons in display order; the list is empty when none is
         * marked.
         */
        public @NonNull List<CouponBean> getSelectedCoupons() {
            List<CouponBean> list = new ArrayList<>();
            for (CouponItem item : items) {
                if (item.isSelected()) {
                    list.add(item.coupon);
                }
            }
            return list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because items have no stable id of their own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag, so each bind must set every
            // field the holder shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.litem_coupon, null);
                holder = createHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CouponBean coupon = items.get(position).coupon;
            // Expired or used coupons are only logged; the row is still drawn and validated below.
            if (coupon.isExpired() || coupon.isHasUsed()) {
                Log.e(tag, "This coupon is already expired or has been used!");
            }

            CouponStyle style = CouponTypeFactory.getStyle(coupon.getType());
            // For an unknown type, the row shows the name and memo, blanks the amount and
            // deadline, hides the selection marks and removes the click listener, so the coupon
            // cannot be chosen.
            if (style == null) {
                Log.e(tag, "This type of coupon is not supported yet!");
                holder.typeName.setText(coupon.getName());
                holder.nominalValue.setText("");
                holder.detail.setText(coupon.getMemo());
                holder.deadline.setText("");
                holder.selectedFrame.setVisibility(View.INVISIBLE);
                holder.selectedImage.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(null);
            } else {
                holder.typeName.setText(coupon.getName());
                holder.nominalValue.setText(style.formatAmount(context, coupon.getAmount()));
                holder.detail.setText(coupon.getMemo());

                holder.header.setBackgroundResource(style.getHeaderBackground());
                holder.divider.setBackgroundResource(style.getDividerBackground());

                // null means the coupon fits amountValue and periodValue. Any other value is text,
                // shown in the deadline slot in the app_title_bkg color.
                String invalidReason = CouponValidator.getInvalidReason(coupon, amountValue, periodValue);
                if (invalidReason == null) {
                    // Yes, this coupon can be selected. Now handle the selection status of this item.
                    holder.notSatisfyFrame.setVisibility(View.INVISIBLE);
                    holder.selectedImage.setVisibility(View.VISIBLE);
                    holder.deadline.setTextColor(context.getResources().getColor(R.color.text_gray_light));
                    holder.deadline.setText(context.getString(R.string.coupon_deadline, coupon.getDeadline()));

                    // The check mark follows the item's selected flag, not the view's previous
                    // state.
                    if (items.get(position).isSelected()) {
                        holder.selectedFrame.setVisibility(View.VISIBLE);
                        holder.selectedImage.setBackgroundResource(R.drawable.ic_coupon_selected);
                    } else {
                        holder.selectedFrame.setVisibility(View.INVISIBLE);
                        holder.selectedImage.setBackgroundResource(R.drawable.ic_coupon_normal);
                    }

                    // Handle the click event.
                    convertView.setOnClickListener(new CouponItemClickListener(this, position));
                } else {
                    holder.notSatisfyFrame.setVisibility(View.VISIBLE);
                    holder.selectedFrame.setVisibility(View.INVISIBLE);
                    holder.selectedImage.setVisibility(View.INVISIBLE);

                    holder.deadline.setText(invalidReason);
                    holder.deadline.setTextColor(context.getResources().getColor(R.color.app_title_bkg));

                    // Clear the click listener.
                    convertView.setOnClickListener(null);
                }
            }
            return convertView;
        }

        /**
         * Looks up each child once per inflated row. The annotation asks callers to keep the
         * result, which getView does by storing it in the view tag.
         */
        @android.support.annotation.CheckResult @NonNull
        private ViewHolder createHolder(View view) {
            ViewHolder holder = new ViewHolder();

            holder.deadline = (TextView) ViewUtils.find(view, R.id.coupon_tv_deadline);
            holder.detail = (TextView) ViewUtils.find(view, R.id.coupon_tv_detail);
            holder.nominalValue = (TextView) ViewUtils.find(view, R.id.coupon_tv_nominalValue);
            holder.typeName = (TextView) ViewUtils.find(view, R.id.coupon_tv_typename);
            holder.selectedImage = (ImageView) ViewUtils.find(view, R.id.coupon_img_selected);
            holder.notSatisfyFrame = ViewUtils.find(view, R.id.coupon_view_frame_not_satisfy);
            holder.selectedFrame = ViewUtils.find(view, R.id.coupon_view_frame_selected);
            holder.header = (RelativeLayout) ViewUtils.find(view, R.id.coupon_rl_header);
            holder.divider = (ImageView) ViewUtils.find(view, R.id.coupon_img_divider);
            return holder;
        }

        /**
         * Optimize list view performance
         */
        private final class ViewHolder {
            protected TextView typeName;
            protected TextView nominalValue;
            protected TextView detail;
            protected TextView deadline;

            protected View notSatisfyFrame;
            protected ImageView selectedImage;

            protected View selectedFrame;
            protected RelativeLayout header;

            protected ImageView divider;
        }
    }
}
