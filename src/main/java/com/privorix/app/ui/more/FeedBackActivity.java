/*
 * Collects a feedback text and posts it together with the current user id. initViews binds the
 * input and gives it an editor-action listener that holds this activity. The send button leads to
 * sendFeedback, which checks the length against limits from integer resources before any request
 * is built. sendFeedback is package-private, so other classes in this package can call it too.
 * onResume focuses the input and raises the keyboard each time the page comes back.
 */
package com.privorix.app.ui.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import com.quanotix.utils.ViewUtil;

import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    private EditText opinionInput;

    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, FeedBackActivity.class);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void bindListeners() {
        findView(R.id.feedback_btn_send).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        opinionInput = findEditText(R.id.feedback_edt_opinion);
        opinionInput.setOnEditorActionListener(new FeedbackEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_btn_send:
                sendFeedback();
                break;
        }
    }

    /**
     * The checks run in the order empty, too short, too long, and each one shows a toast and
     * stops. Length is counted after trim. For example, if feedback_min_limit were 5, the text "
     * abc  " would count as 3 and be rejected.
     */
    final void sendFeedback() {
        if (ViewUtil.isEditTextEmpty(opinionInput)) {
            ToastUtil.show("请先输入内容");
            return;
        }
        String content = opinionInput.getText().toString().trim();
        int charNum = content.length();
        int maxLimit = getResources().getInteger(R.integer.feedback_max_limit);
        int minLimit = getResources().getInteger(R.integer.feedback_min_limit);
        if (charNum < minLimit) {
            ToastUtil.show(context, getString(R.string.feedback_content_min_limit, minLimit));
            return;
        }

        if (charNum > maxLimit) {
            ToastUtil.show(context, getString(R.string.feedback_content_max_limit, maxLimit));
            return;
        }

        ActivityTracker.onEvent(context, "sendFeedBack");
        // 提交反馈意见
        Map<String, String> params = ApiClient.createParams("168");
        params.put("user_id", UserSession.getInstance().getUserId());
        params.put("content", content);

        // The reply goes to FeedbackResponseListener. Nothing in this method clears the input or
        // closes the page.
        ApiClient.sendRequest(params, new FeedbackResponseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtil.focusAndShowKeyboard(opinionInput);
    }

}
