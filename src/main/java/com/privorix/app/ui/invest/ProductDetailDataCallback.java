/*
 * Receives the product detail response and spreads it over the detail activity. fillIncomeInfo
 * runs first and stores an IncomeBean and a BuyProductActivity.ProductSaleInfo on the activity.
 * populateViews then reads that bean for the title, period and badge, so the two calls must stay
 * in this order. Last, each page fragment that implements JsonCallback gets the same JSON to
 * render its own part.
 */
package com.privorix.app.ui.invest;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.view.View;

import com.privorix.app.net.JsonResponseListener;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 产品详情
 */
class ProductDetailDataCallback extends JsonResponseListener {

    /**
     * The activity whose incomeBean, saleInfo and view fields this callback writes.
     */
    final ProductDetailActivity activity;

    ProductDetailDataCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onSuccess(JSONObject json) {
        fillIncomeInfo(json);
        populateViews(json);
        // A copy: the related-files page removes itself from the list when the product has no files.
        for (Fragment fragment : new ArrayList<Fragment>(activity.fragments)){
            if (fragment instanceof ProductDetailActivity.JsonCallback){
                ((ProductDetailActivity.JsonCallback) fragment).onJsonReceived(json);
            }
        }
    }

    private void fillIncomeInfo(JSONObject json) {
        activity.incomeBean = new ProductDetailActivity.IncomeBean();
        activity.incomeBean.imageType = json.optInt(KEY_BID_MARK);
        // optInt gives 0 for a missing key, so the term is 360 only when payInterestPeriod is 1. A
        // value of 0, a missing value or any other number gives 365.
        int capitalInterestPeriod = json.optInt("payInterestPeriod", 0);
        switch (capitalInterestPeriod){
            case 0:
                activity.incomeBean.term= 365;
                break;
            case 1:
                activity.incomeBean.term = 360;
                break;
            default:
                activity.incomeBean.term = 365;
                break;
        }
        activity.incomeBean.period = json.optInt(KEY_PERIOD);
        activity.incomeBean.productName = json.optString(KEY_PRODUCT_TITLE);
        activity.incomeBean.bankRate = json.optDouble(KEY_BANK_APR);
        activity.incomeBean.foundRate = json.optDouble(KEY_FUND_APR);
        // The stored apr includes the newbie bonus. An annualRate of 8.0 with isNewBie 1 and
        // newBieRate 1.5 stores 9.5, which also becomes the sale info's incomeRate.
        double apr = json.optDouble(KEY_INCOME_RATE);
        activity.incomeBean.apr = apr;
        boolean isNewBie = json.optInt(KEY_IS_NEWBIE)==1;
        if (isNewBie){
            double newBieRate = json.optDouble(KEY_NEWBIE_RATE);
            activity.incomeBean.apr += newBieRate;
        }

        // The sale info handed to the buy screen repeats values from the income bean, so the two
        // stay consistent. borrowId comes from the activity's productId rather than the response,
        // and the amounts are read as ints.
        activity.saleInfo = new BuyProductActivity.ProductSaleInfo();
        activity.saleInfo.available = json.optInt(KEY_CAN_INVEVEST_AMOUNT);
        activity.saleInfo.borrowId = activity.productId;
        activity.saleInfo.dayPerYear = activity.incomeBean.term;
        activity.saleInfo.incomeRate = activity.incomeBean.apr;
        activity.saleInfo.mark = activity.incomeBean.imageType;
        activity.saleInfo.minInvest = json.optInt(KEY_MIN_INVEST_AMOUNT);
        activity.saleInfo.period = activity.incomeBean.period;
        activity.saleInfo.title = activity.incomeBean.productName;
    }

    private void populateViews(JSONObject json) {
        // The newbie flag is read again here rather than shared with fillIncomeInfo; both places
        // require the value 1.
        boolean isNewBie = json.optInt(KEY_IS_NEWBIE)==1;
        if (isNewBie) {
            Double newBieRate = json.optDouble(KEY_NEWBIE_RATE);
            // A missing rate is NaN and fails this check. The label is only made visible here and
            // never hidden.
            if (newBieRate > 0) {
                activity.newbieRateText.setText(activity.getString(R.string.str_rate_formatter_with_sign,newBieRate));
                activity.newbieRateText.setVisibility(View.VISIBLE);
            }
            // The characteristic image depends only on the flag, even when the bonus label stays
            // hidden.
            activity.characteristicImage.setBackgroundResource(R.drawable.ic_detail_reason_newbie);
        } else {
            activity.characteristicImage.setBackgroundResource(R.drawable.ic_detail_reason_other);
        }
        activity.seriesRadio.setText(activity.getString(R.string.product_detail_page_desc,json.optString(KEY_PRODUCT_NAME)));

        activity.titleText.setText(activity.getString(R.string.product_detail_title, activity.incomeBean.productName));
        // Shows the base annualRate, without the newbie bonus that incomeBean.apr carries; the
        // bonus appears separately in newbieRateText.
        activity.aprText.setText(activity.getString(R.string.str_rate_formatter, json.optDouble(KEY_INCOME_RATE)));
        activity.recommendReasonText.setText(json.optString(KEY_REASON));

        // Server dates are parsed with one resource pattern and reformatted with another. Both use
        // Locale.US, so month names and digits do not follow the device locale.
        SimpleDateFormat sourceFormat = new SimpleDateFormat(activity.getString(R.string.str_server_date_formatter), Locale.US);
        SimpleDateFormat displayFormat = new SimpleDateFormat(activity.getString(R.string.product_detail_date_formatter), Locale.US);
        // Both dates share one try block. If the start date fails to parse, the deadline is not
        // set either, and both text views keep their earlier text.
        try {
            activity.incomeStartDateText.setText(displayFormat.format(sourceFormat.parse(json.optString(KEY_START_DATE))));
            activity.deadlineText.setText(displayFormat.format(sourceFormat.parse(json.optString(KEY_END_DATE))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activity.remainDateText.setText(activity.getString(R.string.product_detail_period_formatter, activity.incomeBean.period));
        // The same integer money pattern from resources formats both series totals.
        DecimalFormat decimalFormat = new DecimalFormat(activity.getString(R.string.str_money_formatter_with_delimeter_integer));
        activity.totalAmountText.setText(decimalFormat.format(json.optDouble(KEY_SERIES_TOTAL_AMOUNT)));
        activity.totalIncomeText.setText(decimalFormat.format(json.optDouble(KEY_SERIES_TOTAL_INCOME)));
        activity.totalPeopleText.setText(json.optString(KEY_SERIES_TOTAL_PEOPLE));
        ViewUtil.setProductBadge(activity.typeImage, activity.incomeBean.imageType, true);
    }

    /**
     * Response keys read by both methods; payInterestPeriod is read inline instead.
     */
    private static final String KEY_BID_MARK = "bidMark";
    private static final String KEY_PRODUCT_NAME = "productName";
    private static final String KEY_REASON = "characteristic";
    private static final String KEY_START_DATE = "beginTime";
    private static final String KEY_END_DATE = "endTime";
    private static final String KEY_SERIES_TOTAL_AMOUNT = "seriesHasInvestedAmount";
    private static final String KEY_SERIES_TOTAL_INCOME = "seriesAprSum";
    private static final String KEY_SERIES_TOTAL_PEOPLE = "hasBuyNumberOfPeople";
    private static final String KEY_INCOME_RATE = "annualRate";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_PRODUCT_TITLE = "borrowTitle";
    private static final String KEY_NEWBIE_RATE = "newBieRate";
    private static final String KEY_IS_NEWBIE = "isNewBie";
    private static final String KEY_BANK_APR = "bankApr";
    private static final String KEY_FUND_APR ="fundApr";
    private static final String KEY_CAN_INVEVEST_AMOUNT = "canInvestAmount";
    private static final String KEY_MIN_INVEST_AMOUNT="minInvestAmount";

}
