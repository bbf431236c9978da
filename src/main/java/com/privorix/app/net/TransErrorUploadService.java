/*
 * Sends a failed transaction's details to the server in the background. Callers use start, which
 * packs an id, a form flag and an error text into an intent. The IntentService then runs
 * onHandleIntent on its worker thread, one intent at a time in arrival order. That method unpacks
 * the extras into request parameters built from createParams and hands them to
 * ApiClient.sendRequest, together with a ReportCallback and the logging error listener.
 */
package com.privorix.app.net;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanotix.utils.Log;

import java.util.Map;

/**
 * Upload transaction error info to server!
 */
public class TransErrorUploadService extends IntentService {
    private static final String ACTION_TRANS_ERROR = "com.privorix.wyxt.action.TransError";
    private static final String KEY_IPS_ID = "ipsId";
    private static final String KEY_INPUT_FORM = "inputForm";
    private static final String KEY_ERROR_INFO = "errorInfo";
    static final String TAG = TransErrorUploadService.class.getSimpleName();
    
    /**
     * The int flag is stored as its decimal string (1 becomes "1") because the request parameters
     * form a string map. The service is started through the application context, not the caller's
     * own context.
     */
    public static void start(Context context,String ipsId,int inputFormOrSubmitForm,String errorInfo) {
        Intent intent = new Intent(context,TransErrorUploadService.class);
        intent.setAction(ACTION_TRANS_ERROR);
        intent.putExtra(KEY_IPS_ID, ipsId);
        intent.putExtra(KEY_INPUT_FORM, String.valueOf(inputFormOrSubmitForm));
        intent.putExtra(KEY_ERROR_INFO, errorInfo);
        context.getApplicationContext().startService(intent);
    }
    
    public TransErrorUploadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can pass a null intent, so it is ignored. An intent with any other action
        // is ignored as well.
        if(intent == null)
            return;
        String action = intent.getAction();
        if(ACTION_TRANS_ERROR.equals(action)) {
            final String ipsId = intent.getStringExtra(KEY_IPS_ID);
            final String inputForm = intent.getStringExtra(KEY_INPUT_FORM);
            final String errorInfo = intent.getStringExtra(KEY_ERROR_INFO);
            Log.info(TAG,"Starting report error:ipsId="+ipsId+", inputForm="+inputForm
                    +", errorInfo=["+errorInfo+"]");
            // An empty id is only logged, and the report is still sent with that value.
            if(TextUtils.isEmpty(ipsId)) {
                Log.error(TAG, "This ips is is empty, maybe invalid!");
            }
            final Map<String, String> params = ApiClient.createParams("230");
            params.put("errorInfo", errorInfo);
            params.put("isInputForm", inputForm);
            params.put("ipsId", ipsId);
            ApiClient.sendRequest(params, new ReportCallback(this), DefaultErrorListener.LOG_LISTENER);
        }
    }

}
