/*
 * Collects feedback text and submits it as operation "168" together with the stored user id. An
 * empty box stops at a toast before any request is built. The send button routes to onClick, and
 * the server reply goes to FeelBackHandler.
 */
package com.privorix.app;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 功能：意见反馈
 */
public class FeelBackActivity extends BaseActivity {

    private EditText opinionEdit;
    private Handler handler = new FeelBackHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback_opinion;
    }

    @Override
    protected void initViews() {
        opinionEdit = findEditText(R.id.edt_opinion);
    }

    @Override
    protected void initListeners() {
        findView(R.id.btn_send).setOnClickListener(this);

        titleView.setText("反馈意见");
    }

    @Override
    public void onClick(View v) {

        if (ViewUtil.isEditTextEmpty(opinionEdit)) {
            ViewUtil.showToast("请先输入内容");
            return;
        }
        // The map starts from the operation code, then gets user_id from the "keyUserId"
        // preference and content from the edit box, and is sent once without retry with the reply
        // delivered to handler.
        Map<String,String> map = DataHandler.buildOptParams("168");
        map.put("user_id", AppPreferences.getString("keyUserId"));
        map.put("content", ViewUtil.getViewText(opinionEdit));

        DataHandler.sendJsonNoRetry(requestQueue,map, activity, handler, true, true);
    }
}
