/*
 * Serves as the "more" tab. onCreateView inflates the menu, binds every row to this fragment's
 * onClick, and sets up the pull-to-refresh frame with MorePtrHandler. onClick sends each row to
 * its page. Several rows go through launchPage, which can put a login check and an analytics event
 * before startActivity. pullRefresh.e() is called on creation, when the fragment becomes visible
 * again, and on resume while this is MainActivity's current fragment. The package-private fields
 * can be read and written by other classes of this package.
 */
package com.privorix.app.ui.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.privorix.app.BaseFragment;
import com.privorix.app.MainActivity;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.base.PtrHelper;
import com.privorix.app.ui.invite.InviteActivity;
import com.privorix.app.user.LoginChecker;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;

import org.mym.util.PrefUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    TextView serviceLineText;
    /**
     * Nothing in this class assigns it. The questionnaire row passes it as is to
     * ApiClient.getFullUrl.
     */
    String questionnaireUrl;
    TextView serviceTimeText;
    PtrFrameLayout pullRefresh;
    ViewGroup questionnaireWrap;
    /**
     * Both listeners are created once per fragment instance and hold a reference to this fragment.
     */
    ApiCallback accountCallback = new MoreDataCallback(this);
    Response.ErrorListener errorListener = new MoreErrorListener(this);

    public static MoreFragment newInstance() {
        MoreFragment f = new MoreFragment();

        return f;
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.fragmore_ll_personal:
                // Personal info, invite and feedback pass true, so LoginChecker stops a logged-out
                // user before the page opens. Settings and the questionnaire pass false.
                launchPage("clickUserinfo", PersonInfoActivity.newIntent(activity), true);
                break;

            case R.id.fragmore_ll_invite:
                launchPage("clickInvite", InviteActivity.createIntent(activity), true);
                break;

            case R.id.fragmore_ll_feedback:
                launchPage("clickFeedBack", FeedBackActivity.newIntent(activity), true);
                break;

            case R.id.fragmore_ll_setting:
                launchPage("clickSetting", SettingActivity.newIntent(activity), false);
                break;

            case R.id.fragmore_ll_aboutus:
                // About us and the help center open directly, with no login check and no analytics
                // event.
                startActivity(AboutUsActivity.newIntent(activity));
                break;

            case R.id.fragmore_ll_help:
                // The help URL is built by formatting the current server address into the
                // app_server_help_center_url string.
                startActivity(SimpleWebViewActivity.
                        newIntent(activity,
                                getString(R.string.app_server_help_center_url,
                                        ApiClient.getServerAddress())));
                break;

            case R.id.fragmore_ll_research:
                launchPage("clickQuestionnaire",
                        SimpleWebViewActivity.newIntent(activity,
                                ApiClient.getFullUrl(questionnaireUrl)),
                        false);
                break;

            case R.id.fragmore_ll_serviceline:
                ActivityTracker.onEvent(activity, "clickHotline");
                showCallServiceDialog();
                break;
        }
    }

    /**
     * The login check runs before the event is logged, so a blocked attempt is not counted. An
     * empty or null evtId skips the event but still opens the page.
     */
    private void launchPage(String evtId, Intent it, boolean loginNeeded) {
        if (loginNeeded) {
            if (!LoginChecker.checkLogin(getActivity())) {
                return;
            }
        }
        if (!TextUtils.isEmpty(evtId)) {
            ActivityTracker.onEvent(getActivity(), evtId);
        }
        startActivity(it);
    }

    private void showCallServiceDialog() {
        CallServiceDialog callServiceDialog = CallServiceDialog.newInstance();
        callServiceDialog.show(getFragmentManager(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers e(), for example on switching back to this tab.
        // Hiding the fragment does nothing here.
        if (!hidden) {
            pullRefresh.e();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MainActivity, and any other host throws ClassCastException.
        // The check keeps e() from running when MainActivity resumes with a different fragment
        // current.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.getCurrentFragment() == this) {
            pullRefresh.e();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_more_new, null);

        serviceLineText = findTextView(contentView, R.id.fragmore_tv_serviceline);
        serviceTimeText = findTextView(contentView, R.id.fragmore_tv_servicetime);

        pullRefresh = (PtrFrameLayout) findView(contentView, R.id.frag_more_ptr);

        findViewRaw(contentView, R.id.fragmore_ll_aboutus).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_feedback).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_help).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_invite).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_personal).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_serviceline).setOnClickListener(this);
        findViewRaw(contentView, R.id.fragmore_ll_setting).setOnClickListener(this);

        findView(contentView, R.id.fragmore_ll_research).setOnClickListener(this);
        questionnaireWrap = (ViewGroup) findView(contentView, R.id.fragmore_ll_wrap_questionnaire);

        TextView inviteTipsText = findTextView(contentView, R.id.fragmore_tv_invitetips);
        // The layout's own text stays unless a non-empty "inviteTip" preference exists.
        String inviteTips = PrefUtils.getString("inviteTip");
        if (!TextUtils.isEmpty(inviteTips)) {
            inviteTipsText.setText(inviteTips);
        }

        // The frame is set up before the handler is attached and before the first e() call.
        PtrHelper.setup(pullRefresh);
        pullRefresh.setPtrHandler(new MorePtrHandler(this));
        pullRefresh.e();
        return contentView;
    }
}
