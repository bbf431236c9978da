/*
 * Handles the startup reply to request 161 on the loader's handler looper. A reply whose error
 * code is not -1 is dropped. Otherwise the handler stores the invite texts, runs the update check,
 * downloads the startup picture when its name differs from the saved one, and finishes login if a
 * last user was saved. With no reply and a saved user, it opens the login screen and marks the
 * user logged out.
 */
package com.privorix.app.assets;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.privorix.app.LoginActivity;
import com.privorix.app.login.LoginLogic;
import com.privorix.app.manage.AppUpdateManager;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginResponseHandler extends Handler {
	final StartupPicLoader owner;

	LoginResponseHandler(StartupPicLoader startupPicLoader) {
		owner = startupPicLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		// autoLogin adds login parameters based on this same preference, so it tells whether the
		// reply should carry login data.
		boolean uidFound = !TextUtils.isEmpty(AppPreferences.getString("lastuser"));
		Log.d(StartupPicLoader.TAG,
				"I guess I did" + (uidFound ? "" : " not")
						+ " send login request.");
		JSONObject json = (JSONObject) msg.obj;
		if (json != null) {
			if (JsonUtil.getErrorCode(json) != -1) {
				return;
			}
			
			AppPreferences.putString("inviteLink", json.optString("inviteLink"));
			AppPreferences.putString("inviteTip", json.optString("inviteTip"));
			AppPreferences.putString("inviteRewardMsg", json.optString("inviteRewardMsg"));
			AppUpdateManager.checkUpdate(owner.context, json);

			JSONArray fileNames = json.optJSONArray("fileNames");
			// Only the first file name is used; saveBitmap later stores it as the name of the
			// saved picture.
			owner.picFileName = fileNames.optString(0);
			// Example: a saved name of a.png and a reply naming b.png start a download; matching
			// names skip it.
			if (!AppPreferences.getString("index_picture").equals(
					owner.picFileName)) {
				owner.downloadImage(owner.picFileName);
			}
			if (uidFound) {
				LoginLogic.login(owner.context, json);
			}
		} else if (uidFound) {
			Log.i(StartupPicLoader.TAG,
					"Auto login failed, now navigate to login activity.");
			owner.context
					.startActivity(LoginActivity.createIntent(owner.context,
							AppPreferences.getString("lastuser")));
			AppPreferences.putBoolean("isLogin", false);
		}
	}
}
