/*
 * Sends one piece of content, taken from a Callback, to one of four targets. The constructor
 * registers the chat, QQ and Moments handlers with a single Umeng social service. Each share
 * method builds that platform's content object from the callback's getters, sets it as the
 * service's share media and posts it; outcomes are only logged by ShareResultListener. SMS
 * bypasses the service and opens the system messaging app. Because the media is held on the shared
 * service, each post sends whatever was set just before it.
 */
package com.privorix.app.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.privorix.wyxt.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Shares the content the callback supplies to WeChat Moments, WeChat, QQ (through the Umeng share
 * service) or by SMS.
 */
public final class ShareHelper {

    /** Supplies what is shared. */
    public interface Callback {
        /**
         * Text body of the share; the SMS path appends the link directly after it.
         */
        String getShareContent();

        String getShareTitle();

        com.umeng.socialize.media.UMImage getShareImage();

        String getShareLink();
    }

    /** Logs the outcome of a share post. */
    public static final class ShareResultListener implements SocializeListeners.SnsPostListener {
        /**
         * Nothing happens when a post starts; only its completion is logged.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // eCode is the SDK's result code, logged without interpretation.
            Log.i("ShareHelper", "share to " + platform + " finished, code=" + eCode);
        }
    }

    /**
     * One service instance per helper; every share method sets its media on it and then posts
     * through it.
     */
    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private final SocializeListeners.SnsPostListener postListener = new ShareResultListener();
    private final Callback callback;
    private final int smsRequestCode;

    /**
     * Registers the WeChat, QQ and WeChat Moments handlers. The SMS app is started for a result
     * with smsRequestCode.
     */
    public ShareHelper(Activity activity, Callback callback, int smsRequestCode) {
        this.callback = callback;
        this.smsRequestCode = smsRequestCode;

        // Stops the service from showing its own toast after a share.
        socialService.getConfig().closeToast();
        // 微信
        UMWXHandler weixinHandler = new UMWXHandler(activity, activity.getString(R.string.app_key_weixin),
                activity.getString(R.string.app_key_weixin));
        weixinHandler.showCompressToast(false);
        weixinHandler.addToSocialSDK();
        // QQ分享
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(activity, activity.getString(R.string.app_id_qq),
                activity.getString(R.string.app_key_qq));
        qqHandler.addToSocialSDK();
        // 微信朋友圈
        UMWXHandler weixinCircleHandler = new UMWXHandler(activity, activity.getString(R.string.app_key_weixin),
                activity.getString(R.string.app_key_weixin));
        // setToCircle(true) is what separates this handler, built with the same keys, from the
        // chat handler above.
        weixinCircleHandler.setToCircle(true);
        weixinCircleHandler.addToSocialSDK();
    }

    /** 分享到微信朋友圈 */
    public void shareToWechatMoments(Context context) {
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareImage(callback.getShareImage());
        circleMedia.setShareContent(callback.getShareContent());
        circleMedia.setTitle(callback.getShareTitle());
        circleMedia.setTargetUrl(callback.getShareLink());
        socialService.setShareMedia(circleMedia);
        socialService.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
    }

    /** 分享到微信好友 */
    public void shareToWechat(Context context) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(callback.getShareContent());
        weixinContent.setTitle(callback.getShareTitle());
        weixinContent.setTargetUrl(callback.getShareLink());
        weixinContent.setShareImage(callback.getShareImage());
        socialService.setShareMedia(weixinContent);
        socialService.postShare(context, SHARE_MEDIA.WEIXIN, postListener);
    }

    /** 分享QQ好友 */
    public void shareToQQ(Context context) {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(callback.getShareContent());
        qqShareContent.setTitle(callback.getShareTitle());
        qqShareContent.setShareImage(callback.getShareImage());
        qqShareContent.setTargetUrl(callback.getShareLink());
        socialService.setShareMedia(qqShareContent);
        socialService.postShare(context, SHARE_MEDIA.QQ, postListener);
    }

    /** 调用系统短信，内容为分享文字加链接 */
    public void shareBySms(Activity activity) {
        // ACTION_SENDTO with an empty smsto: address opens a messaging app with no recipient
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The link is appended straight after the text, with nothing between them.
        intent.putExtra("sms_body", callback.getShareContent() + callback.getShareLink());
        // Started for a result, so the caller can recognise the return from the SMS screen by
        // smsRequestCode.
        activity.startActivityForResult(intent, smsRequestCode);
    }
}
