/*
 * A bottom dialog that lets the user share an invitation through the Umeng social SDK to WeChat
 * friends, WeChat Moments or QQ, or by SMS. The text, title and link come from a ShareInfoProvider
 * passed to newInstance. The platform handlers are registered in onAttach, before any click can
 * occur. Each share method fills a platform-specific content object, sets it on the shared
 * UMSocialService and posts it, with results going to a ShareHelper listener. A successful result
 * from the SMS activity is tracked as an invite event.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.app.ui.NoTitleBarDialogFragment;
import com.privorix.app.ui.invite.ShareHelper;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.tencent.bugly.crashreport.BuglyLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享Fragment
 */
public final class ShareFragment extends NoTitleBarDialogFragment implements View.OnClickListener {

    /**
     * Each share method sets its media on this service and then posts through it, so the media
     * must be set right before postShare.
     */
    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * One result listener is reused for all three platform posts.
     */
    private final SocializeListeners.SnsPostListener postListener = new ShareHelper.ShareResultListener();

    private Context context;
    /**
     * Set only by newInstance and not stored in the arguments, so a recreated dialog has no
     * provider and onStart closes it.
     */
    private ShareInfoProvider shareInfoProvider;

    public static ShareFragment newInstance(ShareInfoProvider shareInfoProvider) {
        ShareFragment fragment = new ShareFragment();
        fragment.shareInfoProvider = shareInfoProvider;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context is kept because the share methods and onActivityResult use it after attach.
        this.context = activity;

        // Turns off the SDK's own toast messages.
        socialService.getConfig().closeToast();
        // 微信
        UMWXHandler weixinHandler
                = new UMWXHandler(context, getString(R.string.app_key_weixin), getString(R.string.app_key_weixin));
        // Turns off the compression toast for WeChat image shares.
        weixinHandler.showCompressToast(false);
        weixinHandler.addToSocialSDK();
        // QQ分享
        UMQQSsoHandler qqHandler = new UMQQSsoHandler((Activity) context, getString(R.string.app_id_qq), getString(R.string.app_key_qq));
        qqHandler.addToSocialSDK();
        // 微信朋友圈
        UMWXHandler weixinCircleHandler
                = new UMWXHandler(context, getString(R.string.app_key_weixin), getString(R.string.app_key_weixin));
        // setToCircle(true) makes this second WeChat handler the one used for Moments posts.
        weixinCircleHandler.setToCircle(true);
        weixinCircleHandler.addToSocialSDK();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invest_succ_tv_friendcircle:
                shareToWeixinCircle();
                break;
            case R.id.invest_succ_tv_wechat:
                shareToWeixin();
                break;
            case R.id.invest_succ_tv_qq:
                shareToQq();
                break;
            case R.id.invest_succ_tv_sms:
                sendSms("");
                break;
            // Because onStart makes the dialog non-cancelable, this button is how the user closes
            // it.
            case R.id.invest_succ_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, since the window size is set in onStart instead.
        View layout = inflater.inflate(R.layout.dialog_invest_succ_share, null);
        TextView friendcircle = (TextView) layout.findViewById(R.id.invest_succ_tv_friendcircle);
        TextView wechat = (TextView) layout.findViewById(R.id.invest_succ_tv_wechat);
        TextView qq = (TextView) layout.findViewById(R.id.invest_succ_tv_qq);
        TextView sms = (TextView) layout.findViewById(R.id.invest_succ_tv_sms);
        Button cancel = (Button) layout.findViewById(R.id.invest_succ_btn_cancel);

        friendcircle.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);
        sms.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // show invite description
        TextView inviteDesc = (TextView) layout.findViewById(R.id.invest_succ_tv_desc);
        inviteDesc.setText(getInviteRewardMessage());

        return layout;
    }

    @NonNull
    private Spanned getInviteRewardMessage() {
        // An empty or missing preference is logged but not replaced, and the value still goes to
        // Html.fromHtml, so the stored text may contain HTML markup.
        String sp = com.quanotix.utils.AppPreferences.getString("inviteRewardMsg");
        if (TextUtils.isEmpty(sp)) {
            BuglyLog.e(TAG, "Invite string not found!");
        }
        return Html.fromHtml(sp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a provider nothing can be shared, so the dialog closes at once. The check sits
        // here because the provider is not restored after recreation.
        if (shareInfoProvider == null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full display width while keeping its current height, then
        // anchors it to the bottom.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setGravity(Gravity.BOTTOM);
        // After this, Back and taps outside no longer dismiss the dialog.
        setCancelable(false);
    }

    /*
     * 分享到微信朋友圈
     */
    private void shareToWeixinCircle() {
        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        // All three channels use the same launcher icon from getShareIconResId.
        circleMedia.setShareImage(new UMImage(context, getShareIconResId()));
        circleMedia.setShareContent(shareInfoProvider.getShareContent());
        // 设置朋友圈标题
        circleMedia.setTitle(shareInfoProvider.getShareTitle());
        circleMedia.setTargetUrl(shareInfoProvider.getShareLink());
        // The media has to be on the service before postShare, which sends whatever media the
        // service currently holds.
        socialService.setShareMedia(circleMedia);
        // 执行分享
        socialService.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
    }

    /*
     * 分享到微信好友
     */
    private void shareToWeixin() {
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // 设置分享文字
        weixinContent.setShareContent(shareInfoProvider.getShareContent());
        // 设置title
        weixinContent.setTitle(shareInfoProvider.getShareTitle());
        // 设置分享内容跳转URL
        weixinContent.setTargetUrl(shareInfoProvider.getShareLink());
        // 设置分享图片
        weixinContent.setShareImage(new UMImage(context, getShareIconResId()));
        socialService.setShareMedia(weixinContent);
        // 执行分享
        socialService.postShare(context, SHARE_MEDIA.WEIXIN, postListener);
    }

    /*
     * 分享QQ好友
     */
    private void shareToQq() {
        // 设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareInfoProvider.getShareContent());
        // 设置分享标题
        qqShareContent.setTitle(shareInfoProvider.getShareTitle());
        qqShareContent.setShareImage(new UMImage(context, getShareIconResId()));
        qqShareContent.setTargetUrl(shareInfoProvider.getShareLink());
        socialService.setShareMedia(qqShareContent);
        // 执行分享
        socialService.postShare(context, SHARE_MEDIA.QQ, postListener);
    }

    // you can change the icon
    private int getShareIconResId() {
        return R.mipmap.ic_launcher;
    }

    /**
     * 邀请好友--发送信息--调用系统短信
     *
     * @param number
     */
    private void sendSms(String number) {
        // With ACTION_SENDTO, the smsto scheme opens the system SMS composer.
        Uri smsToUri = Uri.parse("smsto:" + number);
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

            // The body is the content and link joined with no separator, so a text of Join and a
            // link of x give Joinx.
            intent.putExtra("sms_body",
                    shareInfoProvider.getShareContent() + shareInfoProvider.getShareLink());
            // Started for a result with request code 0, so that onActivityResult can count the
            // invite.
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            // Any failure to start the composer, such as having no SMS app, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, and the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            // 邀请事件
            ActivityTracker.onEvent(context, "invite");
        }
    }

}
