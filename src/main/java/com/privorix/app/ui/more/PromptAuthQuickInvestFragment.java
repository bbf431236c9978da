/*
 * Asks the user to enable quick-invest authorization and remembers a refusal so callers can hold
 * back the prompt. Callers check shouldPrompt, which reads the AuthRecord stored for the current
 * username, before showing the dialog. Confirming posts signed request "229" with the user id.
 * Cancelling saves a fresh record stamped with the decline time, but only when the fragment was
 * made with newInstance(true). The 30-day rule counts days with daysBetween, which counts the
 * first day as day 1.
 */
package com.privorix.app.ui.more;

import com.privorix.app.net.RequestSigner;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privorix.app.BaseApplication;
import com.privorix.app.auth.AuthRecord;
import com.privorix.app.auth.AuthRecordStore;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.NoTitleBarDialogFragment;
import com.privorix.wyxt.R;

import org.mym.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 提示用户完成免密投资授权功能的对话框.
 */
public class PromptAuthQuickInvestFragment extends NoTitleBarDialogFragment implements View.OnClickListener {

    private static final String TAG = "PromptAuthFrag";
    private static final String RECORD_CANCEL_KEY = "recordCancel";

    /**
     * Read from the arguments in onCreateView; false unless newInstance(true) was used.
     */
    private boolean shouldRecordCancel;

    @CheckResult
    @NonNull
    public static PromptAuthQuickInvestFragment newInstance() {
        return newInstance(false);
    }

    @CheckResult
    @NonNull
    public static PromptAuthQuickInvestFragment newInstance(boolean recCancel) {
        PromptAuthQuickInvestFragment instance = new PromptAuthQuickInvestFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(RECORD_CANCEL_KEY, recCancel);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 弹窗提示后，如果选择“暂不开通”，记录下用户的选择，当用户选择“暂不开通”且距离上次弹窗提示30天内不再弹出.
     * <p>
     * <em>NOTE：</em>需要传给页面解析本方法返回的布尔值来决定是否弹窗的控制逻辑交给页面代码.
     *
     * @return true 弹窗提示; false 暂不提示
     */
    public static boolean shouldPrompt() {
        boolean prompt = true;
        AuthRecordStore authRecordStore = AuthRecordStore.get(BaseApplication.appContext);
        // With no stored record the method keeps its default and prompts.
        AuthRecord authRecord = authRecordStore.find(UserSession.getInstance().getUsername());

        if (authRecord != null) {
            if (authRecord.isAuthorized()) return false; // 已授权的用户本身不提示
            if (authRecord.hasDeclined()) {
                // Example: a decline 29 full days ago gives daysBetween 29 + 1 = 30, which is not
                // below 30, so the prompt returns; at 28 full days it gives 29 and the prompt
                // stays hidden.
                prompt = !isWithinThirtyDays(authRecord.getDeclineTime(), System.currentTimeMillis());
            }
        }

        return prompt;
    }

    private static boolean isWithinThirtyDays(long last, long now) {
        Date date = new Date(last);
        Date dateNow = new Date(now);
        // The formatter only feeds the debug log; the comparison uses raw milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Log.d(TAG, "last:" + sdf.format(date) + "; now:" + sdf.format(dateNow));
        long result = daysBetween(date, dateNow);
        Log.d(TAG, "diff result = " + result);
        return result < 30;
    }

    /**
     * get days between given two dates, counting the first day
     *
     * @param date    goal date
     * @param dateNow current date
     */
    public static long daysBetween(Date date, Date dateNow) {
        long time1 = date.getTime();
        long time2 = dateNow.getTime();
        // Divides the millisecond gap by 86,400,000 as long integer division, so partial days are
        // dropped before floor sees them. Times one hour apart give 0 + 1 = 1 even across
        // midnight, and a last time up to a day later than now also gives 1.
        return (long) Math.floor((time2 - time1) / (24L * 60L * 60L * 1000L)) + 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_quick_invest_tv_ok:
                requestAuth();
                dismiss();
                break;
            case R.id.auth_quick_invest_tv_cancel:
                if (shouldRecordCancel) {
                    saveRecord();
                }
                dismiss();
                break;
        }
    }

    private void saveRecord() {
      /*
      保存本地记录，记录下用户当前拒绝授权的时间
       */
        String key = UserSession.getInstance().getUsername();
        if (!TextUtils.isEmpty(key)) {
            AuthRecord authRecord = new AuthRecord(key);
            // The record is built new, so saving it replaces whatever was stored for this user
            // with an unauthorized one.
            authRecord.setAuthorized(false); // 此处默认永远未授权！
            authRecord.setDeclineTime(System.currentTimeMillis());
            // Both times are taken moments apart, so daysBetween gives 1, the check yields true
            // and the record is marked as declined.
            authRecord.setDeclined(isWithinThirtyDays(authRecord.getDeclineTime(), System.currentTimeMillis()));
            AuthRecordStore.get(getActivity()).save(authRecord);
        }
    }


    private void requestAuth() {
        Map<String, String> params = ApiClient.createParams("229");
        params.put("userId", UserSession.getInstance().getUserId());
        ApiClient.execute(getActivity(), RequestSigner.sign(params, 39), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_prompt_auth_quick_invest, null);

        // Both buttons route to onClick, which dismisses the dialog after either choice.
        ViewUtils.find(view, R.id.auth_quick_invest_tv_cancel).setOnClickListener(this);
        ViewUtils.find(view, R.id.auth_quick_invest_tv_ok).setOnClickListener(this);
        shouldRecordCancel = getArguments().getBoolean(RECORD_CANCEL_KEY, false);

        return view;
    }
}
