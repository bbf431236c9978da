/*
 * Shows one asset product whose state comes from the "flag" extra. initData gathers the detail
 * rows into viewMap. initData2 then picks the sign, maps flag to a status from 0 to 6, shows the
 * rows for that status and sends a detail request whose response goes to handler. fillDetailData
 * parses the response JSON into a bean according to the same status. The assign button's action
 * also depends on status: status 2 submits request 215, status 3 opens the transfer screen for a
 * result, and any other status opens AssignDialog.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privorix.app.bean.AssetsDetailsBean;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.NetUtil;
import com.privorix.app.ui.assets.TransferProductsActivity;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.Log;

import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class AssetsProductsDetailActivity extends BaseActivity {

	private final String TAG = AssetsProductsDetailActivity.class.getSimpleName();

    private Intent intent;
    /*用来切换状态*/
    private SparseArray<View> viewMap = new SparseArray<View>();
    /**
     * Stays 0 when resolveStatus matches no flag.
     */
    private int status = 0;
    /**
     * Sent with the transfer screen's intent and checked again in onActivityResult.
     */
    private int transferRequestCode = 1001;

    /**
     * Handed unchanged to TransferProductsActivity.createIntent when status is 3.
     */
    TransferProductsActivity.TransferProductInfo transferInfo;
    private String flag = "";
    private String sign;

    LinearLayout detailLayout;
    Button assignButton;
    private TextView statusView;

    /**
     * Receives the response of requestDetail through DataHandler.sendJsonNoRetry.
     */
    public Handler handler = new AssetsDetailHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_basedetail;
    }

    @Override
    protected void initViews() {
        titleView.setText("产品详情");
    }

    @Override
    protected void initListeners() {
        // assignButton is found in initData, so initData must run before this listener is set.
        assignButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_assign:
                // In status 2, showButtonsForStatus labels the button 撤销转让, and a tap sends
                // request 215 at once.
                if (this.status == 2) {
                    submitAssign();
                } else if (this.status == 3) {
                    startActivityForResult(TransferProductsActivity.createIntent(context, transferInfo), transferRequestCode);
                } else {
                    // Any other status opens AssignDialog with the Intent kept by initData2.
                    new AssignDialog(AssetsProductsDetailActivity.this, R.style.netLoadingDialog, intent).show();
                }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        detailLayout = findLinearLayout(R.id.ly_assets_detail);
        assignButton = findButton(R.id.btn_assign);
        statusView = findTextView(R.id.tv_status);

        // Rows must be collected before initData2 runs, because showButtonsForStatus reads viewMap
        // by index.
        collectRelativeLayouts(detailLayout);

        initData2();
    }

    private void initData2() {
        intent = this.getIntent();

        // sign2 wins when it is present and non-empty, otherwise sign is used: a sign2 of null or
        // "" gives the "sign" extra, and a sign2 of "x" gives "x".
        sign = intent.getStringExtra("sign2") == null ? "" : intent.getStringExtra("sign2");
        sign = sign.equals("") ? intent.getStringExtra("sign") : intent.getStringExtra("sign2");

        // flag feeds resolveStatus, and the resulting status picks both the visible rows and the
        // request parameters, so the three calls below must keep this order.
        flag = intent.getStringExtra("flag");

        //状态值resolve
        resolveStatus();
        //按状态显示对应条目
        showButtonsForStatus(status);
        //页面获取业务参数
        requestDetail();
    }

    private void submitAssign() {
        // The same dialog is handed to both callbacks of the request.
        Dialog loadingDialog = ActivityNavigator.createLoadingDialog(context, R.string.dialog_loading);
        loadingDialog.show();

        Map<String, String> params = NetUtil.buildParams("215");
        params.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
        // The transfer to act on is named by the "transfer_id" extra.
        params.put("investTransferId", getIntent().getStringExtra("transfer_id"));

        NetUtil.sendRequest(params, new ProductBuyCallback(this, loadingDialog), new ProductDetailErrorListener(this, loadingDialog));
    }

    private void requestDetail() {
        Map<String, String> params = null;
        // Status 0 and any unlisted value share the borrowId/investId query with code 11.
        switch (status) {
            case 0://0=购买中
            default:
                params = DataHandler.buildOptParamsMap("11");
                params.put("borrowId", intent.getStringExtra("bid_id"));
                params.put("investId", intent.getStringExtra("id"));
                params.put("userId", AppPreferences.getString("keyUserId"));
                break;
            case 1://1=竞拍中
                params = DataHandler.buildOptParamsMap("55");
                params.put("sign", sign);
                break;
            case 2://2=转让中
                params = DataHandler.buildOptParamsMap("47");
                params.put("sign", sign);
                break;
            case 3://3=生息中
                // Flags 04, 20 and the "2-" prefix query by ids, and 11 sends the sign.
                if (flag.equals("04") || flag.equals("20") || flag.startsWith("2-")) {
                    params = DataHandler.buildOptParamsMap("11");
                    params.put("borrowId", intent.getStringExtra("bid_id"));
                    params.put("investId", intent.getStringExtra("id"));
                    params.put("userId", AppPreferences.getString("keyUserId"));
                } else if (flag.equals("11")) {
                    params = DataHandler.buildOptParamsMap("54");
                    params.put("sign", sign);
                }
                break;
            case 4://4=已转让
                params = DataHandler.buildOptParamsMap("46");
                params.put("sign", sign);
                break;
            case 5://5=已结清
                params = DataHandler.buildOptParamsMap("11");
                params.put("borrowId", intent.getStringExtra("bid_id"));
                params.put("investId", intent.getStringExtra("id"));
                params.put("userId", AppPreferences.getString("keyUserId"));
                break;
            case 6://6=竞拍成功已结清
                params = DataHandler.buildOptParamsMap("174");
                // Unlike the other cases, "sign" here carries the stored user id and "id" carries
                // the transfer id.
                params.put("sign", AppPreferences.getString("keyUserId"));
                params.put("id", intent.getStringExtra("transfer_id"));
                break;
        }
        // The response is delivered to handler.
        DataHandler.sendJsonNoRetry(requestQueue, params, context, handler, true, true);
    }

    // 根据前页面传来的flag判断当前的产品状态；
    private void resolveStatus() {
        // 购买中、竞拍中、生息中、转让中、已转让、已结清
        if (flag.equals("01") || flag.equals("02") || flag.equals("03")) {
            //0=购买中
            statusView.setText("(购买中)");
            // Flags are checked in order, and a value that matches no branch leaves status at 0
            // and the label unchanged; for example "12" gives 1, "2-3" gives 3 and "14" gives 6.
            status = 0;
        } else if (flag.equals("10") || flag.equals("12") || flag.equals("13")) {
            //1=竞拍中
            statusView.setText("(竞拍中)");
            status = 1;
        } else if (flag.equals("04") || flag.equals("11") || flag.startsWith("2-") || flag.equals("20")) {
            //3=生息中
            statusView.setText("(生息中)");
            // The "2-" prefix test cannot catch 21, 22 or 24, which have no dash, so these
            // branches do not overlap.
            status = 3;
        } else if (flag.equals("21") || flag.equals("22") || flag.equals("24")) {
            //2=转让中
            status = 2;
            statusView.setText("(转让中)");
        } else if (flag.equals("23")) {
            // 4=已转让
            status = 4;
            statusView.setText("(已转让)");
        } else if (flag.equals("05")) {
            //  5=利息已结清
            status = 5;
            statusView.setText("(已结清)");
        } else if (flag.equals("14")) {
            //  6=竞拍成功已结清
            status = 6;
            // 05 and 14 share the label, but status 6 uses request 174 and setAuctionEnd instead
            // of the code 11 query.
            statusView.setText("(已结清)");
        }

    }

    /**
     * Recurses only into nested LinearLayouts; RelativeLayouts are stored without looking inside
     * them, and children of any other container type are skipped.
     */
    private void collectRelativeLayouts(LinearLayout rootLayout) {
        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = rootLayout.getChildAt(i);
            if (itemView instanceof LinearLayout) {
                collectRelativeLayouts((LinearLayout) itemView);
            } else if (itemView instanceof RelativeLayout) {
                viewMap.put(itemView.getId(), itemView);
            }
        }
    }

    private void showButtonsForStatus(int status) {

        switch (status) {
            case 0://0=购买中
                // Indexes follow id order in viewMap. This method only sets rows VISIBLE, so rows
                // not listed keep the visibility from the layout, and case 2 needs at least 17
                // collected rows because it reads index 16.
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(5).setVisibility(View.VISIBLE);
                viewMap.valueAt(6).setVisibility(View.VISIBLE);
                viewMap.valueAt(7).setVisibility(View.VISIBLE);
                viewMap.valueAt(8).setVisibility(View.VISIBLE);
                break;
            case 1://1=竞拍中
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(2).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(9).setVisibility(View.VISIBLE);
                viewMap.valueAt(13).setVisibility(View.VISIBLE);
                viewMap.valueAt(14).setVisibility(View.VISIBLE);
                viewMap.valueAt(15).setVisibility(View.VISIBLE);
                break;
            case 2://2=转让中
                // Only statuses 2 and 3 make the assign button visible here.
                assignButton.setVisibility(View.VISIBLE);
                assignButton.setText("撤销转让");
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(2).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(9).setVisibility(View.VISIBLE);
                viewMap.valueAt(16).setVisibility(View.VISIBLE);
                break;
            case 3://3=生息中
                // Status 3 keeps the button's layout text; a tap opens the transfer screen.
                assignButton.setVisibility(View.VISIBLE);
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(6).setVisibility(View.VISIBLE);
                viewMap.valueAt(7).setVisibility(View.VISIBLE);
                break;
            case 4://4=已转让
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(9).setVisibility(View.VISIBLE);
                viewMap.valueAt(11).setVisibility(View.VISIBLE);
                break;
            case 5://5=已结清
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(5).setVisibility(View.VISIBLE);
                viewMap.valueAt(6).setVisibility(View.VISIBLE);
                viewMap.valueAt(7).setVisibility(View.VISIBLE);
                break;
            case 6://6=竞拍成功已结清
                viewMap.valueAt(0).setVisibility(View.VISIBLE);
                viewMap.valueAt(1).setVisibility(View.VISIBLE);
                viewMap.valueAt(3).setVisibility(View.VISIBLE);
                viewMap.valueAt(4).setVisibility(View.VISIBLE);
                viewMap.valueAt(9).setVisibility(View.VISIBLE);
                viewMap.valueAt(11).setVisibility(View.VISIBLE);
                break;
        }
    }

    // 将竞拍中、生息中、转让中、已转让、竞拍成功 对返回数据填充
    // jsonObject 为填充数据源
    void fillDetailData(AssetsDetailsBean bean, JSONObject jsonObject) {
        // Statuses 0 and 5 leave the bean untouched; each other status calls the bean setter that
        // matches the request code chosen in requestDetail.
        switch (status) {
            case 0:
                //0=购买中
                break;
            case 1://1=竞拍中
                bean.setAuctioningData(jsonObject);
                Log.info("我的资产-详情", "竞拍中");
                break;
            case 2://2=转让中
                bean.setAssignData(jsonObject);
                break;
            case 3://3=生息中
                Log.info("我的资产-详情", "生息中");
                // Flag 11 was requested with code 54, so its JSON is read with setAuctionSucc;
                // other status-3 flags are only logged.
                if (flag.equals("11")) {
                    Log.info("我的资产-详情", "竞拍生息");
                    bean.setAuctionSucc(jsonObject);
                }
                // The borrow title is stored as "transferTitle" on the Intent held in the intent
                // field.
                intent.putExtra("transferTitle", bean.getBorrowTitle());
                break;
            case 4://4=已转让
                bean.setAlreadyAssign(jsonObject);
                Log.info("我的资产-详情", "已转让");
                break;
            case 5://5=已结清
                break;
            case 6://6=竞拍成功已结清
                bean.setAuctionEnd(jsonObject);
                Log.info("我的资产-详情", "竞拍成功已结清");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.debug(TAG, "onActivityResult() requestCode=" + requestCode + "，resultCode=" + resultCode);
        if (requestCode == transferRequestCode) {
            // Result code 1 from the transfer screen sets the AmountChange preference and closes
            // this screen.
            if (resultCode == 1) {
                AppPreferences.putBoolean("AmountChange", true);
                finish();
            }
        } else {
            // For any other request code, the result counts only when the code is 1 and the result
            // is RESULT_OK; that result is passed on to this screen's caller.
            if (resultCode == RESULT_OK && requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
