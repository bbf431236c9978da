/*
 * Dialog for transferring an investment. The user picks a whole or partial transfer in the radio
 * group, enters a base price and optionally an amount, and must tick the agreement box before
 * confirming. On confirm it builds one of two parameter maps from the host intent's "id" and
 * "transferTitle" extras and the current user's id. It posts that map through the host activity's
 * request queue with a progress indicator, sets the AmountChange preference and dismisses itself.
 * The protocol and rule links open ProtocolActivity with codes 172 and 171. onCreate must run
 * before any listener fires, because it binds every view field the callbacks read.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privorix.app.net.ApiKeys;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 转让对话框
 **/
public class AssignDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    private EditText edt_sum, edt_money;
    /**
     * Host passed at construction; the links start activities from it, and AssignDialogHandler
     * reads it through package access.
     */
    Context context;
    private Button btn_confirm, btn_close;
    private RadioGroup rg;
    private CheckBox chk;
    private TextView tv_protocol, rule;
    private Handler handler = new AssignDialogHandler(this);
    /**
     * onClick reads extras from this intent. Only the three-argument constructor sets it, so the
     * one-argument constructor leaves it null.
     */
    private Intent intent;

    public AssignDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AssignDialog(Context context, int theme, Intent intent) {
        super(context, theme);
        this.context = context;
        this.intent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_assign_dialog);

        rg = (RadioGroup) this.findViewById(R.id.rg);
        edt_sum = (EditText) this.findViewById(R.id.edt_sum);
        edt_money = (EditText) this.findViewById(R.id.edt_money);

        chk = (CheckBox) this.findViewById(R.id.chk); // 协议选择框
        btn_confirm = (Button) this.findViewById(R.id.btn_confirm); // 提交

        btn_close = (Button) this.findViewById(R.id.btn_close);// 退出

        tv_protocol = (TextView) this.findViewById(R.id.tv_protocol);

        rule = (TextView) this.findViewById(R.id.tv_rule);


        // Listeners are attached only after every view is found, because the callbacks read
        // btn_confirm and edt_sum directly.
        rg.setOnCheckedChangeListener(this);
        chk.setOnCheckedChangeListener(this);
        tv_protocol.setOnClickListener(this);
        rule.setOnClickListener(this);

        btn_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Log.debug("AssignDialog", "onClick() ");
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                // Only the base price is checked.
                if (ViewUtil.isEditTextEmpty(edt_money)) {
                    ViewUtil.showToast("请输入转让底价");
                    return;
                }

                // edt_sum is disabled when rbt_all is checked (see the RadioGroup callback). An
                // enabled but empty field also falls through to the whole-transfer request.
                if (edt_sum.isEnabled() && !ViewUtil.isEditTextEmpty(edt_sum)) {
                    // A partial transfer sends the entered amount as a split transfer ("214"), as
                    // TransferProductsActivity does.
                    params = DataHandler.buildOptParams(ApiKeys.ResetTransPasswordParams.API_CODE);
                    params.put(ApiKeys.ResetTransPasswordParams.USER_ID, BaseApplication.getInstance().getCurrentUser().getId());
                    params.put(ApiKeys.ResetTransPasswordParams.INVEST_ID, intent.getStringExtra("id"));
                    params.put(ApiKeys.ResetTransPasswordParams.TRANSFER_SPLIT_AMOUNT, edt_sum.getText().toString());
                    params.put(ApiKeys.ResetTransPasswordParams.TRANSFER_SPLIT_PRICE, edt_money.getText().toString());
                } else {
                    // A whole transfer uses code 43 with transferPeriods and transferWay both
                    // fixed at "2" and a fixed reason text. transferBP carries the base price.
                    params = DataHandler.buildOptParams("43");

                    params.put("id", BaseApplication.getInstance().getCurrentUser().getId());
                    params.put("invest_id", intent.getStringExtra("id"));
                    params.put("transferTitle", intent.getStringExtra("transferTitle"));
                    params.put("transferPeriods", "2");
                    params.put("transferReason", "转让标的");
                    params.put("transferBP", edt_money.getText().toString());
                    params.put("transferWay", "2");
                }
                // Set when the request is posted, not when a reply arrives, so the flag is true
                // whether or not the request succeeds.
                AppPreferences.putBoolean("AmountChange", true);
                // Sent through the host screen's queue, which it stops at destroy. context must be a
                // BaseActivity, or this cast throws.
                ViewUtil.postWithProgress((Activity) context, ((BaseActivity) context).requestQueue, params, true);

                // The dialog closes without waiting for the response.
                dismiss();
                break;
            case R.id.tv_protocol:
                // Code 172 sends the investment id and user id, so ProtocolActivity receives the
                // agreement request for this investment.
                params = NetUtil.buildParams("172");
                params.put("id", intent.getStringExtra("id"));
                params.put("userid", BaseApplication.getInstance().getCurrentUser().getId());
                context.startActivity(ProtocolActivity.createIntent(context, params));
                break;

            case R.id.tv_rule:
                // The rule link sends code 171 with no extra parameters.
                context.startActivity(ProtocolActivity.createIntent(context, NetUtil.buildParams("171")));
                break;
            default:
                break;
        }

    }

    /**
     * The confirm button follows the agreement checkbox: checked enables it, unchecked disables
     * it. Nothing here sets its starting state, so that comes from the layout.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {// 协议选择框监听器
        if (isChecked) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    /**
     * Choosing rbt_all disables the amount field, so onClick sends a whole transfer. Any other
     * choice enables the field for a partial amount.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbt_all) {
            edt_sum.setEnabled(false);
        } else {
            edt_sum.setEnabled(true);
        }

    }

}
