/*
 * Runs startup work. autoLogin sends request 161, with login parameters when a last user is saved,
 * and LoginResponseHandler processes the reply. When the reply names a new picture, downloadImage
 * starts a thread that fetches it with loadBitmap. The bitmap is kept in downloadedBitmap, and a
 * message to BgImageHandler saves it as bg_img.png in the download folder and records its name in
 * index_picture. getBackgroundDrawable reads that file back.
 */
package com.privorix.app.assets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.privorix.app.login.LoginLogic;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class StartupPicLoader {
	String picFileName = "";
	Context context;
	protected static final String TAG = "CheckPic";
	private RequestQueue requestQueue;
	/**
	 * Both handlers bind to the looper of the thread that constructs the loader, so their work
	 * runs there and not on the download thread.
	 */
	private Handler loginHandler = new LoginResponseHandler(this);
	private Handler bgHandler = new BgImageHandler(this);
	
	private static final String BG_IMAGE_FILE_NAME = "bg_img.png";
	/**
	 * Set once when the class loads: the external storage root plus /download.
	 */
	private static String downloadDir = Environment
			.getExternalStorageDirectory() + "/download";
	/**
	 * Written on the download thread and read when BgImageHandler saves it.
	 */
	Bitmap downloadedBitmap;

	public StartupPicLoader(Context aContext) {
		context = aContext;
		requestQueue = Volley.newRequestQueue(aContext);
	}

	public void autoLogin() {
		Map<String, String> map = DataHandler.buildOptParamsMap("161");
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// The channel comes from the manifest meta-data; if the package lookup fails, both
			// channel and deviceType are left out.
			String channelValue = appInfo.metaData.getString("UMENG_CHANNEL");
			map.put("channel", channelValue);
			map.put("deviceType", "1");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String lastUser = AppPreferences.getString("lastuser");
		// The request is still sent without a saved user, so the invite texts, update check and
		// picture name still arrive.
		if (TextUtils.isEmpty(lastUser)) {
			Log.i(TAG, "Last user not found.Skipping auto login.");
		} else {
			map.putAll(LoginLogic.autoLoginParams(context, lastUser));
			map.put("login", String.valueOf(1));
		}

		DataHandler.sendJsonSilent(requestQueue, map, context, loginHandler);
	}
	
	final void downloadImage(String uri) {
		new ImageDownloadThread(this,uri).start();
	}
	
	public void loadBitmap(final String fileUrl) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(fileUrl);
			connection = (HttpURLConnection) url
					.openConnection();
			// Connect and read are each limited to 30 seconds; any failure is printed and no save
			// message is sent.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			InputStream inStream = connection.getInputStream();
			try {
				// decodeStream gives null for data it cannot decode; the save message is still
				// sent, and saveBitmap then writes nothing.
				downloadedBitmap = BitmapFactory.decodeStream(inStream);
			} finally {
				inStream.close();
			}
			bgHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
	
	public void saveBitmap(Bitmap bitmap, String picName) throws IOException {
		File fileFolder = new File(downloadDir);
		// A null bitmap writes no file and leaves index_picture unchanged, so the next startup
		// downloads the picture again.
		if(bitmap != null){
			if (!fileFolder.exists()) {
				// mkdir creates only the last folder level.
				fileFolder.mkdir();
			}
			File cacheFile = new File(downloadDir + "/" + picName);
			if(cacheFile.exists()){
				cacheFile.delete();
			}
			BufferedOutputStream outputStream = new BufferedOutputStream(
						new FileOutputStream(cacheFile));
			try {
				// PNG is lossless, so the quality value 80 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			// The name is recorded only after the file is written, so a failed write leaves the
			// old name and the download is repeated.
			AppPreferences.putString("index_picture", picFileName);
		}
	}
	
	/**
	 * Returns null when the file is missing or cannot be decoded, so callers need their own
	 * fallback background.
	 */
	public static BitmapDrawable getBackgroundDrawable() {
		BitmapDrawable bgDrawable = null;
		Bitmap bm = BitmapFactory.decodeFile(downloadDir + "/"
				+ BG_IMAGE_FILE_NAME);
		if (bm != null) {
			bgDrawable = new BitmapDrawable(bm);
		}
		return bgDrawable;
	}
}
