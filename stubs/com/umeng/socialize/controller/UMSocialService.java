/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, only ever shipped as jars, no registry
 * serves it): a plain share service that records what was shared and reports success, or cancel
 * when the platform has no registered handler, to the listener.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {
    /** One share handed to a platform. */
    public static final class Post {
        public final SHARE_MEDIA platform;
        public final BaseShareContent content;

        Post(SHARE_MEDIA platform, BaseShareContent content) {
            this.platform = platform;
            this.content = content;
        }
    }

    private static final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private BaseShareContent shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    /** Everything shared so far, oldest first. */
    public static List<Post> getPosts() {
        return new ArrayList<Post>(posts);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent media) {
        shareMedia = media;
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        final boolean shared = shareMedia != null && SocializeConfig.hasPlatform(platform);
        if (shared)
            posts.add(new Post(platform, shareMedia));
        if (listener == null)
            return;
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform,
                        shared ? StatusCode.ST_CODE_SUCCESSED : StatusCode.ST_CODE_ERROR_CANCEL, entity);
            }
        });
    }
}
