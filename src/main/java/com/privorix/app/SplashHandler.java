/*
 * Leaves the splash screen when a Message arrives. Both handled what values start MainActivity.
 * For what 0, it first restores the saved User into BaseApplication when the user_info preference
 * exists and isLogin is true. The splash activity finishes for every what value.
 */
package com.privorix.app;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.privorix.app.bean.User;
import com.privorix.app.manage.ActivityNavigator;
import com.quanotix.utils.AppPreferences;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("SplashActivity", msg.what + "");
        BaseApplication app = ((BaseApplication) activity.getApplication());
        switch (msg.what) {
            case 0:
                Log.i("splashActivity", "FIRSTLOGIN");
                SharedPreferences settings = activity.getSharedPreferences("user_info", 0);
                String user_info = settings.getString("user_info", null);
                Log.i("testsetuser", "splashActivity:40-----user_info:" + user_info);
                // Both branches open MainActivity. The only difference is whether the stored JSON
                // is first parsed with fastjson into the application's User.
                if (user_info != null
                        && AppPreferences.getBoolean("isLogin") == true) {
                    app.setUser(JSON.parseObject(user_info, User.class));

                    ActivityNavigator.startActivity(activity, MainActivity.class);
                } else {
                    ActivityNavigator.startActivity(activity, MainActivity.class);
                }
                break;
            case 1:
                Log.i("splashActivity", "UNFIRSTLOGIN");
                ActivityNavigator.startActivity(activity, MainActivity.class);
                break;
        }
        // This runs after the switch, so an unhandled what closes the splash without starting
        // anything.
        activity.finish();
    }
}
