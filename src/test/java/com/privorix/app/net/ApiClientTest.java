/*
 * Tests ApiClient against a backend server whose address becomes NetUtil's base URL before each
 * test. send passes a Recorder plus a finish callback, then idles the main looper every 10 ms for
 * up to 10 s until that callback has run, so replies posted from the network thread reach the
 * callbacks. The tests cover a success reply, two refusals with their codes and messages, and a
 * bind-card request that opens WebViewActivity with the signed form.
 */
package com.privorix.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.privorix.app.WebViewActivity;

import com.privorix.standin.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** ApiClient's requests and ApiCallback's dispatch against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	/** Records what the app's callback is told. */
	static class Recorder extends ApiCallback {
		/**
		 * Only set by onSuccess, so it stays null when the request fails.
		 */
		JSONObject success;
		int code;
		String msg;
		boolean finished;

		@Override
		protected void onSuccess(JSONObject response) {
			success = response;
		}

		@Override
		protected void onFailure(int code, String msg) {
			this.code = code;
			this.msg = msg;
			// The superclass is still called so ApiCallback's own failure handling runs as it
			// would in the app.
			super.onFailure(code, msg);
		}
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server pick a free port; start returns the address it ends up using.
		NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), BackendServer.start(0));
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	private static Recorder send(Map<String, String> params) throws InterruptedException {
		final Recorder callback = new Recorder();
		// The finish callback runs for both successful and refused replies, which is why the loop
		// below waits on it rather than on success.
		ApiClient.sendRequest(params, callback, () -> callback.finished = true);
		long deadline = System.currentTimeMillis() + 10000;
		while (!callback.finished && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A timeout fails here with "no reply" instead of failing later on a null field.
		assertTrue("no reply", callback.finished);
		return callback;
	}

	@Test
	public void successReachesOnSuccess() throws Exception {
		Recorder home = send(ApiClient.createParams("162"));
		assertEquals("新手专享标", home.success.getString("title"));
	}

	@Test
	public void loginRequiredAndRefusalReachOnFailureWithCodeAndMessage() throws Exception {
		Map<String, String> balance = ApiClient.createParams("225");
		// An id of "0" counts as not logged in and is answered with code -2.
		balance.put("id", "0");
		Recorder needLogin = send(balance);
		assertEquals(-2, needLogin.code);
		assertEquals("请先登录", needLogin.msg);

		Map<String, String> sms = ApiClient.createParams("4");
		// A three-digit phone number is refused with code -3 before any SMS is sent.
		sms.put("cellPhone", "123");
		Recorder refused = send(sms);
		assertEquals(-3, refused.code);
		assertEquals("手机号格式不正确", refused.msg);
		// A refusal reaches only onFailure and never onSuccess.
		assertEquals(null, refused.success);
	}

	@Test
	public void bindCardRequestOpensTheGatewayPageWithTheSignedForm() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> bind = ApiClient.createParams("204");
		bind.put("userId", "1005");
		// There is no callback here; the result only shows up as the WebViewActivity that the
		// activity starts.
		ApiClient.execute(activity, RequestSigner.signBindRequest(bind), true);

		Intent page = null;
		long deadline = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s until the activity has started something.
		while (page == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			page = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/gateway"));
		assertTrue(page.getStringExtra("req").contains("\"opt\":\"204\""));
		// Operator type 13 is passed on as an int extra together with the gateway URL and the
		// request JSON.
		assertEquals(13, page.getIntExtra("operatorType", 0));
	}
}
