/*
 * Confirmation dialog for setting up a gesture password. Confirm opens
 * CreateGesturePasswordActivity through the stored context, and cancel only closes the dialog. The
 * layout and click wiring are set in onCreate, so the buttons exist only after the dialog has been
 * created.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privorix.wyxt.R;

public class GesturePwdDialog extends Dialog implements View.OnClickListener{
    private TextView confirmButton;
    private TextView cancelButton;
    private Context context;
    
    public GesturePwdDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }
    
    public GesturePwdDialog(Context context) {
        super(context);
        this.context=context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ly_pwd_gesture_dialog);
        confirmButton=(TextView) this.findViewById(R.id.tv_confirm);
        cancelButton=(TextView) this.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                Intent intent=new Intent(context,CreateGesturePasswordActivity.class);
                context.startActivity(intent);
            // The confirm case has no break, so it falls through to here and the dialog is
            // dismissed after the activity is started.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
