/*
 * Screen listing the user's coupons in a pull-to-refresh list, with a footer link to expired
 * coupons and a title button that opens a help page. initView must run before initListeners,
 * because initListeners uses the frame that initView finds. initListeners then installs the
 * refresh handler and starts a refresh at once. requestCoupons sends the coupon query for the
 * signed-in user and routes the reply to the shared callback.
 */
package com.privorix.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.base.PtrHelper;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.wyxt.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

public class CouponListActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, CouponListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    PtrFrameLayout ptrFrameLayout;
    ListView listView;
    CouponListAdapter adapter;
    /**
     * Built at field initialization with a reference to this activity and reused for every
     * request.
     */
    private ApiCallback couponCallback = new CouponListCallback(this);

    @Override
    protected void initListeners() {
        ptrFrameLayout.setPtrHandler(new CouponListPtrHandler(this));
        // The handler is set first, so the automatic refresh started here has somewhere to report.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        ptrFrameLayout = (PtrFrameLayout) findView(R.id.coupon_ptr_frame);
        PtrHelper.setup(ptrFrameLayout);
        listView = (ListView) findView(R.id.coupon_list_lv);
        // Footer view with the entry to expired coupons.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_coupon_list, null);
        // Both clicks are dispatched by onClick below through their view ids.
        findChildView(footer, R.id.coupon_tv_viewexpired).setOnClickListener(this);
        findView(R.id.title_right_btn).setOnClickListener(this);
        listView.addFooterView(footer);
    }

    final void requestCoupons() {
        // The request code string is passed through unchanged. The user id is taken from the
        // current session on each call.
        Map<String, String> params = ApiClient.createParams("300");
        params.put("userId", UserSession.getInstance().getUserId());
        ApiClient.sendRequest(params, couponCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                startActivity(SimpleWebViewActivity.newIntent(this, getString(R.string
                        .app_server_help_coupon_url, ApiClient.getServerAddress())));
                break;
            case R.id.coupon_tv_viewexpired:
                startActivity(ExpiredCouponListActivity.newIntent(context));
                break;
            default:

                break;
        }
    }
}
