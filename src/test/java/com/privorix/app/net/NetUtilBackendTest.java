/*
 * Tests the app's network helpers against a backend server whose address becomes NetUtil's base
 * URL before each test. Requests are built with DataHandler.buildOptParams and sent through
 * NetUtil.sendRequest, and replies are awaited by idling the main looper every 10 ms for up to 10
 * s. The first test walks one phone number through registration by SMS code, a password reset, a
 * login through DataHandler.sendJsonVerbose with a Handler, and the home product. The second test
 * alters a signed URL after signing and expects the server to refuse it.
 */
package com.privorix.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.toolbox.Volley;
import com.privorix.standin.BackendServer;
import com.quanotix.api.DataHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's network code (NetUtil / DataHandler with GatewayUrlBuilder) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilBackendTest {
	/**
	 * A single number is used for the whole first test: registration, the password reset and the
	 * login.
	 */
	private static final String PHONE = "13912345678";

	@Before
	public void setUp() throws Exception {
		NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), BackendServer.start(0));
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * Arguments are read in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
	 * on the last key.
	 */
	private static Map<String, String> params(String opt, String... keysAndValues) {
		Map<String, String> params = DataHandler.buildOptParams(opt);
		for (int i = 0; i < keysAndValues.length; i += 2)
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		return params;
	}

	/**
	 * Returns null if nothing arrived within 10 s.
	 */
	private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (reply.get() == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return reply.get();
	}

	private static JSONObject send(Map<String, String> params) throws InterruptedException {
		AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		// An error reply is stored as an empty JSONObject, so the wait still ends and
		// optInt("error") then gives 0.
		NetUtil.sendRequest(params, reply::set, error -> reply.set(new JSONObject()));
		return await(reply);
	}

	private static int error(Map<String, String> params) throws InterruptedException {
		return send(params).optInt("error");
	}

	@Test
	public void registerWithSmsCodeLoginWithPasswordAndReadHomeProduct() throws Exception {
		assertEquals(-1, error(params("164", "name", PHONE, "mobile", PHONE, "referrerName", "")));
		assertEquals(-1, error(params("4", "cellPhone", PHONE, "smsType", "0")));
		String code = BackendServer.smsOutbox.get(PHONE);
		// Changes only the code's sixth character by one and wraps 9 to 0, so 123456 becomes
		// 123457 and 123459 becomes 123450; the code must have at least six characters.
		String wrongCode = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
		assertEquals(-3, error(params("165", "name", PHONE, "mobileCode", wrongCode)));
		assertFalse(send(params("165", "name", PHONE, "mobileCode", code)).getString("sign").isEmpty());

		// smsType "2" requests the code that op 6 needs to set the new password.
		assertEquals(-1, error(params("4", "cellPhone", PHONE, "smsType", "2")));
		assertEquals(-1, error(params("6", "cellPhone", PHONE, "newpwd", NetUtil.encrypt("abc12345"),
				"randomCode", BackendServer.smsOutbox.get(PHONE))));
		// After the reset, the old password is refused with -3.
		assertEquals(-3, error(params("1", "name", PHONE, "pwd", DataHandler.encrypt("abc123456"))));

		AtomicReference<Message> login = new AtomicReference<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) copies the message, because the looper recycles the original
				// after handleMessage returns.
				login.set(Message.obtain(msg));
			}
		};
		DataHandler.sendJsonVerbose(Volley.newRequestQueue(RuntimeEnvironment.getApplication()),
				params("1", "name", PHONE, "pwd", DataHandler.encrypt("abc12345"), "deviceType", "1"),
				RuntimeEnvironment.getApplication(), handler);
		// what is 200 for a successful login, and obj holds the reply carrying the user id.
		assertEquals(200, await(login).what);
		String userId = ((JSONObject) login.get().obj).getString("id");

		JSONObject home = send(params("162", "userId", userId));
		assertEquals(-1, home.getInt("error"));
		assertEquals("新手专享标", home.getString("title"));
	}

	@Test
	public void tamperedRequestFailsTheGatewaySignature() throws Exception {
		// postForm returns a URL that has already been signed; changing id afterwards makes the
		// signature no longer match, so the server answers -3.
		String url = DataHandler.postForm(params("225", "id", "1005")).replace("id=1005", "id=1006");
		AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		DataHandler.sendRequest(Volley.newRequestQueue(RuntimeEnvironment.getApplication()), url, reply::set,
				RuntimeEnvironment.getApplication());
		JSONObject refused = await(reply);
		assertEquals(-3, refused.getInt("error"));
		assertEquals("签名错误", refused.getString("msg"));
	}
}
