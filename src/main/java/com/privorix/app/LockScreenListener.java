/*
 * Shows the gesture unlock screen when the app state monitor asks. Nothing happens if it is
 * already shown, the activity stack is empty or the user is not logged in. The per-user preference
 * "open_lockGesture_" plus the user name must be true. The screen is then started from the top
 * activity with startMode 0 and login false.
 */
package com.privorix.app;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.manage.AppStateMonitor;
import com.quanotix.utils.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class LockScreenListener implements AppStateMonitor.LockCallback {
	
	final BaseApplication app;
	
	LockScreenListener(BaseApplication application){
		this.app=application;
	}
	
	@Override
	public void showUnlockIfNeeded() {
		if(app.isLockShown()||app.activityStack.size()<=0||!app.getCurrentUser().isLogged()){
			return;
		}
		Map<String, Object> args=new HashMap<String, Object>();
		args.put("startMode", 0);
		args.put("login", false);
		 boolean isOpenLockGesture=AppPreferences.getBoolean("open_lockGesture_"+AppPreferences.getUserName());
		if(isOpenLockGesture){
			// Set before starting the screen, so a second call made before the unlock screen
			// closes returns early.
			app.setLockShown(true);
			ActivityNavigator.startActivity(app.activityStack.get(app.activityStack.size()-1), UnlockGesturePasswordActivity.class, args);
		}
	}

	@Override
	public void onAppStarted() {
	}

}
