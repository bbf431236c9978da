/*
 * Decides after login whether to offer a gesture-password setup dialog, and defines that dialog.
 * check runs a chain of skip conditions. It stops if the application has no gesture store, if a
 * pattern is already set, or if app_settings holds a true flag under not_prompt_gpwd_ plus the
 * user id. Only when none of these hold does it show GesturePwdDialog. The dialog gets the user id
 * through its fragment arguments. Its OK and cancel buttons go to OkClickListener and
 * CancelClickListener, and the latter writes the skip flag read here.
 */
package com.privorix.app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.privorix.app.BaseApplication;
import com.privorix.wyxt.R;
import com.quanotix.view.GesturePasswordStore;

/**
 * 检查用户是否已经设置过手势密码，如果没有设置，则提示用户设置手势密码。
 */
public final class GesturePwdChecker {
    
    private static final String TAG = "UserGesturePwdChecker";
    
    // App settings
    private static final String NOT_PROMPT_KEY_PREFIX = "not_prompt_gpwd_";
    
    /**
     * 检查用户没设置过手势密码，如果没有，则提示用户设置。
     * 
     * <p>注意，参数userId必须是正确登陆用户的Id，否则不能正确判断。
     */
    public static void check(Activity activity, String userId){
        // A null activity or user id ends the check with an error log, and no dialog is shown.
        if(activity == null || userId == null){
            Log.e(TAG, "Gesture pwd check should only called by logined user:"
                    + "activity="+activity+", userId="+userId);
            return;
        }else{
            GesturePasswordStore userGpwdHelper = BaseApplication.getInstance().getGesturePasswordStore();
            if(userGpwdHelper == null){
                Log.d(TAG, "No gesture lock util defined, is user registered？");
            }else if(userGpwdHelper.isPatternSet()){
                Log.d(TAG, "user"+userId + " already set gpwd.");
            }else if(activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getBoolean(NOT_PROMPT_KEY_PREFIX + userId, false)){
                Log.d(TAG, "user "+userId + " had manually ignored gpwd setting.");
            }else{
                GesturePwdDialog dialog = GesturePwdDialog.newInstance(userId);
                dialog.show(activity.getFragmentManager(), /*tag=*/null);
            }
        }
    }
    
    public static class GesturePwdDialog extends DialogFragment{
        private static final String ARG_USER_ID = "userId";
        private Button okButton,cancelButton;
        /**
         * Package-visible so CancelClickListener can read the checkbox state and build the
         * preference key from userId.
         */
        CheckBox cbNotPrompt;
        
        /**
         * Filled in onCreateView, so it is null until the dialog's view exists.
         */
        String userId;
        
        /**
         * The public no-argument constructor lets the framework re-create the fragment. State
         * travels only through the arguments set in newInstance.
         */
        public GesturePwdDialog(){}
        
        /**
         * Puts the user id into the argument bundle, and onCreateView reads it back into userId.
         */
        public static final GesturePwdDialog newInstance(String userId){
            GesturePwdDialog dialog = new GesturePwdDialog();
            Bundle args = new Bundle();
            args.putString(ARG_USER_ID, userId);
            dialog.setArguments(args);
            return dialog;
        }
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            // setStyle must run before the dialog is created, which is why it is called in
            // onCreate.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNoTitlebar);
        }
        
        @SuppressLint("InflateParams")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            this.userId = getArguments().getString(ARG_USER_ID);
            // Inflated with a null parent, which is why InflateParams is suppressed.
            View view = inflater.inflate(R.layout.dialog_check_user_gpwd, null);
            cbNotPrompt = (CheckBox) view.findViewById(R.id.checkugpwd_cb_not_prompt);
            okButton = (Button) view.findViewById(R.id.checkugpwd_btn_ok);
            cancelButton = (Button) view.findViewById(R.id.checkugpwd_btn_cancel);
            
            // Must come after the findViewById calls, because the listeners attach to those
            // buttons.
            bindListeners();
            
            return view;
        }
        
        private final void bindListeners(){
            okButton.setOnClickListener(new OkClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }
        
    }

}
