/*
 * Shows the successful-investment screen and reacts once to its arguments when the views are
 * created. It may switch the hint to an authorization variant, and then it either offers a lottery
 * dialog or opens a grant web page, but never both. The fragment is also the ShareInfoProvider for
 * ShareFragment, supplying the title, text and link. Its two controls share one onClick dispatch.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.app.MainActivity;
import com.quanotix.utils.Log;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.AppCommonDialog;
import com.privorix.app.webkit.DialogWebViewActivity;
import com.privorix.wyxt.R;

public final class InvestSuccFragment extends YeepayResultFragment
    implements View.OnClickListener, ShareInfoProvider {

    public static InvestSuccFragment newInstance(@NonNull Bundle bundle) {
        InvestSuccFragment fragment = new InvestSuccFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_invest_succ;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {

            // A missing key reads as false, so the default hint stays unless this payment also
            // included authorization.
            boolean containsAuth = bundle.getBoolean(YeepayResultActivity.containsAuthKey);
            if (containsAuth) {
                TextView hintTextView = (TextView) findView(view, R.id.yeepay_result_tv_hint);
                hintTextView.setText(R.string.invest_succ_hint_with_auth);
            }

            // getInt yields 0 when the key is absent, and that sends control into the else branch
            // below.
            int lotteryCount = bundle.getInt(YeepayResultActivity.lotteryNumKey);
            String lotteryUrl = bundle.getString(YeepayResultActivity.lotteryUrlKey);
            String grantUrl = bundle.getString(YeepayResultActivity.grantUrlKey);
            Log.debug(tag, "lotteryNum=" + lotteryCount + ", lotteryUrl="
                    + lotteryUrl + "; grantUrl=" + grantUrl);
            // Lottery takes priority. For example, lotteryNum 2 with a non-empty URL shows the
            // dialog and ignores grantUrl, while lotteryNum 0 with a grantUrl opens the grant page
            // instead.
            if (lotteryCount > 0 && !TextUtils.isEmpty(lotteryUrl)) {
                // URLs from the bundle always go through ApiClient.resolveUrl before they are
                // opened.
                lotteryUrl = ApiClient.resolveUrl(lotteryUrl);
                showLotteryDialog(lotteryCount, lotteryUrl);
            } else {
                if (!TextUtils.isEmpty(grantUrl)) {
                    // The grant page opens directly in a dialog-styled web activity, with no
                    // confirmation step.
                    Intent intent = DialogWebViewActivity
                            .newIntent(getActivity(), ApiClient.resolveUrl(grantUrl));
                    startActivity(intent);
                }
            }
        }

        // These controls are wired even when there are no arguments, so sharing and returning
        // still work.
        Button shareButton = findButton(view, R.id.invest_succ_btn_share);
        TextView returnAssetsView = findTextView(view, R.id.invest_succ_tv_return_assets);

        shareButton.setOnClickListener(this);
        returnAssetsView.setOnClickListener(this);
    }

    /**
     * Builds a dialog with no title, a message formatted with the lottery count, and confirm and
     * cancel labels. What confirm does is left to LotteryDialogListener, which receives this
     * fragment and the already-resolved URL.
     */
    private void showLotteryDialog(int lotteryCount, final String lotteryUrl) {
        AppCommonDialog.newInstance(null, getString(R.string.invest_succ_lottery_hint, lotteryCount),
                getString(R.string.invest_succ_lottery_btn_confirm),
                getString(R.string.invest_succ_lottery_btn_cancel),
                new LotteryDialogListener(this, lotteryUrl), null).show(getFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invest_succ_btn_share:
                // Passes this fragment as the provider, so the share dialog pulls the title, text
                // and link from the getters below at the moment the user picks a channel.
                ShareFragment.newInstance(this).show(getFragmentManager(), null);
                break;

            case R.id.invest_succ_tv_return_assets:
                // Opens the main screen on tab 2 and finishes the result activity so it leaves the
                // back stack.
                Activity activity = getActivity();
                final int assetsTabIndex = 2;
                Intent intent = MainActivity.newIntent(activity, assetsTabIndex);
                startActivity(intent);
                activity.finish();
                break;

            default:
                break;
        }
    }


    @Override
    public String getShareTitle() {
        return getString(R.string.invest_succ_share_title);
    }

    @Override
    public String getShareContent() {
        return getString(R.string.invest_succ_share_content);
    }

    @Override
    public String getShareLink() {
        // The link is read from stored preferences under inviteLink rather than from the
        // arguments, so it reflects whatever was last saved there.
        return com.quanotix.utils.AppPreferences.getString("inviteLink");
    }

}
