/*
 * Lets the user withdraw the available balance to a bound bank card, or start card binding when no
 * card is bound. findViews reads the status extra, sets up the views for it and throws on any
 * value other than 0, 1 or 2, then loadBankInfo fills availableAmount and bankId from the first
 * bound card. On confirm, status 0 sends a signed bind-card request and status 2 runs
 * validateAmount before sending a signed withdraw request. Any other status leaves the click
 * unhandled.
 */
package com.privorix.app.ui.assets;

import com.privorix.app.manage.ActivityNavigator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.RequestSigner;
import com.privorix.analytics.ActivityTracker;
import com.quanotix.util.ToastUtil;
import com.privorix.wyxt.R;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mym.util.ViewToggles;

/**
 * 提现页面.<br>
 */
public final class WithdrawActivity extends BaseActivity {

    /**
     * Key written by newIntent and read in findViews.
     */
    private static final String EXTRA_STATUS = "status";
    int status;// 用户提现状态.0:未绑卡,1:审核中,2:审核成功

    /**
     * Stays 0 until the bank info response arrives, and validateAmount rejects every amount while
     * it is 0 or less.
     */
    double availableAmount;// 可提现金额

    /**
     * Stays 0 until showBankInfo parses a card, and validateAmount asks for a bound card while it
     * is 0 or less.
     */
    private int bankId;
    Button confirmButton;
    EditText amountInput;
    private ImageView bankIcon;
    private TextView bankNameView;
    private TextView cardNoView;

    TextView tipsView;
    TextView poundageView;

    public static Intent newIntent(Context context, int status) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.withdraw_btn_confirm:
            if (status == 0) {
                // 未绑卡的情况
                requestBindCard();
            } else if (status == 2) {
                // 提现的情况
                submitWithdraw();
            }
            break;
        }
    }

    private void requestBindCard() {
        Map<String, String> params = ApiClient.createParams("204");
        params.put("userId", UserSession.getInstance().getUserId());

        // The bind request is signed with RequestSigner.signBindRequest instead of the withdraw
        // signer.
        ApiClient.execute(this, RequestSigner.signBindRequest(params), true);
    }

    /** 提交提现请求 */
    private void submitWithdraw() {
        String str = amountInput.getText().toString();
        boolean validateAmount = validateAmount(str);
        if (!validateAmount)
            return;

        Double amount;
        // This parse cannot fail, because validateAmount has already parsed the same string
        // successfully.
        amount = Double.parseDouble(str);

        ActivityTracker.onEvent(activity, "finalWithdraw");
        Map<String, String> params = ApiClient.createParams("144");
        params.put("user_id", UserSession.getInstance().getUserId());
        // The raw input string is sent rather than the parsed number, e.g. "100.50" goes out as
        // "100.50".
        params.put("amount", str);
        params.put("bankId", String.valueOf(bankId));
        params.put("payPassword", "");// 支付密码
        params.put("type", "1");
        // The tracked value is truncated by intValue, e.g. 150.75 is recorded as 150.
        ActivityTracker.trackEvent(activity, "withdraw0", "提现", amount.intValue());

        ApiClient.execute(this, RequestSigner.signWithdrawRequest(params), true);

    }

    private boolean validateAmount(String str) {
        // Checks run in a fixed order and only the first failing one shows its message. With 500
        // available, "600" gets the over-maximum toast showing the formatted 500, "0.5" is too
        // small, "100.123" has too many decimals, and "100" passes.
        boolean success = false;
        DecimalFormat fmt;

        if (bankId <= 0) {
            ToastUtil.show(getString(R.string.withdraw_info_bind_bankcard));
        } else if (status == 1) {
            // 银行卡审核中
            ActivityNavigator.showDialog(activity, null, getString(R.string.withdraw_info_bankcard_auditing));
            ActivityTracker.onEvent(activity, "审核中");

        } else if (availableAmount <= 0) {
            ToastUtil.show(getString(R.string.withdraw_info_no_available_amount));
        } else if (TextUtils.isEmpty(str)) {
            ToastUtil.show(getString(R.string.withdraw_hint_input_amount));
        } else if (hasTooManyDecimals(str)) {
            ToastUtil.show(getString(R.string.withdraw_hint_decimal_digits_toomore));
        } else {
            Double amount;
            try {
                amount = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                ToastUtil.show(activity, R.string.withdraw_info_not_valid_amount);
                return false;
            }

            if (amount > availableAmount) {
                // 超出限制
                fmt = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter_force2bits));
                ToastUtil.show(getString(R.string.withdraw_hint_amount_overmax, fmt.format(availableAmount)));
                ActivityTracker.trackEvent(activity, "withdraw0", "金额超限", amount.intValue());
            } else if (amount < 1) {
                // 金额过小
                ToastUtil.show(activity, R.string.withdraw_info_not_valid_amount);
            } else {
                // 正确
                success = true;
            }
        }

        return success;
    }

    /**
     * 检查输入框中小数位数是否大于两位
     * @param str input amount
     * @return true if has too many digits
     */
    private boolean hasTooManyDecimals(String str) {
        boolean tooMany = false;
        // Counts the digits after the first dot, e.g. "12.345" gives "345" and true, "12.34" gives
        // false, and "12." gives an empty tail and false.
        if (str.contains(".")) {
            String splitDecimal = str.substring(str.indexOf(".") + 1);
            Log.d(TAG, "str=" + str + ", split decimal=" + splitDecimal);

            if (splitDecimal.length() > 2)
                tooMany = true;
        }
        return tooMany;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        // A missing extra defaults to 0, which sets up the unbound-card layout.
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);

        TextView statusView = findTextView(R.id.withdraw_tv_bindstatus);
        confirmButton = findButton(R.id.withdraw_btn_confirm);
        amountInput = findEditText(R.id.withdraw_edt_amount);
        bankIcon = findImageView(R.id.withdraw_img_bankicon);
        bankNameView = findTextView(R.id.withdraw_tv_bank_name);
        cardNoView = findTextView(R.id.withdraw_tv_cardno);

        tipsView = findTextView(R.id.withdraw_tv_tips);
        poundageView = findTextView(R.id.withdraw_tv_poundage);

        switch (status) {
        case 0:// 未绑定银行卡
            // The unbound case relabels the confirm button for binding, matching the bind branch
            // in onClick.
            ViewToggles.showOnly(statusView, findViewById(R.id.withdraw_ll_amount), findViewById(R.id.withdraw_rl_bankinfo));
            statusView.setText(R.string.withdraw_hint_status_unbind);
            confirmButton.setText(R.string.withdraw_btn_bindcard);
            break;
        case 1:// 银行卡审核中
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.withdraw_hint_status_verifing);
            amountInput.setEnabled(false);
            amountInput.setHint(R.string.withdraw_hint_withdraw_verifing);
            break;
        case 2:// 正常状态
            amountInput.setEnabled(true);
            amountInput.setHint(R.string.withdraw_hint_input_amount);
            break;
        default:
            // An unknown status throws while views are being set up, so callers must pass 0, 1 or
            // 2 to newIntent.
            throw new IllegalArgumentException("The intent put wrong card status:" + status);
        }

        ToastUtil.attach(this);
        // Runs after every view is found, because the response writes into the bank views.
        loadBankInfo();
    }

    private void loadBankInfo() {
        Map<String, String> map = ApiClient.createParams("98");
        map.put("id", UserSession.getInstance().getUserId());

        ApiClient.sendRequest(map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The amount is stored before the card is parsed, so it is set even when
                // showBankInfo fails.
                availableAmount = jsonObject.optDouble("withdrawalAmount");
                try {
                    showBankInfo(jsonObject);
                } catch (JSONException e) {
                    // A missing or empty userBanks array throws from getJSONArray or
                    // getJSONObject(0). bankId then stays 0, and validateAmount keeps asking for a
                    // bound card.
                    Log.e(TAG, "Failed to parse bank card info:not found key:userBanks!");
                }
            }
        });
    }

    /**
     * 显示用户绑定的银行卡
     * @param jsonObject Json 转换的对象
     * @throws JSONException json转换失败
     */
    private void showBankInfo(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("userBanks");
        // Only the first card in userBanks is shown, and its id is the bankId sent with the
        // withdraw request.
        JSONObject bankObj = array.getJSONObject(0);
        String bankName = bankObj.optString("bankName");
        String cardNo = bankObj.optString("account");
        bankNameView.setText(bankName);
        cardNoView.setText(cardNo);
        bankId = bankObj.optInt("id");
        String pBankName = bankObj.optString("PBankName");
        bankIcon.setBackgroundResource(ApiClient.getBankIconRes(pBankName));
    }


}
