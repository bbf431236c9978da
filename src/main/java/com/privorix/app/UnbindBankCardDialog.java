/*
 * Confirmation dialog for unbinding a bank card. Confirm starts StatusActivity for a result from
 * BankCardManageActivity, with status 5 plus the given extras. Both buttons then close the dialog.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privorix.wyxt.R;

public class UnbindBankCardDialog extends Dialog implements View.OnClickListener {
    
    private Bundle extras;
    private Context context;
    
    public UnbindBankCardDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public UnbindBankCardDialog(Context context) {
        super(context);
    }
    
    /**
     * Only this constructor sets context and extras, which the confirm branch needs. The context
     * must be a BankCardManageActivity for the cast in onClick.
     */
    public UnbindBankCardDialog(Context context, int theme, Bundle extras) {
        super(context, theme);
        this.extras=extras;
        this.context=context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ly_unbind_bankcard_dialog);
        this.findViewById(R.id.tv_confirm).setOnClickListener(this);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                Intent i = new Intent(context, StatusActivity.class);
                i.putExtra("status", 5);
                i.putExtras(extras);
                ((BankCardManageActivity)context).startActivityForResult(i, Activity.RESULT_CANCELED);
            // The confirm case falls through to here, so the dialog is dismissed after the
            // activity starts.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    
    
}
