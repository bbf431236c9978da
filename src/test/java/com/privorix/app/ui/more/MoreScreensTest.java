/*
 * Runs the more section's screens against BackendServer with Robolectric: feedback checks and
 * sending, a password reset with the SMS code the server records, the push toggle and its saved
 * profile value, the quick-invest authorisation prompt, the about page and the pre-login screen.
 * Most tests open an activity through JobTestSupport.open, then check toasts, whether it finishes,
 * or which activity it starts next. Tests that need a user log one in through StandInSession
 * first. setUp resets the static toast state so a toast from one test cannot satisfy a check in
 * another.
 */
package com.privorix.app.ui.more;

import static com.privorix.app.JobTestSupport.open;
import static com.privorix.app.JobTestSupport.toastText;
import static com.privorix.app.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.privorix.app.JobTestSupport;
import com.privorix.app.LoginActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.RegisterActivity;
import com.privorix.app.StandInSession;
import com.privorix.app.WebViewActivity;
import com.privorix.app.bean.User;
import com.privorix.app.store.ProfileStore;
import com.privorix.app.ui.login.PreLoginActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;
import com.quanotix.view.ToastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The other-version "more" screens against the backend stand-in: feedback, password, settings, about, pre-login. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
        // each test is a fresh app start: no toast window or screen of an earlier test is reused
        ReflectionHelpers.setStaticField(ToastManager.class, "instance", null);
        ToastUtil.attach(null);
    }

    @Test
    public void feedbackIsCheckedThenSentAndThePageCloses() {
        FeedBackActivity activity = open(FeedBackActivity.class, FeedBackActivity.newIntent(RuntimeEnvironment.getApplication()));
        EditText input = activity.findViewById(R.id.feedback_edt_opinion);
        View send = activity.findViewById(R.id.feedback_btn_send);

        // The three sends walk the checks in order: an empty field, text under five characters,
        // then valid text that is sent and closes the page.
        send.performClick();
        assertEquals("请先输入内容", toastText());
        input.setText("太短");
        send.performClick();
        assertEquals("至少输入5个字", toastText());

        input.setText("希望增加更多短期产品");
        send.performClick();
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", toastText());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = "13800000000";
        SetPwdActivity activity = open(SetPwdActivity.class, SetPwdActivity.newResetIntent(RuntimeEnvironment.getApplication(), phone));
        TextView sentHint = activity.findViewById(R.id.setpwd_tv_vcode_already_send);

        activity.findViewById(R.id.setpwd_btn_send).performClick();
        waitFor(() -> sentHint.getText().length() > 0);
        // The hint shows only the phone's last four digits.
        assertEquals("验证码已发送至尾号0000的手机", sentHint.getText().toString());
        // The send button stays disabled after a send, so a second code cannot be requested right
        // away.
        assertFalse(activity.findViewById(R.id.setpwd_btn_send).isEnabled());

        ((EditText) activity.findViewById(R.id.setpwd_edt_code)).setText(BackendServer.smsOutbox.get(phone));
        EditText pwd = activity.findViewById(R.id.setpwd_edt_pwd);
        pwd.setText("12345");
        activity.findViewById(R.id.setpwd_btn_next).performClick();
        assertEquals("密码须为6到16位字母和数字", toastText());

        // "12345" failed as too short for the 6-to-16 rule. "newpass1" has 8 letters and digits
        // and passes.
        pwd.setText("newpass1");
        activity.findViewById(R.id.setpwd_btn_next).performClick();
        waitFor(activity::isFinishing);
        assertEquals("密码设置成功", toastText());
    }

    @Test
    public void closingPushAsksFirstAndIsSaved() throws Exception {
        User user = StandInSession.loginSeller();
        SettingActivity activity = open(SettingActivity.class, SettingActivity.newIntent(RuntimeEnvironment.getApplication()));
        ToggleButton push = activity.findViewById(R.id.setting_toggle_push);
        assertTrue(push.isChecked());

        // Unchecking push first raises a confirm dialog, and the left button confirms the close.
        push.setChecked(false);
        waitFor(() -> activity.getFragmentManager().getFragments().size() > 0);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.btn_left).performClick(); // "sure close"
        JobTestSupport.idle();

        assertFalse(push.isChecked());
        // The value is read back from ProfileStore under the user's name, showing the choice is
        // saved for that account, not only in the toggle.
        assertFalse(ProfileStore.getInstance(activity).getSetting(user.getUsername()).isPushEnabled());
    }

    @Test
    public void quickInvestAuthGoesToTheGatewayAndADeclineIsNotAskedAgainSoon() throws Exception {
        StandInSession.loginSeller();
        // shouldPrompt is true before any decline, and false right after the cancel below.
        assertTrue(PromptAuthQuickInvestFragment.shouldPrompt());
        // A bare Activity is enough as host. executePendingTransactions makes the prompt's view
        // exist before its buttons are clicked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PromptAuthQuickInvestFragment prompt = PromptAuthQuickInvestFragment.newInstance(true);
        prompt.show(host.getFragmentManager(), null);
        host.getFragmentManager().executePendingTransactions();

        prompt.getView().findViewById(R.id.auth_quick_invest_tv_cancel).performClick();
        assertFalse(PromptAuthQuickInvestFragment.shouldPrompt());

        PromptAuthQuickInvestFragment.newInstance().show(host.getFragmentManager(), "ok");
        host.getFragmentManager().executePendingTransactions();
        ((PromptAuthQuickInvestFragment) host.getFragmentManager().findFragmentByTag("ok")).getView()
                .findViewById(R.id.auth_quick_invest_tv_ok).performClick();
        // Accepting starts WebViewActivity from the host.
        JobTestSupport.nextStarted(host, WebViewActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePlatformIntroduction() {
        AboutUsActivity activity = open(AboutUsActivity.class, AboutUsActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Only the prefix is compared, so the test does not depend on the build's version text.
        assertTrue(((TextView) activity.findViewById(R.id.aboutus_tv_name_version)).getText().toString().startsWith("理财助手 版本"));
        activity.findViewById(R.id.aboutus_ll_platform).performClick();
        JobTestSupport.nextStarted(activity, ProtocolActivity.class);
    }

    @Test
    public void preLoginOpensTheLoginAndRegisterScreens() {
        PreLoginActivity activity = open(PreLoginActivity.class, PreLoginActivity.createIntent(RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.pre_login_btn_login).performClick();
        JobTestSupport.nextStarted(activity, LoginActivity.class);
        // nextStarted is checked after each click, so the login and register intents are seen one
        // at a time, in order.
        activity.findViewById(R.id.pre_login_btn_register).performClick();
        JobTestSupport.nextStarted(activity, RegisterActivity.class);
    }
}
