/*
 * Invitation screen that loads the user's invite data and shows it in one of two layouts, then
 * lets the user share, copy a code or open details. initViews finds every view and then sends
 * request "187". Its callback fills either the agent-code layout through bindEaInfo or the other
 * layout through bindNoteaInfo, and each one hides the opposite layout. The share taps go to
 * ShareHelper, which reads the title, content, image and link back from this activity through the
 * Callback methods. A share that returns RESULT_OK is recorded as an invite event.
 */
package com.privorix.app.ui.invite;

import com.privorix.app.net.DefaultErrorListener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.json.JSONObject;
import com.quanotix.utils.AppPreferences;
import com.quanotix.util.ToastUtil;
import org.mym.util.ViewToggles;

/**
 * Acting as its own ShareHelper.Callback, it supplies every piece of shared content.
 */
public final class InviteActivity extends BaseActivity implements ShareHelper.Callback {
    private ShareHelper shareHelper;

    TextView greetingsText;

    private TextView awardFieldText;
    private TextView awardValueText;
    private TextView rangeText;

    private TextView friendCircleText;
    private TextView wechatText;
    private TextView qqText;
    private TextView smsText;

    private TextView inviteDescriptionText;
    private TextView inviteDescriptionEaText;

    private TextView eacodeText;
    private TextView copyEacodeText;
    private TextView eacodeDescriptionText;

    private TextView noteaTitleText;
    private TextView noteaContentText;
    private TextView noteaHintText;

    private Button viewDetailButton;

    private LinearLayout eacodeLayout;
    private LinearLayout noteaLayout;

    String detailUrl;

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, InviteActivity.class);
        return i;
    }

    @Override
    public void onClick(View v) {
        // The copy-code and view-detail cases can only fire after a bind method has registered
        // their listeners, so they run after the invite data has loaded.
        switch (v.getId()) {
            case R.id.invite_tv_friendcircle:
                shareHelper.shareToWechatMoments(context);
                break;
            case R.id.invite_tv_wechat:
                shareHelper.shareToWechat(context);
                break;
            case R.id.invite_tv_qq:
                shareHelper.shareToQQ(context);
                break;
            case R.id.invite_tv_sms:
                shareHelper.shareBySms(this);
                break;
            case R.id.invite_tv_copy_eacode:
                copyEacode();
                break;
            case R.id.invite_btn_view_detail:
                startActivity(SimpleWebViewActivity.newIntent(context, detailUrl));
                break;
            default:
                // An unexpected id is only logged, with no action.
                Log.w(tag, "Unhanlded click id:" + v.getId());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    private void copyEacode() {
        // Copies whatever eacodeText currently shows, which is the agentCode value after
        // bindEaInfo, or the layout text before that.
        ClipData primaryClip = ClipData.newPlainText("text", eacodeText.getText().toString());
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(primaryClip);
        ToastUtil.show(context, R.string.invite_eacode_copied);
    }

    @Override
    protected void bindListeners() {
        // Only the four share views are bound here. The copy and detail listeners are added by the
        // bind method matching the layout that gets shown.
        friendCircleText.setOnClickListener(this);
        wechatText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        smsText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Created first, so it exists before any share tap can reach onClick.
        shareHelper = new ShareHelper(this, this, 273);

        copyEacodeText = findTextView(R.id.invite_tv_copy_eacode);
        eacodeText = findTextView(R.id.invite_tv_eacode);
        greetingsText = findTextView(R.id.invite_tv_ea_greetings);
        eacodeDescriptionText = findTextView(R.id.invite_tv_eacode_description);
        awardFieldText = findTextView(R.id.invite_tv_award_field);
        awardValueText = findTextView(R.id.invite_tv_award_value);
        rangeText = findTextView(R.id.invite_tv_range);

        friendCircleText = findTextView(R.id.invite_tv_friendcircle);
        wechatText = findTextView(R.id.invite_tv_wechat);
        qqText = findTextView(R.id.invite_tv_qq);
        smsText = findTextView(R.id.invite_tv_sms);

        inviteDescriptionText = findTextView(R.id.invite_tv_invite_description);
        inviteDescriptionEaText = findTextView(R.id.invite_tv_invite_description_ea);

        noteaContentText = findTextView(R.id.invite_tv_notea_newscontent);
        noteaHintText = findTextView(R.id.invite_tv_notea_newshint);
        noteaTitleText = findTextView(R.id.invite_tv_notea_newstitle);

        viewDetailButton = findButton(R.id.invite_btn_view_detail);

        eacodeLayout = findLinearLayout(R.id.invite_ll_eacode);
        noteaLayout = findLinearLayout(R.id.invite_ll_notea);

        // Called last because the response callback writes into the views found above.
        loadInviteInfo();
    }

    private final void loadInviteInfo() {
        // Request "187" sends only the user id; failures are just logged through LOG_LISTENER, so
        // the screen keeps its initial layout.
        Map<String, String> params = ApiClient.createParams("187");
        String userId = UserSession.getInstance().getUserId();
        params.put("userId", userId);

        ApiClient.sendRequest(params, new InviteInfoCallback(this), DefaultErrorListener.LOG_LISTENER);
    }

    /**
     * optString returns "" for a missing key, so absent fields show as empty text instead of
     * failing. HTML fields go through Html.fromHtml, the rank comes from cpsRank, and only
     * eacodeLayout is left visible.
     */
    final void bindEaInfo(JSONObject inviteInfo) {
        eacodeDescriptionText.setText(Html.fromHtml(inviteInfo.optString("customerTip")));
        eacodeText.setText(inviteInfo.optString("agentCode"));
        greetingsText.setText(inviteInfo.optString("welcomeTip"));
        awardFieldText.setText(R.string.invite_reward_ea);
        inviteDescriptionText.setText(Html.fromHtml(inviteInfo.optString("inviteRewardMsg")));
        inviteDescriptionEaText.setText(makeLinkText(inviteInfo.optString("rewardTip")));
        // Without this movement method the link span built by makeLinkText would not react to
        // taps.
        inviteDescriptionEaText.setMovementMethod(LinkMovementMethod.getInstance());
        awardValueText.setText(makeMoneyText(inviteInfo.optString("sumCps")));
        rangeText.setText(makeRankText(R.string.invite_beats_ea_prefix,
                inviteInfo.optString("cpsRank"),
                R.string.invite_beats_ea_suffix));
        ViewToggles.showOnly(eacodeLayout, new View[]{noteaLayout});
        copyEacodeText.setOnClickListener(this);
        // The platform's short animation time in milliseconds is passed to DelayedShowTask, which
        // runs after a fixed 500 ms delay on the main thread's Handler.
        final long duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        new Handler().postDelayed(new DelayedShowTask(this, duration),
                500);
    }

    /**
     * Alternative to bindEaInfo: the rank comes from beatProb instead of cpsRank, and only the
     * view-detail button gets a listener.
     */
    final void bindNoteaInfo(JSONObject inviteInfo) {
        noteaContentText.setText(inviteInfo.optString("agentRuleTip"));
        noteaHintText.setText(inviteInfo.optString("agentCondTip"));
        noteaTitleText.setText(inviteInfo.optString("goodNewsTip"));
        awardFieldText.setText(R.string.invite_reward_notea);
        inviteDescriptionText.setText(Html.fromHtml(inviteInfo.optString("inviteRewardMsg")));
        awardValueText.setText(makeMoneyText(inviteInfo.optString("sumCps")));
        rangeText.setText(makeRankText(R.string.invite_beats_notea_prefix,
                inviteInfo.optString("beatProb"),
                R.string.invite_beats_notea_suffix));

        viewDetailButton.setOnClickListener(this);
        ViewToggles.showOnly(noteaLayout, new View[]{eacodeLayout});
    }

    /**
     * append returns the builder, so each length marks the end of the text added so far. With a
     * 10-character prefix and a 4-character label, start is 10 and end is 14, so only the label is
     * styled and clickable.
     */
    private CharSequence makeLinkText(String prefix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.append(prefix).length();
        int end = builder.append(getString(R.string.invite_ea_view_detail)).length();
        builder.setSpan(new AgreementSpan(this), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue_protocol)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Only the amount is bold and 1.8 times larger. The unit is appended after the spans are set,
     * and because the spans are exclusive it stays unstyled: "1200" gets spans over 0..4 and then
     * the plain unit.
     */
    private CharSequence makeMoneyText(String money) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int length = builder.append(money).length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.8f), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getString(R.string.str_money_unit));
        return builder;
    }

    /**
     * Only the value between prefix and suffix is bold and twice the size. The suffix is appended
     * after the spans, so it stays plain.
     */
    private CharSequence makeRankText(int prefixResId, String value, int suffixResId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.append(getString(prefixResId)).length();
        int end = builder.append(value).length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(2.0f), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getString(suffixResId));
        return builder;
    }

    @Override
    public String getShareContent() {
        return getString(R.string.shared_content);
    }

    @Override
    public String getShareTitle() {
        return getString(R.string.shared_title);
    }

    @Override
    public UMImage getShareImage() {
        // The shared image is always the app launcher icon.
        return new UMImage(context, R.mipmap.ic_launcher);
    }

    @Override
    public String getShareLink() {
        // The link comes from the inviteLink preference, which this class never writes.
        return AppPreferences.getString("inviteLink");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result counts as an invite, whatever the request code.
        if (resultCode == RESULT_OK)
            ActivityTracker.onEvent(context, "invite");
    }
}
