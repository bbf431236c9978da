/*
 * Lets the user recharge the account, either with a free amount or, when opened from the bidding
 * flow, with a fixed amount. findViews reads the amount, from-invest and entry extras and then
 * calls loadRechargeInfo. That response decides whether a card number must be entered
 * (cardVerified), fills the bound-card panel and fills the per-bank limit list. submitRecharge
 * checks the input and sends a signed request carrying the amount and, when required, the
 * encrypted card number. When opened from invest, success returns RESULT_OK and back returns
 * RESULT_CANCELED.
 */
package com.privorix.app.ui.assets;

import com.privorix.app.manage.ActivityNavigator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.bean.BankLimitInfoBean;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.RequestFinishListener;
import com.privorix.app.net.RequestSigner;
import com.privorix.app.widget.CardNoFormatter;
import com.privorix.analytics.ActivityTracker;
import com.quanotix.utils.AppPreferences;
import com.quanotix.util.ToastUtil;
import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.mym.util.SpanUtils;

/**
 * 充值的activity.
 * <p>
 * 还有一种情况是从投标页跳过来充值的,这个时候需要把金额设置死
 */
public class RechargeActivity extends BaseActivity {

    /**
     * These extra keys are written by newIntentWithExtras and read back in findViews.
     */
    private static final String EXTRA_AMOUNT = "amount";
    private static final String EXTRA_FROM_INVEST = "isFromInvest";
    private static final String EXTRA_ENTRY = "entry";

    public ListView bankListView;
    private Button confirmButton;
    private EditText amountInput;
    ImageButton clearButton;
    TextView tipsView;
    private EditText cardNoInput;

    boolean fromInvest;// 是否是从投标页面跳转过来充值
    private String entry;// 充值入口
    SimpleAdapter bankAdapter;
    /**
     * Set only in showCardNo, where it is true for cardStatus 0. Until the info response arrives
     * it stays false, so a submit made before then sends no card number.
     */
    private boolean cardVerified;// 充值时是否需要提交银行卡号
    /**
     * Replaced with the list parsed from the info response. The amount watcher reads it to decide
     * whether the tips view may be shown.
     */
    List<BankLimitInfoBean> bankLimits = new ArrayList<>();

    public static Intent newIntent(Context context) {
        // Passes no amount, false and no entry, so the amount field stays editable and starts
        // empty.
        return newIntentWithExtras(context, null, false, null);
    }

    public static Intent newIntentWithExtras(@NonNull Context context, @Nullable String amount, boolean isFromInvest, String entry) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_FROM_INVEST, isFromInvest);
        intent.putExtra(EXTRA_ENTRY, entry);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Both the clear button and the confirm button are routed here by bindListeners.
        switch (v.getId()) {
        case R.id.recharge_imgbtn_clearInput:
            if (amountInput != null)
                amountInput.setText("");
            break;
        case R.id.btn_recharge:
            submitRecharge();
            break;
        }
    }

    /** 提交充值申请 */
    private void submitRecharge() {
        String str = amountInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.show("请输入充值金额");
            return;
        }

        final Double amount;
        try {
            // An empty or unparsable amount gets the same toast, e.g. "12.5" passes and "abc"
            // stops here.
            amount = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入充值金额");
            return;
        }
        String cardNo = cardNoInput.getText().toString();
        // A card number is demanded only when the info response marked the card as needing one.
        if (cardVerified && TextUtils.isEmpty(cardNo)) {
            ToastUtil.show("请输入银行卡号");
            return;
        }

        if (!fromInvest)
            ActivityTracker.onEvent(activity, "finalRecharge");

        Map<String, String> params = ApiClient.createParams("208");
        // Concatenating the Double produces its toString form, e.g. an input of "100" is sent as
        // "100.0".
        params.put("money", amount + "");
        params.put("userId", UserSession.getInstance().getUserId());

        if (cardVerified) {
            // The card number is encrypted with ApiClient.encrypt before being put under
            // bankCardNum.
            String encrytedCard = ApiClient.encrypt(cardNo);
            Log.v(TAG, "encrypted card:" + encrytedCard);
            params.put("bankCardNum", encrytedCard);
        }
        if (fromInvest) {
            // 如果从投标跳转过来,那么noBalance为1;若直接进入则不传此参数
            params.put("noBalance", String.valueOf(1));
        }

        // The tracked value is truncated by intValue, e.g. 99.9 is recorded as 99.
        ActivityTracker.trackEvent(activity, "recharge0", fromInvest ? "投标" : "余额", amount.intValue());

        // The flag is stored before the request is sent, so it is true whether or not the recharge
        // succeeds.
        AppPreferences.putBoolean("AmountChange", true);

        ApiCallback callback = createCallback(this);
        // The request is signed together with its callback and the entry extra, and the reply
        // reaches the callback built by createCallback.
        ApiClient.execute(context, RequestSigner.sign(params, callback, entry), true);
    }

    @Override
    public void onBackPressed() {
        // 如果是从投标页跳转过来的,则返回结果,如果是从其他页跳过来的,则不设置
        if (fromInvest) {
            // The result is set before super.onBackPressed finishes the activity, so the invest
            // caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    private ApiCallback createCallback(Activity activity) {
        // On success, a from-invest recharge returns RESULT_OK and closes, while a direct recharge
        // only shows a toast and stays open. Every failure, whatever its code, shows the same
        // toast.
        return new ApiCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.v(TAG, "推送成功　" + jsonObject.optString("code") + "," + jsonObject.optString("msg"));
                if (fromInvest) {
                    ToastUtil.show("充值成功,赶快去投资吧!");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show("推送成功,请返回查看");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("ApiCallback", "pushRecharge court failure,please try again.");
                ToastUtil.show("您尚未开通托管账户，请您去开通");
            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_recharge;
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(this);
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is visible only while the amount field has focus.
                clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After any edit the clear button is shown. Tips are hidden when the field is
                // empty and shown when it is not empty and bank limits have loaded; with no limits
                // loaded the tips keep their previous visibility.
                boolean isEmpty = TextUtils.isEmpty(amountInput.getText().toString());
                clearButton.setVisibility(View.VISIBLE);
                if (isEmpty) {
                    tipsView.setVisibility(View.GONE);
                } else {
                    if (bankLimits == null || bankLimits.size() <= 0)
                        return;
                    tipsView.setVisibility(View.VISIBLE);

                }
            }
        });
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        amountInput = findEditText(R.id.edt_recharge);
        confirmButton = findButton(R.id.btn_recharge);
        clearButton = (ImageButton) findViewById(R.id.recharge_imgbtn_clearInput);
        tipsView = findTextView(R.id.recharge_tv_tips);
        bankListView = (ListView) findViewById(R.id.lv_bank_info);
        cardNoInput = (EditText) findView(R.id.recharge_edt_cardno);

        // Null when the screen was opened through newIntent, and then the field is left untouched.
        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        fromInvest = getIntent().getBooleanExtra(EXTRA_FROM_INVEST, false);
        entry = getIntent().getStringExtra(EXTRA_ENTRY);
        Log.d(TAG, "mIsFromInvest=" + fromInvest + ", entry=" + entry);

        if (amount != null) {
            Log.v(TAG, "preferred recharge amount:" + amount);
            amountInput.setText(amount);
        }
        if (fromInvest) {// 从投标页跳转过来时金额不可修改
            // The field is locked when coming from invest even if no amount was passed, in which
            // case only an error is logged and the field stays empty.
            amountInput.setEnabled(false);
            if (TextUtils.isEmpty(amount))
                Log.e(TAG, "This recharge request is from invest but no amount specified.");
        }

        ToastUtil.attach(this);
        // Runs after all views are found, because the response handlers write into them.
        loadRechargeInfo();
    }

    /** 请求充值的相关信息 */
    private void loadRechargeInfo() {
        Map<String, String> params = ApiClient.createParams("212");
        params.put("userId", UserSession.getInstance().getUserId());

        // Back can cancel the loading dialog but a touch outside cannot. onFinish dismisses it.
        final Dialog dialog = ActivityNavigator.createLoadingDialog(this, "请稍等...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ApiClient.sendRequest(params, new ApiCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // cardStatus is read once here and passed to showCardNo, while showBoundCard reads
                // the same key again itself.
                int cardStatus = jsonObject.optInt("cardStatus");
                showBoundCard(jsonObject);
                showCardNo(jsonObject, cardStatus);

                // The built items fill the bank list. Zero parsed banks shows an error toast.
                bankLimits = BankLimitInfoBean.buildList(jsonObject.opt("bankNumberLimit"));
                List<Map<String, Object>> bankItems = buildBankItems(bankLimits);
                if (bankItems.size() == 0) {
                    Log.e(TAG, "Failed to parse bank icons!");
                    ToastUtil.show("获取充值银行信息失败!");
                }
                // The from-keys and to-ids pair up by position, e.g. "tv_limit_day" fills
                // R.id.tv_limit_day in each lv_bank_limit row.
                bankAdapter = new SimpleAdapter(RechargeActivity.this, bankItems, R.layout.lv_bank_limit, new String[]{"bank_icon", "tv_bank_name", "tv_limit_danbi", "tv_limit_day"}, new int[]{R.id.bank_icon, R.id.tv_bank_name, R.id.tv_limit_danbi, R.id.tv_limit_day});
                bankListView.setAdapter(bankAdapter);
            }
        }, new RequestFinishListener() {

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示已绑定的快捷充值银行卡
     * @param jsonObject json object
     */
    private void showBoundCard(JSONObject jsonObject) {
        int bindState = jsonObject.optInt("cardStatus");
        int account_status = jsonObject.optInt("account_status");
        // The bound-card panel appears only when cardStatus is 2 and account_status is non-zero.
        // Any other combination leaves it hidden.
        if (bindState != 2 || account_status == 0)
            return;

        JSONObject bankObj = jsonObject.optJSONObject("userBanks");
        // Without userBanks the panel stays hidden even though the card is reported as bound.
        if (bankObj == null) {
            Log.e(TAG, "Failed to parse bank object for a verified card!");
            return;
        }

        findView(R.id.recharge_ll_boundCard).setVisibility(View.VISIBLE);

        TextView bankNameView = (TextView) findView(R.id.recharge_tv_bank_name);
        TextView bankCardView = (TextView) findView(R.id.recharge_tv_binded_cardno);
        TextView cardLimitView = (TextView) findView(R.id.recharge_card_limit_tip);
        ImageView bankIcon = (ImageView) findView(R.id.recharge_img_bankicon);

        bankNameView.setText(bankObj.optString("bankName"));
        bankCardView.setText(bankObj.optString("account"));
        cardLimitView.setText(jsonObject.optString("cardLimitTip"));
        bankIcon.setBackgroundResource(ApiClient.getBankIconRes(bankObj.optString("PBankName")));
    }

    /**
     * 显示银行卡卡号
     * @param jsonObject Json转换的对象
     * @param cardStatus 卡状态值,为0时需要提交银行卡号
     */
    private void showCardNo(JSONObject jsonObject, int cardStatus) {
        // Any cardStatus other than 0 returns here, leaving the card-number row hidden and the
        // submit free of a card number.
        cardVerified = (cardStatus == 0);
        if (!cardVerified)
            return;

        JSONObject bankInfo = jsonObject.optJSONObject("user_bank_info");
        if (bankInfo == null) {
            Log.e(TAG, "no bank info found in response!");
            return;
        }

        // The account arrives encrypted and is decrypted with ApiClient.decrypt before use.
        String cardNo = ApiClient.decrypt(bankInfo.optString("account"));
        Log.v(TAG, "decrypted card no received");
        findView(R.id.recharge_ll_cardno).setVisibility(View.VISIBLE);

        // The bank icon is set only when bank_code is present, otherwise the layout's default
        // background remains.
        if (bankInfo.has("bank_code")) {
            findView(R.id.recharge_img_cardbank).setBackgroundResource(ApiClient.getBankIconRes(bankInfo.optString("bank_code")));
        }

        // Numbers of 4 characters or fewer are only logged. A masked value such as "****5678"
        // shows its last four digits "5678" highlighted and leaves the input empty for the user.
        // An unmasked value is put straight into the input and the tail view is hidden.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
            TextView v = (TextView) findView(R.id.recharge_tv_cardno_tail);
            if (cardNo.contains("*")) {
                String tail = cardNo.substring(cardNo.length() - 4);
                v.setVisibility(View.VISIBLE);
                v.setText(SpanUtils.highlight(getString(R.string.recharge_card_tail_prefix),
                        tail,
                        getString(R.string.recharge_card_tail_suffix),
                        new ForegroundColorSpan(getResources().getColor(R.color.app_title_bkg))));
            } else {
                v.setVisibility(View.GONE);
                cardNoInput.setText(cardNo);
            }

            // The formatter is attached only after any prefilled number has been set, and it is
            // tied to the verify text view.
            CardNoFormatter formatter = new CardNoFormatter((TextView) findView(R.id.recharge_tv_cardno_verify), null, 3);
            formatter.attach(cardNoInput);
        } else {
            Log.e(TAG, "card no length less than 4!");
        }
    }

    /**
     * 根据后台返回的信息构造充值银行信息&名称&每日限额&笔数等
     */
    private List<Map<String, Object>> buildBankItems(List<BankLimitInfoBean> bankLimits) {
        // Builds one row map per bank, with keys matching the SimpleAdapter mapping in
        // loadRechargeInfo. An empty input gives an empty result, which triggers the error toast
        // there.
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> item;
        for (BankLimitInfoBean bankLimit : bankLimits) {
            item = new HashMap<>();
            item.put("bank_icon", ApiClient.getBankIconRes(bankLimit.getBank_code()));
            item.put("tv_bank_name", bankLimit.getBank_name());
            item.put("tv_limit_danbi", bankLimit.getSingle_limit());
            item.put("tv_limit_day", bankLimit.getSingle_day_limit());
            items.add(item);
        }

        return items;
    }
}
