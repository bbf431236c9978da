package com.privorix.app;

import com.privorix.app.bean.User;
import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Test support: a new user registered and logged in on the backend stand-in (it gets the welcome coupon). */
public final class StandInSession {
	private StandInSession() {
	}

	/** Sends one op through the app's NetUtil and waits for the stand-in's reply. */
	public static JSONObject send(String opt, String... keysAndValues) {
		Map<String, String> params = NetUtil.buildParams(opt, false);
		for (int i = 0; i < keysAndValues.length; i += 2)
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		NetUtil.sendRequest(params, reply::set, error -> reply.set(new JSONObject()));
		JobTestSupport.waitFor(() -> reply.get() != null);
		return reply.get();
	}

	/** Registers the phone (SMS codes from the stand-in's outbox), logs in by code and makes it the app's user. */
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

	/** Logs the stand-in's seeded investor (two holdings on transfer) in (op 1) and makes it the app's user. */
	public static User loginSeller() throws Exception {
		JSONObject reply = send("1", "name", "13800000000", "pwd", NetUtil.encrypt("abc123"));
		User user = new User();
		user.setId(reply.getString("id"));
		user.setUsername(reply.getString("username"));
		BaseApplication.getInstance().setUser(user);
		return user;
	}
}
