/*
 * Shows one system or activity message and lets the user delete it or step to the previous or next
 * one. The list screen passes the message type and the list position; the position becomes a
 * 1-based index that is sent with a query built once in initViews. Each load goes to navHandler,
 * and delete requests go to deleteHandler. Buttons other than back are ignored until msgDetail is
 * set.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privorix.app.bean.MsgDetailBean;
import com.privorix.wyxt.R;
import com.quanotix.api.AccountApi;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 消息详情
 * 
 */
public class MessageDetailActivity extends BaseActivity{
    MsgDetailBean msgDetail;
    private boolean isSysMsg;
    LinearLayout detailLayout;
    TextView contentView;
    
    /** 消息列表对应的当前的角标位置 */
    int currentIndex;   // index = position +1
    
    Map<String, String> params;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    /** 删除消息公用handler */
    private Handler deleteHandler = new MessageDetailDeleteHandler(this);
    
    /** 下一条，上一条消息公用Handler */
    private Handler navHandler = new MessageDetailLoadHandler(this);
    
    @Override
    protected void initViews() {
        intent = getIntent();
        isSysMsg = intent.getBooleanExtra("isSysMsg", true);
        String str = isSysMsg ? "系统消息" : "活动消息";
        titleView.setText(str);
        detailLayout = findLinearLayout(R.id.ly);
        contentView = findTextView(R.id.content);
        
        currentIndex = intent.getIntExtra("position", 0) + 1;
        // Query type "136" is used for system messages and "137" for activity messages; the same
        // map is reused for every load, only its index and status entries change.
        params = DataHandler.buildOptParams(isSysMsg ? "136" : "137");
        params.put("user_id", BaseApplication.getInstance().getCurrentUser().getId());
        
        loadMessageAt(0);
    }
    
    @Override
    public void onClick(View v) {
        // Until a message has loaded, only the back button works, which keeps the buttons below
        // from using a null msgDetail.
        if (msgDetail == null && v.getId() != R.id.back) {
            return;
        }
        switch (v.getId()) {
        case R.id.delete:
            if (isSysMsg) {
                AccountApi.deleteSystemMessages(this, deleteHandler, msgDetail.getId());
            } else {
                AccountApi.deleteActivityMessages(this, deleteHandler, msgDetail .getId());
            }
            break;
        // 上一条
        case R.id.forword_msg:
            // up means an earlier message exists. The index of the loaded message is lowered by
            // one and used for the next request, and the preference flag makes the message list
            // refresh when the user returns.
            if (msgDetail.up) {
                AppPreferences.putBoolean("refresh_msg", true);
                currentIndex = --msgDetail.index;
                loadMessageAt(0);
            } else {
                ViewUtil.showToast("已经是第一条记录了");
            }
            break;
         // 下一条
        case R.id.next_msg:
            if (msgDetail.down) {
                // Same as the previous button, but the index goes up by one, for example from 5 to
                // 6.
                currentIndex = ++msgDetail.index;
                loadMessageAt(0);
                AppPreferences.putBoolean("refresh_msg", true);
            } else {
                ViewUtil.showToast("已经是最后一条记录了");
            }
            break;
        case R.id.back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Every load sends status 0 and removes any "_t" entry before the map is sent again.
     */
    private void loadMessageAt(int status) {
        params.put("index", "" + currentIndex);
        params.put("status", ""+status);
        params.remove("_t");
        Log.error("MessageDetailActivity", "queryNextAndForward() " + params.toString());
        DataHandler.sendJsonSilent(requestQueue, params, context, navHandler);
    }
    
    @Override
    protected void initListeners() {
        
    }
}
