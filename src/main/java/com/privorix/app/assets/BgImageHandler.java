/*
 * Handles the message the startup loader sends after a download: for what 0 it writes the
 * downloaded bitmap to bg_img.png on this handler's looper thread, and only prints any save error.
 */
package com.privorix.app.assets;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class BgImageHandler extends Handler {
	final StartupPicLoader owner;

	BgImageHandler(StartupPicLoader startupPicLoader) {
		owner = startupPicLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			try {
				owner.saveBitmap(owner.downloadedBitmap, "bg_img.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
