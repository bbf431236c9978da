/*
 * Shows the signed-in user's fund transaction records as a list under a column header inside a
 * pull-to-refresh view. onCreateView creates an empty page, attaches the header and adapter, and
 * immediately requests page 1 with 20 rows. Page data reaches the list through applyRecordPage,
 * which showSummary also calls when the enclosing assets screen passes data in, and the adapter
 * redraws from the same records object. The other callbacks let that screen check whether the
 * header is at the top, clear the list, and build request parameters for refreshes.
 */
package com.privorix.app.ui.assets;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.common.UserSession;
import com.privorix.app.BaseFragment;
import com.privorix.app.bean.PageBean;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.ApiCallback;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户概述 - 资金记录
 */
public class MoneyRecordFragment extends BaseFragment implements AssetsFragment.ParamsProvider,
        AssetsFragment.TopChecker, AssetsFragment.DataListener, AssetsFragment.ResetListener {

    PullToRefreshListView pullToRefresh;

    private ListView listView;
    private View headerView;
    private RecordAdapter adapter;

    /**
     * Shared page state that the adapter reads directly; it stays null until onCreateView runs.
     */
    PageBean<TransactionRecord> records;
    ApiCallback responseCallback = new RecordsResponseHandler(this);

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new MoneyRecordRefreshListener(this);

    public static MoneyRecordFragment newInstance() {
        return new MoneyRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_assets_invest_record, null);

        pullToRefresh = (PullToRefreshListView) findView(view, R.id.assets_record_ptr);
        // Only the bottom pull (load more) is enabled; pull-down refresh is turned off.
        pullToRefresh.setPullRefreshEnabled(false);
        pullToRefresh.setPullLoadEnabled(true);
        pullToRefresh.setOnRefreshListener(refreshListener);

        listView = pullToRefresh.getRefreshableView();

        /* 初始化数据 */
        records = new PageBean<>();
        // The list must exist before the adapter is attached, because getCount calls
        // records.list.size() and would throw NullPointerException on a null list.
        records.list = new ArrayList<>();

        adapter = new RecordAdapter();

        // The header is added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        headerView = createHeaderView(inflater);
        listView.addHeaderView(headerView);

        listView.setEmptyView(findView(view, R.id.assets_record_emptyview));
        listView.setAdapter(adapter);

        this.loadData();

        return view;
    }

    private View createHeaderView(LayoutInflater inflater) {
        // The header reuses the row layout so its four columns line up with the record rows, then
        // it is restyled with the header background and light gray text.
        View headerView = inflater.inflate(R.layout.litem_assets_money_record, null);

        findView(headerView, R.id.assets_moneyrec_ll_container).setBackgroundColor(getResources()
                .getColor(R.color.color_assets_investrec_header_bkg));

        int textColor = getResources().getColor(R.color.text_gray_light);
        TextView txtType = findTextView(headerView, R.id.assets_moneyrec_tv_type);
        TextView txtAmount = findTextView(headerView, R.id.assets_moneyrec_tv_amount);
        TextView txtBalance = findTextView(headerView, R.id.assets_moneyrec_tv_balance);
        TextView txtDate = findTextView(headerView, R.id.assets_moneyrec_tv_date);
        txtType.setTextColor(textColor);
        txtAmount.setTextColor(textColor);
        txtBalance.setTextColor(textColor);
        txtDate.setTextColor(textColor);

        // getTextSize returns pixels, so the size is set in COMPLEX_UNIT_PX; passing the same
        // number as SP would scale it a second time.
        txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtType.getTextSize());
        txtBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtType.getTextSize());

        return headerView;
    }

    private void loadData() {
        // Requests page 1 with 20 rows and both the hasAccount and hasLetter flags set to "1".
        Map<String, String> params = ApiClient.createParams("217");
        params.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
        params.put("hasAccount", "1");
        params.put("currPage", String.valueOf(1));
        params.put("hasLetter", "1");
        params.put("pageSize", "20");
        ApiClient.sendRequest(params, new PageDataCallback(this));
    }

    final void applyRecordPage(JSONObject data) {
        // optJSONObject returns null if "fundRecords" is missing or not an object, and that null
        // is passed into setPageData as it is.
        records.setPageData(data.optJSONObject("fundRecords"), TransactionRecord.class, "page");
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isHeaderAtTop() {
        // This is true only when the header exists and is visible and the list is scrolled to its
        // first position, which is the header itself.
        return headerView != null
                && headerView.getVisibility() == View.VISIBLE
                && listView != null
                && listView.getFirstVisiblePosition() == 0;
    }

    @Override
    public void resetData() {
        // This guard covers a reset that arrives before onCreateView has created records and the
        // adapter.
        if (records != null && adapter != null) {
            records.resetData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSummary(JSONObject data) {
        applyRecordPage(data);
    }

    @Override
    public Map<String, String> buildParams(boolean isPullDown, boolean pushToRefresh) {
        // Both flags follow isPullDown, so true gives "1"/"1" and false gives "0"/"0"; the page
        // number is always 1 and the page size is always 20.
        Map<String, String> params = ApiClient.createParams("217");
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("hasAccount", String.valueOf(isPullDown ? "1" : "0"));
        params.put("hasLetter", String.valueOf(isPullDown ? "1" : "0"));
        params.put("currPage", String.valueOf(1));
        params.put("pageSize", "20");
        return params;
    }

    protected static final class TransactionRecord implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 交易时间 */
        public String time;
        /** 金额 */
        public double amount;
        /** 余额 */
        public double balance;
        /** 交易名目 */
        public String dealType;

    }

    /**
     * The row count is the size of records.list; the header row is not part of it.
     */
    private final class RecordAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * Both patterns come from string resources. positiveAmountDf formats the amount column and
         * amountDf formats the balance.
         */
        private DecimalFormat amountDf, positiveAmountDf;

        public RecordAdapter() {
            // getActivity and getString need an attached fragment, which holds because the adapter
            // is only created in onCreateView.
            inflater = LayoutInflater.from(getActivity());
            amountDf = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter_force2bits));
            positiveAmountDf = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter_forcesign2bits));
        }

        @Override
        public int getCount() {
            return records.list.size();
        }

        @Override
        public Object getItem(int i) {
            return records.list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            RecordViewHolder viewHolder;
            // A recycled view is reused only if its tag is a RecordViewHolder; in any other case a
            // new row is inflated and tagged.
            if (convertView == null || !(convertView.getTag() instanceof RecordViewHolder)) {
                viewHolder = new RecordViewHolder();
                convertView = inflater.inflate(R.layout.litem_assets_money_record, null);
                viewHolder.typeView = findTextView(convertView, R.id.assets_moneyrec_tv_type);
                viewHolder.amountView = findTextView(convertView, R.id.assets_moneyrec_tv_amount);
                viewHolder.balanceView = findTextView(convertView, R.id.assets_moneyrec_tv_balance);
                viewHolder.dateView = findTextView(convertView, R.id.assets_moneyrec_tv_date);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecordViewHolder) convertView.getTag();
            }

            TransactionRecord investRecord = records.list.get(i);

            // This keeps the first 11 characters of time. A string shorter than that throws
            // StringIndexOutOfBoundsException, and a null time throws NullPointerException.
            viewHolder.dateView.setText(investRecord.time.substring(0, 11));
            // Only strictly positive amounts get the positive colour; for example, 0.0 and -50.0
            // both take the negative colour.
            if (investRecord.amount > 0) {
                viewHolder.amountView.setTextColor(getResources().getColor(R.color.color_money_positive));
                viewHolder.amountView.setText(positiveAmountDf.format(investRecord.amount));
            } else {
                viewHolder.amountView.setTextColor(getResources().getColor(R.color.color_money_negative));
                viewHolder.amountView.setText(positiveAmountDf.format(investRecord.amount));
            }
            viewHolder.balanceView.setText(amountDf.format(investRecord.balance));
            viewHolder.typeView.setText(investRecord.dealType);

            return convertView;
        }

        private class RecordViewHolder {
            /** 交易类型 */
            protected TextView typeView;
            /** 金额 */
            protected TextView amountView;
            /** 余额 */
            protected TextView balanceView;
            /** 交易时间 */
            protected TextView dateView;

        }
    }
}
