/*
 * Turns account and message actions into form requests. Each builder starts from
 * DataHandler.buildOptParamsMap with an opt code, adds its fields, and sends the request on the
 * shared queue with a listener that reads the JSON reply. Most listeners treat error equal to -1
 * as success and pass the result to the caller's Handler; otherwise they show the reply's msg as a
 * toast. sendSmsCode instead sends through sendJsonWithDialog and drives its button through
 * SmsCodeHandler and ResendCodeTimer.
 */
package com.quanotix.api;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.privorix.app.BaseApplication;
import com.privorix.app.bean.User;

import java.util.Map;

/**
 * Static request builders for account operations. All calls share one Volley queue, and most
 * read the user id from BaseApplication, which must hold a current user.
 */
public class AccountApi {
    /**
     * SmsCodeHandler compares msg.what against this value to tell a sent code from a failure.
     */
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAIL = 400;
    /**
     * Tag for the listeners' debug logs.
     */
    static final String TAG = AccountApi.class.getSimpleName();

    /**
     * Built once from the application context, so the queue holds no reference to a short-lived
     * Activity.
     */
    private static RequestQueue sQueue;

    /**
     * Synchronized so that concurrent first calls cannot create two queues.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    private static void queryPhoneOrEmail(Context context, Handler handler, boolean isPhone) {
        RequestQueue queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap("109");

        // Phone mode also sets OPT to 111, and the same flag tells PhoneEmailStatusListener
        // whether to read phoneNum or emailaddress from the reply.
        if (isPhone) {
            params.put("OPT", "111");
        }

        params.put("id", "" + ((BaseApplication) context.getApplicationContext()).getCurrentUser().getId());

        PhoneEmailStatusListener listener = new PhoneEmailStatusListener(handler, isPhone, context);

        DataHandler.sendRequest(queue, DataHandler.postFormVerbose(params), listener, context);
    }

    public static void queryPhone(Context context, Handler handler) {
        queryPhoneOrEmail(context, handler, true);
    }

    public static void queryEmail(Context context, Handler handler) {
        queryPhoneOrEmail(context, handler, false);
    }

    public static void sendSmsCode(String phone, Context context, Button button) {
        // Disabled before sending so it cannot be tapped again while the request is out;
        // SmsCodeHandler enables it again on failure, and ResendCodeTimer does so when its
        // 60-second countdown ends.
        button.setEnabled(false);

        RequestQueue queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap("4");

        params.put("cellPhone", phone);

        Handler handler = new SmsCodeHandler(context, button);

        DataHandler.sendJsonWithDialog(queue, params, context, handler, false, true, true);
    }

    /**
     * The handler must not be null, because SecurityQuestionListener sends to it on success
     * without a check.
     */
    public static void querySecurityStatus(Context context, Handler handler) {
        RequestQueue queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap("106");

        params.put("id", "" + ((BaseApplication) context.getApplicationContext()).getCurrentUser().getId());

        SecurityQuestionListener listener = new SecurityQuestionListener(handler, context);

        DataHandler.sendRequest(queue, DataHandler.postFormVerbose(params), listener, context);
    }

    /**
     * Takes no Handler: success shows a confirmation dialog on this context, so the context must
     * be able to host one.
     */
    public static void sendActivationEmail(Context context) {
        RequestQueue queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap("25");

        params.put("id", "" + ((BaseApplication) context.getApplicationContext()).getCurrentUser().getId());

        ActivateEmailListener listener = new ActivateEmailListener(context);

        DataHandler.sendRequest(queue, DataHandler.postFormVerbose(params), listener, context);
    }

    public static User getCurrentUser(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getCurrentUser();
    }

    /**
     * ids is sent as given with no format check; on success the handler, which may be null, gets
     * an empty message with what 0.
     */
    public static void postActionWithIds(Context context, Handler handler, String opt, String ids) {
        RequestQueue queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap(opt);

        params.put("id", "" + ((BaseApplication) context.getApplicationContext()).getCurrentUser().getId());
        params.put("ids", ids);

        ActionResultListener listener = new ActionResultListener(handler, context);

        DataHandler.sendRequest(queue, DataHandler.postFormVerbose(params), listener, context);
    }

    /**
     * These wrappers differ only in the opt code given to postActionWithIds.
     */
    public static void markMessagesRead(Context context, Handler handler, String ids) {
        postActionWithIds(context, handler, "85", ids);
    }

    public static void markMessagesUnread(Context context, Handler handler, String ids) {
        postActionWithIds(context, handler, "86", ids);
    }

    public static void deleteActivityMessages(Context context, Handler handler, String ids) {
        postActionWithIds(context, handler, "84", ids);
    }

    public static void deleteSystemMessages(Context context, Handler handler, String ids) {
        postActionWithIds(context, handler, "82", ids);
    }

    public static void postIdsAction148(Context context, Handler handler, String ids) {
        postActionWithIds(context, handler, "148", ids);
    }

    /**
     * The queue argument is replaced by the shared queue, so the caller's queue is never used.
     * messages must hold receiver name, title and content in that order; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void sendMailMessage(RequestQueue queue, String[] messages, Context context, Handler handler) {
        queue = getQueue(context);
        Map<String, String> params = DataHandler.buildOptParamsMap("80");

        params.put("id", "" + ((BaseApplication) context.getApplicationContext()).getCurrentUser().getId());
        params.put("receiverName", messages[0]);
        params.put("title", messages[1]);
        params.put("content", messages[2]);

        MailSendListener listener = new MailSendListener(handler, context);

        DataHandler.sendRequest(queue, DataHandler.postFormVerbose(params), listener, context);
    }
}
