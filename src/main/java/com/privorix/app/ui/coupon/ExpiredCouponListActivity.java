/*
 * Screen for expired coupons, shown as a list with pull-to-refresh and automatic load-more on
 * scroll. The constructor builds the paged data source, the network callback and both gesture
 * handlers, each tied back to this activity, before any view exists. initView finds the views,
 * wires the handlers to the frame and the container, and starts the first refresh. initListeners
 * and onClick have no work because no click targets are registered.
 */
package com.privorix.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.privorix.app.BaseActivity;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.ui.base.PtrHelper;
import com.privorix.wyxt.R;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.mym.paging.PageConfig;
import org.mym.paging.PagedLoader;
import org.mym.paging.PagedRequestController;

public class ExpiredCouponListActivity extends BaseActivity {
    PtrFrameLayout ptrFrameLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    CouponListAdapter adapter;
    PagedLoader<CouponBean> dataSource;

    ApiCallback netCallback;

    private PtrHandler ptrHandler;
    private LoadMoreHandler loadMoreHandler;

    public static Intent newIntent(Context context) {
        return new Intent(context, ExpiredCouponListActivity.class);
    }

    public ExpiredCouponListActivity() {
        dataSource = new ExpiredCouponDataAdapter(this, new PagedRequestController(new PageConfig(1, 1)));
        netCallback = new ExpiredCouponCallback(this);
        ptrHandler = new ExpiredCouponPtrHandler(this);
        loadMoreHandler = new ExpiredCouponLoadMoreHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expired_coupon_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        ptrFrameLayout = (PtrFrameLayout) findView(R.id.expired_coupon_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findView(R.id.expired_coupon_loadmore_container);
        listView = (ListView) findView(R.id.expired_coupon_list_lv);
        // The empty view appears whenever the list's adapter reports no rows.
        listView.setEmptyView(findView(R.id.expired_coupon_tv_empty));
        // The refresh handler is attached before setup, and the load-more handler before the
        // final autoRefresh(true) call. Both are in place when that call runs.
        ptrFrameLayout.setPtrHandler(ptrHandler);
        PtrHelper.setup(ptrFrameLayout);

        PtrHelper.bindLoadMore(this, loadMoreContainer);
        // Auto load-more fetches the next page when the list nears its end, and the loading footer
        // is also shown for the first page.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        // The true argument is the library's atOnce flag, so the header goes straight to
        // refreshing instead of animating a pull.
        ptrFrameLayout.autoRefresh(true);
    }

    @Override
    public void onClick(View v) {

    }
}
