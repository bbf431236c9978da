package com.privorix.app.ui.invite;

import com.quanotix.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 邀请分享的共用部分。
 */
public final class InviteShareHelper {

    private InviteShareHelper() {
    }

    /**
     * 分享结束后提示成功或失败
     */
    public static final class ShareResultListener implements SocializeListeners.SnsPostListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (eCode == StatusCode.ST_CODE_SUCCESSED) {
                ToastUtil.show("分享成功");
            } else {
                ToastUtil.show("分享失败");
            }
        }
    }
}
