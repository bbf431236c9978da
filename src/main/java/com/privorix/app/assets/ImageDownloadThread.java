/*
 * Thread that turns a picture path into a full URL and downloads it through the loader; for
 * example, /cqrj/img/a.png becomes the base URL plus /img/a.png.
 */
package com.privorix.app.assets;

import com.quanotix.api.DataHandler;

class ImageDownloadThread extends Thread {
	final StartupPicLoader owner;
	final String url;

	ImageDownloadThread(StartupPicLoader startupPicLoader,String uri) {
		owner = startupPicLoader;
		url = uri;
	}

	@Override
	public void run() {
		super.run();
		String ramenUrl = DataHandler.baseUrl + url.replace("/cqrj", "");
		owner.loadBitmap(ramenUrl);
	}
}
