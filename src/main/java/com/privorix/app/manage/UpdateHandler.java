/*
 * Applies AppUpdater's download messages on the thread whose Looper it was built on. Code 1 sets
 * the text from the message and the bar from owner.progress, and code 2 calls installApk.
 */
package com.privorix.app.manage;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppUpdater owner;

	UpdateHandler(AppUpdater appUpdater) {
		this.owner = appUpdater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The literals 1 and 2 must stay equal to AppUpdater's MSG_PROGRESS and MSG_DOWNLOAD_DONE.
		case 1: // 下载进度
			String str = msg.obj.toString();
			owner.progressText.setText(str);
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2: // 下载完成
			owner.installApk();
			break;
		default:
			break;
		}
	}
}
