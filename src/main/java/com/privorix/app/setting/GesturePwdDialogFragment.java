/*
 * Dialog with OK and cancel buttons and a checkbox. When the box is ticked, applyNotPromptSetting
 * sets a not-prompt flag in the user's stored settings. newInstance stores the user id in the
 * arguments bundle, and onCreateView reads it back, finds the three views and attaches listener
 * objects that each receive this fragment. applyNotPromptSetting is package-visible, reads the
 * checkbox and depends on onCreateView having run first.
 */
package com.privorix.app.setting;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.privorix.app.login.OkClickListener;
import com.privorix.app.store.ProfileStore;
import com.privorix.wyxt.R;

public class GesturePwdDialogFragment extends DialogFragment {
    private static final String ARG_USER_ID = "userId";
    private Button cancelButton;
    private Button okButton;
    private CheckBox notPromptCheckBox;
    private String userId;
    
    /**
     * Create the dialog through this method: onCreateView reads the user id from the arguments
     * bundle, which the plain constructor leaves unset. The framework keeps arguments when it
     * re-creates the fragment, unlike ordinary fields.
     */
    public static final GesturePwdDialogFragment newInstance(String userId) {
        GesturePwdDialogFragment gpwdOp = new GesturePwdDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        gpwdOp.setArguments(args);
        return gpwdOp;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set style
        setStyle(STYLE_NORMAL, R.style.DialogNoTitlebar);
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        userId = arguments.getString(ARG_USER_ID);
        // Inflated without a parent because the dialog window hosts the view. The InflateParams
        // lint warning is suppressed for this reason.
        View dialogView = inflater.inflate(R.layout.dialog_check_user_gpwd,null);
        notPromptCheckBox = (CheckBox) dialogView.findViewById(R.id.checkugpwd_cb_not_prompt);
        okButton = (Button) dialogView.findViewById(R.id.checkugpwd_btn_ok);
        cancelButton = (Button) dialogView.findViewById(R.id.checkugpwd_btn_cancel);
        bindClickListeners();
        return dialogView;
    }
    
    /**
     * Does nothing when the box is unchecked, so a true flag saved earlier is never cleared here.
     * When the box is checked, it loads the user's setting, sets the flag and saves it again. It
     * needs the fragment to be attached, because getActivity supplies the context for the store.
     */
    final void applyNotPromptSetting() {
        if(notPromptCheckBox.isChecked()) {
            SettingStore settingStore = ProfileStore.getInstance(getActivity());
            UserSetting setting = settingStore.getSetting(userId);
            setting.setNotPrompt(true);
            settingStore.saveSetting(setting);
        }
    }
    
    private final void bindClickListeners(){
        OkClickListener gpwdSure = new OkClickListener(this);
        okButton.setOnClickListener(gpwdSure);
        PwdCancelListener gpwdCancel = new PwdCancelListener(this);
        cancelButton.setOnClickListener(gpwdCancel);
    }

}
