package com.privorix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privorix.app.bean.User;
import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Test support: a user registered and logged in on the backend stand-in, and waiting for replies. */
public final class StandInSession {
	private StandInSession() {
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not met in 10 s", condition.call());
	}

	public static JSONObject send(String opt, String... keysAndValues) throws Exception {
		Map<String, String> params = NetUtil.buildParams(opt, false);
		for (int i = 0; i < keysAndValues.length; i += 2)
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		final AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		NetUtil.sendRequest(params, reply::set, error -> reply.set(new JSONObject()));
		waitUntil(() -> reply.get() != null);
		return reply.get();
	}

	/** Starts the backend stand-in and points the app's network layer at it. */
	public static void start() throws Exception {
		String baseUrl = BackendServer.start();
		NetUtil.init(BaseApplication.getInstance());
		NetUtil.setBaseUrl(BaseApplication.getInstance(), baseUrl);
	}

	/** Registers the phone (SMS code from the stand-in's outbox), logs in and makes it the app's user. */
	public static String registerAndLogin(String phone) throws Exception {
		send("164", "name", phone, "mobile", phone, "referrerName", "");
		send("4", "cellPhone", phone, "smsType", "0");
		send("165", "name", phone, "mobileCode", BackendServer.smsOutbox.get(phone));
		send("4", "cellPhone", phone, "smsType", "1");
		JSONObject login = send("1", "name", phone, "verifyCode", BackendServer.smsOutbox.get(phone));
		User user = new User();
		user.setId(login.getString("id"));
		user.setUsername(phone);
		BaseApplication.getInstance().setUser(user);
		return user.getId();
	}
}
