/*
 * Modal dialog that prompts the user to log in. Its confirm button opens LoginActivity from the
 * stored context and then closes the dialog, while its cancel button only closes it.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privorix.wyxt.R;

public class LoginRequiredDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;

    public LoginRequiredDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LoginRequiredDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ly_login_dialog);
        this.confirmButton = (TextView) this.findViewById(R.id.tv_confirm);
        this.cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // With both flags off, neither the back key nor a touch outside can close the dialog, so
        // only the two buttons can.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The confirm case has no break and falls through to the cancel case, so the
                // dialog is dismissed after LoginActivity is started.
                Intent intent = new Intent(context, LoginActivity.class);
                this.context.startActivity(intent);
            case R.id.tv_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
