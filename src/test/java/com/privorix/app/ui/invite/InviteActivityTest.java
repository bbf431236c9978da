package com.privorix.app.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.login.LoginLogic;
import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invite screen (More tab) loads the user's invite info (op 187) and shares the invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void startBackend() throws Exception {
        // a free port, so runs side by side on one machine do not collide
        System.setProperty("standin.port", "0");
        NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), BackendServer.start());
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        System.clearProperty("standin.port");
    }

    @Test
    public void showsInviteInfoAndSharesTheLink() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        String pwd = NetUtil.encrypt("abc123");
        final AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
        NetUtil.sendRequest(LoginLogic.pwdLoginParams(app, "13800000000", pwd), response -> reply.set(response));
        waitFor(() -> reply.get() != null);
        LoginLogic.loginWithPwd(app, reply.get(), pwd);
        AppPreferences.putString2("inviteLink", "http://127.0.0.1/invite");

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        final TextView hint = (TextView) invite.findViewById(R.id.invite_tv_notea_newshint);
        waitFor(() -> hint.getText().length() > 0);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.invite_ll_notea).getVisibility());

        invite.findViewById(R.id.invite_tv_wechat).performClick();
        List<UMSocialService.Post> posts = UMSocialService.getPosts();
        UMSocialService.Post last = posts.get(posts.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
        assertEquals("http://127.0.0.1/invite", last.content.getTargetUrl());

        invite.findViewById(R.id.invite_tv_sms).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("http://127.0.0.1/invite"));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
