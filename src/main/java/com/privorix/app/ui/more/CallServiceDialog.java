/*
 * Asks the user to confirm a call to the customer service line. onCreateView reads the number from
 * AppPreferences, shows it and binds both buttons to this dialog. onClick either just dismisses,
 * or dismisses and starts a call. The number is kept in serviceLine, so the call dials exactly the
 * number that was shown.
 */
package com.privorix.app.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotix.utils.Log;
import com.privorix.app.ui.NoTitleBarDialogFragment;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;

import com.quanotix.utils.AppPreferences;

/**
 * 拨打电话dialog
 **/
public class CallServiceDialog extends NoTitleBarDialogFragment implements
        View.OnClickListener {

    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    private String serviceLine;

    public static CallServiceDialog newInstance() {
        CallServiceDialog f = new CallServiceDialog();

        return f;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View callDialogView = li.inflate(R.layout.ly_call_dialog, null, false);

        // Read again on each view creation, so a changed preference shows the next time the dialog
        // opens.
        this.serviceLine = AppPreferences.getString("serviceLine");
        Log.debug("CallService", "customer service line:" + this.serviceLine);
        ((TextView) callDialogView.findViewById(R.id.tv_show))
                .setText(serviceLine);

        callDialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        callDialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return callDialogView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                ActivityTracker.onEvent(getActivity(), "dialHotline");
                // ACTION_CALL dials at once instead of opening the dialer, and Android requires
                // the CALL_PHONE permission for it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceLine)));
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

}
