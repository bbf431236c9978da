/*
 * Shows the signed-in user's investment records in a pull-to-refresh list that fetches further
 * pages as the user scrolls to the bottom. A pull, or the autoRefresh call at the end of
 * bindListeners, calls startPaging on pagedLoader and requests the loader's current page.
 * Load-more advances the loader and requests the next page. Each response is parsed in
 * responseListener into InvestRecord objects and handed to pagedLoader, whose onDataChanged
 * creates or refreshes InvestRecordAdapter and tells the load-more container whether more rows
 * remain. Tapping a row opens AssetsDetailActivity for a result, and that result either refreshes
 * the list or closes this screen.
 */
package com.privorix.app.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.bean.InvestRecord;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.handler.PtrRefreshHelper;
import com.privorix.app.ui.base.PtrHelper;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mym.paging.PageConfig;
import org.mym.paging.PagedLoader;
import org.mym.paging.PagedRequestController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账户中心-我的投资
 */
public class InvestRecordActivity extends BaseActivity {

    PtrFrameLayout ptrLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView recordListView;
    InvestRecordAdapter recordAdapter;
    private final int REQUEST_CODE = 1001;
    /**
     * pagedLoader holds the accumulated record list and the page position. responseListener feeds
     * it, and its two callbacks push the outcome to the list view and the load-more footer.
     */
    PagedLoader<InvestRecord> pagedLoader = new PagedLoader<InvestRecord>(new PagedRequestController(new PageConfig(1, 1))) {

        @Override
        public void onDataChanged() {
            List<InvestRecord> list = getList();
            // The adapter is created on the first data change and reused after that, so
            // recordListView must already be found by findViews before any response arrives.
            if (recordAdapter == null) {
                recordAdapter = new InvestRecordAdapter(list);
                recordListView.setAdapter(recordAdapter);
            } else {
                recordAdapter.updateData(list);
            }
            // More rows are offered while fewer items are held than the server's total, e.g. 10 of
            // 25 gives true and 25 of 25 gives false.
            boolean canLoadMore = list.size() < getPageConfig().getTotalCount();
            loadMoreContainer.loadMoreFinish(list.isEmpty(), canLoadMore);
        }

        @Override
        public void onErrorOccured(int errorCode, String errorMessage) {
            // Paging errors are shown as a toast. The list keeps whatever it already holds, and
            // load-more is finished so that the page can be asked for again.
            ToastUtil.show(errorMessage);
            List<InvestRecord> list = getList();
            loadMoreContainer.loadMoreFinish(list.isEmpty(), list.size() < getPageConfig().getTotalCount());
        }
    };

    /**
     * One callback serves every page request and forwards both success and failure to pagedLoader,
     * so the page bookkeeping stays inside the loader.
     */
    private ApiCallback responseListener = new ApiCallback() {

        @Override
        public void onFailure(int code, String msg) {
            pagedLoader.onRequestFailure(code, msg);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            JSONArray array = jsonObject.optJSONArray("investList");
            // When "total" is absent it defaults to 0, which makes canLoadMore false however many
            // rows were parsed.
            int totalCount = jsonObject.optInt("total", 0);
            Log.d(TAG, "Total count:" + totalCount);

            List<InvestRecord> list = new ArrayList<>();
            InvestRecord record;
            JSONArray moneyArray;
            int len = array.length();
            JSONObject item;
            for (int i = 0; i < len; i++) {
                item = array.optJSONObject(i);
                record = new InvestRecord();
                record.parseFromJson(item);

                // Only the first entry of planInverstInfo is read, and its "interest" becomes the
                // record's money, which the holder shows as profit. If the array or its first
                // object is missing, setMoney is not called.
                moneyArray = item.optJSONArray("planInverstInfo");
                JSONObject info = moneyArray == null ? null : moneyArray.optJSONObject(0);
                if (info != null) {
                    record.setMoney(info.optInt("interest"));
                }

                list.add(record);
            }
            // Hands this page's records and the reported total to the loader, which then calls
            // onDataChanged.
            pagedLoader.onRequestSuccess(list, totalCount);
        }
    };

    /**
     * Attached to ptrLayout in findViews and passed with every page request in loadPage.
     */
    private PtrRefreshHelper ptrHelper = new PtrRefreshHelper();

    public static Intent newIntent(Context context) {
        return new Intent(context, InvestRecordActivity.class);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_record;
    }

    @Override
    protected void bindListeners() {
        // ptrLayout and loadMoreContainer are read here, so findViews must have set them first or
        // these calls fail on null.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pagedLoader.startPaging();
                loadPage(pagedLoader.getPageConfig().getCurrentPage());
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // A load-more that arrives while a page request is outstanding is dropped, so
                // goNextPage is not applied a second time before the earlier page returns.
                if (pagedLoader.isLoading())
                    return;

                pagedLoader.goNextPage();
                loadPage(pagedLoader.getPageConfig().getCurrentPage());
            }
        });

        PtrHelper.setup(ptrLayout);
        PtrHelper.bindLoadMore(this, loadMoreContainer);

        // Triggers onRefreshBegin above, so the first page loads without the user pulling.
        ptrLayout.autoRefresh();
    }

    @Override
    protected void findViews() {
        ptrLayout = (PtrFrameLayout) findView(R.id.invest_record_ptr);
        loadMoreContainer = (LoadMoreListViewContainer) findView(R.id.invest_record_loadMore);
        recordListView = (ListView) findView(R.id.invest_record_lv);
        // The empty view is shown by the ListView whenever the adapter reports zero rows.
        recordListView.setEmptyView(findView(R.id.invest_record_view_empty));

        ptrHelper.attach(ptrLayout);
    }

    /**
     * Requests one page for the current user, with currPage taken from the caller. The reply goes
     * to responseListener, and ptrHelper is passed along with the request.
     */
    final void loadPage(int pageNum) {
        Map<String, String> params = ApiClient.createParams("404");
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("currPage", String.valueOf(pageNum));
        ApiClient.sendRequest(params, responseListener, ptrHelper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from AssetsDetailActivity, started in bind with REQUEST_CODE, are handled.
        // RESULT_OK repeats the call made at the end of bindListeners, result code 1 closes this
        // screen, and any other code does nothing.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                ptrLayout.autoRefresh();
            } else if (resultCode == 1) {
                finish();
            }
        }
    }

    /**
     * Caches one row's child views and a money formatter. It is stored in the row view's tag by
     * InvestRecordAdapter.getView and reused when that view is recycled.
     */
    class InvestRecordHolder extends RecyclerView.ViewHolder {

        private TextView amountView;
        private TextView profitView;
        private TextView statusView;
        private TextView titleView;
        private DecimalFormat formatter;

        public InvestRecordHolder(View itemView) {
            super(itemView);

            amountView = findChildView(itemView, R.id.item_invest_record_tv_amount);
            profitView = findChildView(itemView, R.id.item_invest_record_tv_profit);
            statusView = findChildView(itemView, R.id.item_invest_record_tv_status);
            titleView = findChildView(itemView, R.id.item_invest_record_tv_title);

            // The pattern comes from a string resource and is built once per row view rather than
            // on every bind.
            formatter = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter_force2bits));
        }

        public void bind(@NonNull final InvestRecord record) {
            // Amount and money go through the same formatter before being placed into their string
            // templates.
            amountView.setText(getString(R.string.invest_record_amount, formatter.format(record.getAmount())));
            titleView.setText(record.getTitle());
            statusView.setTextColor(statusColor(record.getInvestStatus()));
            statusView.setText(record.getStatus());
            profitView.setText(getString(R.string.invest_record_profit, formatter.format(record.getMoney())));
            // The click listener is replaced on every bind, so a recycled row opens the record it
            // was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = AssetsDetailActivity.newIntent(InvestRecordActivity.this, record.getInvestId(),
                            record.getBorrowId(), record.getTransferId());
                    // Uses REQUEST_CODE so that onActivityResult recognises the detail screen's
                    // answer.
                    startActivityForResult(intent, REQUEST_CODE);
                }
            });
        }

        /** 根据投资状态返回状态文字的颜色 */
        private
        @ColorInt
        int statusColor(int investStatus) {
            // Statuses 1, 4 and 5 share light gray. Any code not listed, e.g. 0 or 6, is logged
            // and falls back to white.
            int statusColor;
            switch (investStatus) {
                case 1:
                case 4:
                case 5:
                    statusColor = Color.LTGRAY;
                    break;
                case 2:
                    statusColor = Color.BLUE;
                    break;
                case 3:
                    statusColor = Color.RED;
                    break;
                default:
                    Log.e(TAG, "Unknown status!");
                    statusColor = Color.WHITE;
            }
            return statusColor;
        }
    }

    /**
     * Shows the list it is given without copying it. updateData swaps in the loader's current list
     * and notifies the ListView.
     */
    class InvestRecordAdapter extends BaseAdapter {

        private List<InvestRecord> records;

        public InvestRecordAdapter(List<InvestRecord> records) {
            this.records = records;
        }

        public void updateData(List<InvestRecord> list) {
            records = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvestRecordHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_invest_record, null);
                holder = new InvestRecordHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled view already carries the holder created when it was first inflated.
                holder = (InvestRecordHolder) convertView.getTag();
            }

            InvestRecord record = records.get(position);
            holder.bind(record);

            return convertView;
        }
    }
}
