/*
 * Shows one product's details: the header rate, period and badge, a safety promise line, a striped
 * list of key/value rows, and entry points for the profit calculator, description, activities,
 * promise page and buying. bindViews reads the product id and finds the views, then setupListeners
 * wires the clicks and calls loadDetail, so bindViews must run first. loadDetail sends request
 * "401" and, on success, fills salesInfo, productType, activities and promiseUrl and builds the
 * rows for KeyValueAdapter. onClick ignores every tap until salesInfo is set, and buyProduct picks
 * the purchase screen from productType.
 */
package com.privorix.app.ui.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.account.LoginChecker;
import com.privorix.app.bean.StyledKeyValueItem;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.log.AppLog;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.callback.DialogCallback;
import com.privorix.app.ui.invest.BuyProductActivity;
import com.privorix.app.ui.invest.InvestExpProductActivity;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity {

    private final static String EXTRA_PRODUCT_ID = "productId";
    private final static String EXTRA_AVAILABLE = "available";
    RecyclerView infoList;
    Button buyButton;
    /**
     * Null until the detail request succeeds; onClick uses this as the sign that data is loaded.
     */
    ProductSalesInfo salesInfo;
    /**
     * The "bidMark" from the "base" object; the value 5 selects the compound amount text and the
     * InvestExpProductActivity purchase path.
     */
    int productType;
    ImageView markView;
    TextView aprView;
    TextView periodView;
    String productId;
    TextView safetyPromiseView;
    ArrayList<FeatureActivityBean> activities;
    /**
     * The "solutionHref" of "riskPromise", resolved to a full URL when the promise row is tapped.
     */
    String promiseUrl;
    /**
     * Checked for emptiness before the safety page is opened.
     */
    String safetyUrl;

    /**
     * Stores the available flag in the intent next to the product id.
     */
    public static Intent newIntent(final Context context, final String productId, final boolean available) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_AVAILABLE, available);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail_new;
    }

    @Override
    protected void setupListeners() {
        // buyButton is assigned in bindViews, so bindViews must run before this.
        buyButton.setOnClickListener(this);
        final View btnCalc = findView(R.id.product_detail_imgbtn_calc);
        btnCalc.setOnClickListener(this);
        final View btnDetail = findView(R.id.product_detail_imgbtn_detail);
        btnDetail.setOnClickListener(this);
        final View btnSafety = findView(R.id.product_detail_imgbtn_safety);
        btnSafety.setOnClickListener(this);
        final View btnActivity = findView(R.id.product_detail_imgbtn_activity);
        btnActivity.setOnClickListener(this);
        findView(R.id.product_detail_ll_promise).setOnClickListener(this);

        // Loading starts after the listeners are set, so taps that arrive before the response are
        // dropped by the salesInfo check in onClick.
        loadDetail();
    }

    @Override
    protected void bindViews() {
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);

        markView = findView(R.id.product_detail_img_mark);
        aprView = findView(R.id.product_detail_tv_apr);
        periodView = findView(R.id.product_detail_tv_period);

        safetyPromiseView = findView(R.id.product_detail_tv_safety_promise);

        infoList = findView(R.id.product_detail_recycler_info);
        infoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoList.setHasFixedSize(false);
        buyButton = findView(R.id.product_detail_btn_buy);
    }

    private void loadDetail() {
        // The loading dialog stays up for the request; the success path dismisses it, and the
        // error callback below is given it.
        final Dialog dialog = DialogFactory.createLoadingDialog(this);
        dialog.show();

        final Map<String, String> lbParams = ApiClient.createParams("401");
        lbParams.put("bidId", productId);
        // The second callback handles errors with the same dialog.
        ApiClient.requestWithErrorCallback(lbParams, new ApiCallback(this) {
                    @Override
                    public void onSuccess(final JSONObject data) {
                        dialog.dismiss();

                        salesInfo = ApiClient.getSalesInfo(data);
                        AppLog.debug(TAG, "Parsed salesInfo=" + salesInfo);

                        // 解析基本数据
                        markView.setImageResource(Util.getProductImageResId(salesInfo.getBidMark()));
                        aprView.setText(Util.formatRate(salesInfo.getApr()));
                        // Read from the raw JSON rather than from salesInfo, and kept for
                        // buyProduct and the amount text below.
                        productType = data.optJSONObject("base").optInt("bidMark");
                        // 计息年天数
                        final int interestYearDays = data.optJSONObject("base").optInt("payInterestPeriod", 365);
                        AppLog.debug(TAG, "Got interestYearDays=" + interestYearDays);
                        periodView.setText(Util.formattedPeriod(context, productType, interestYearDays, salesInfo.getPeriod()));

                        // 金额不够不让买
                        if (salesInfo.getCanInvestAmount() < salesInfo.getMinInvestAmount()) {
                            buyButton.setEnabled(false);
                            buyButton.setText(R.string.str_product_detail_amount_not_enough);
                        } else {
                            buyButton.setText(R.string.productdetail3);
                        }

                        // 安全承诺
                        final JSONObject promise = data.optJSONObject("riskPromise");
                        if (promise != null) {
                            final String promiseDesc = promise.optString("keyMessage");
                            if (!TextUtils.isEmpty(promiseDesc)) {
                                // The key message replaces the promise line's text. The title
                                // below is appended to whatever text the line holds, so without a
                                // message it follows the layout's own text.
                                safetyPromiseView.setText(Util.replaceLineBreaks(promiseDesc));
                            }
                            final String promiseTitle = promise.optString("solutionTitle");
                            if (!TextUtils.isEmpty(promiseTitle)) {
                                // Appended as " | title>", for example " | Plan>" after the
                                // message.
                                safetyPromiseView.append(" | " + promiseTitle + ">");
                            }
                            promiseUrl = promise.optString("solutionHref");
                        }

                        // 特色活动
                        activities = ApiClient.getFeatureActivityList(data);

                        final List<StyledKeyValueItem> kvItems = new ArrayList<StyledKeyValueItem>();
                        // Rows created with a single string are header rows; this one appears only
                        // when the response has a "zhhdType" key.
                        if (data.has("zhhdType")) {
                            kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                    getString(R.string.str_product_detail_activities_tip)));
                        }
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium, "产品状态", "运行中"));
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium, "项目发起方",
                                data.optString("companyName")));

                        String amountFormatter = "";
                        // 额度信息的格式化
                        switch (productType) {
                            // The type 5 text also includes the maximum amount; every other type
                            // shows only the total and the minimum.
                            case 5:
                                amountFormatter = getString(R.string.str_product_detail_amount_compound,
                                        data.optInt("totalAmount"),
                                        data.optInt("minInvestAmount"),
                                        data.optInt("maxInvestAmount"));
                                break;
                            // 普通
                            default:
                                amountFormatter = getString(R.string.str_product_detail_amount_normal,
                                        data.optInt("totalAmount"),
                                        data.optInt("minInvestAmount"));
                                break;
                        }
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                getString(R.string.str_product_invest_info), amountFormatter));

                        // 还款方式
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                getString(R.string.str_product_repayment_type), data.optString("noteStyle")));

                        // 逾期承诺
                        final String overdue = Util.replaceLineBreaks(data.optString("overdue"));
                        // An empty overdue text skips its row.
                        if (!TextUtils.isEmpty(overdue)) {
                            kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                    getString(R.string.str_product_detail_overdue_promise), overdue));
                        }

                        // 保障措施
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                getString(R.string.str_product_detail_safety_promise)));

                        // 安全承诺
                        if (promise != null) {
                            // Adds the promise key message as a row; promiseUrl is set again from
                            // the same field as above.
                            final String promiseKeyMsg = promise.optString("keyMessage");
                            if (!TextUtils.isEmpty(promiseKeyMsg)) {
                                kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                        "安全承诺", promiseKeyMsg));
                            }
                            promiseUrl = promise.optString("solutionHref");
                        }

                        // 担保公司
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_BlackMedium,
                                "担保公司", data.optJSONObject("base").optString("guarantor")));

                        // 警示
                        kvItems.add(new StyledKeyValueItem(R.style.TextAppearance_RedSmall,
                                getString(R.string.product_detail_remind)));

                        // The row order in kvItems is the display order, and each row's index
                        // decides its stripe colour.
                        infoList.setAdapter(new KeyValueAdapter(kvItems));
                    }
                }, new DialogCallback(dialog)
        );
    }

    @Override
    public void onClick(final View v) {
        // Applies to every button, including ones that don't use salesInfo, until the first
        // successful load.
        if (salesInfo == null) {
            AppLog.e(TAG, "Sales info is null, cancelling all click events!");
            return;
        }

        switch (v.getId()) {
            case R.id.product_detail_imgbtn_calc:
                ActivityTracker.onEvent(this, "clickComputer");
                // Passes the loaded info so the dialog computes returns from the same numbers.
                ComputeProfitFragment.newInstance(salesInfo).show(getFragmentManager(), null);
                break;
            case R.id.product_detail_btn_buy:
                buyProduct();
                break;
            case R.id.product_detail_imgbtn_activity:
                ActivityTracker.onEvent(this, "clickProductActivities");
                // Keeps an empty list away from ProductActivitiesActivity, which needs at least
                // one item.
                if (activities == null || activities.isEmpty()) {
                    ToastUtil.show("暂无相关活动");
                } else {
                    final Intent intent = ProductActivitiesActivity.newIntent(context, activities);
                    startActivity(intent);
                }
                break;
            case R.id.product_detail_ll_promise:
                if (!TextUtils.isEmpty(promiseUrl)) {
                    final Intent intent = SimpleWebViewActivity.newIntent(this, ApiClient.resolveUrl(promiseUrl));
                    startActivity(intent);
                }
                break;
            case R.id.product_detail_imgbtn_detail:
                ActivityTracker.onEvent(this, "clickProductDetail");
                if (!TextUtils.isEmpty(productId)) {
                    final Intent intent = DetailDescActivity.newIntent(context, productId);
                    startActivity(intent);
                }
                break;
            case R.id.product_detail_imgbtn_safety:
                ActivityTracker.onEvent(this, "clickProductSafety");
                if (!TextUtils.isEmpty(safetyUrl)) {
                    final Intent intent = SimpleWebViewActivity.newIntent(context, safetyUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    private void buyProduct() {
        ActivityTracker.onEvent(this, "clickProductBuy");
        // Continues only when checkLogin returns true.
        if (LoginChecker.checkLogin(this, false)) {
            // Type 5 hands the whole salesInfo over; other types pass only the bid id.
            if (productType == 5) {
                final Intent intent = InvestExpProductActivity.createProductIntent(context, salesInfo);
                startActivity(intent);
            } else {
                final Intent intent = BuyProductActivity.newIntent(context, salesInfo.getBidId());
                startActivity(intent);
            }
        }
    }

    /**
     * Row for rich-text tips; it keeps its parent's key and value binding and also shows the key
     * as HTML in its own tips view.
     */
    private class RedTipsViewHolder extends KeyValueViewHolder {

        private TextView tipsView;

        public RedTipsViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews() {
            super.initViews();
            // Runs from the parent constructor through initViews, before this class's field setup.
            // tipsView has no initializer, so the value set here is kept; adding one such as "=
            // null" would erase it.
            tipsView = findChildView(itemView, R.id.assets_litem_tv_tips);
        }

        @Override
        public void bind(StyledKeyValueItem item, int position) {
            super.bind(item, position);
            tipsView.setText(Html.fromHtml(item.getKey()));
        }
    }

    /**
     * Inner class so it can read the activity's resources for the stripe colours.
     */
    private class KeyValueViewHolder extends RecyclerView.ViewHolder {
        private TextView keyView;
        private TextView valueView;

        @ColorInt
        private int evenColor;
        @ColorInt
        private int oddColor;

        public KeyValueViewHolder(final View itemView) {
            super(itemView);
            // Calls the overridable initViews from the constructor so subclasses can find extra
            // views there.
            initViews();
        }

        protected void initViews() {
            keyView = findChildView(itemView, R.id.item_product_detail_tv_key);
            valueView = findChildView(itemView, R.id.item_product_detail_tv_value);
            oddColor = getResources().getColor(R.color.assets_detail_bkg_oddnum);
            evenColor = getResources().getColor(R.color.assets_detail_bkg_evennum);
        }

        public void bind(StyledKeyValueItem item, int position) {
            // Key and value are both parsed as HTML, so markup in server text is rendered rather
            // than shown as text.
            keyView.setText(Html.fromHtml(item.getKey()));
            valueView.setText(Html.fromHtml(item.getValue()));

            final int color = pickBackgroundColor(position);
            itemView.setBackgroundColor(color);
        }

        /**
         * Positions are zero-based: position 0 gets oddColor and position 1 gets evenColor, so the
         * first row on screen counts as row one.
         */
        protected int pickBackgroundColor(int position) {
            return position % 2 == 0 ? oddColor : evenColor;
        }
    }

    class KeyValueAdapter extends RecyclerView.Adapter {
        private List<StyledKeyValueItem> items;

        @Override
        public int getItemViewType(int position) {
            // Uses the item's style resource id as the view type, so items with different styles
            // are never recycled into each other's holders.
            return items.get(position).getStyle();
        }

        public KeyValueAdapter(final List<StyledKeyValueItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because createItemHolder returns only KeyValueViewHolder or its
            // subclass.
            bindItem((KeyValueViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public KeyValueViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
            KeyValueViewHolder holder;
            // The red small style selects the red tips layout and holder. Any other style gets
            // the key/value layout.
            if (viewType != R.style.TextAppearance_RedSmall) {
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_product_detail_invest_info, parent, false);
                holder = new KeyValueViewHolder(itemView);
            } else {
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.litem_assets_detail_redtips, parent, false);
                holder = new RedTipsViewHolder(itemView);
            }

            return holder;
        }

        public void bindItem(final KeyValueViewHolder holder, final int position) {
            // The position is passed on so the holder can choose the stripe colour.
            holder.bind(items.get(position), position);
        }
    }
}
