/*
 * Offers an in-app update driven by a server JSON object: when its "code" exceeds the installed
 * version code, a non-cancelable dialog shows "version" and "verionMsg". Its confirm listener
 * starts a DownloadManager download of "path" into a fixed APK file on external storage and saves
 * the download id in preferences. The nested receiver later reads that id back, queries the
 * download's status, and on success installs the APK only if its package name and signing
 * certificates match the running app. On failure it removes the task and the stored id. The stored
 * id is the only state linking the two halves, and each new download overwrites it.
 */
package com.privorix.app.manage;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.mym.util.AppUtil;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;

public final class AppUpdateManager {

	private static final String TAG = "AppUpdateManager";
	/**
	 * Preferences key holding the id of the latest enqueued download; downloadApk writes it, and
	 * DownloadReceiver reads and removes it.
	 */
	private static final String DOWNLOAD_KEY = "wyxtdl";

	/**
	 * A missing or non-numeric "code" yields 0, so no update is offered; with installed version
	 * 12, code 13 gives true and code 12 gives false.
	 */
	public static boolean isUpdateAvailable(Context context, JSONObject json) {
		int currentVerCode = AppUtils.getVersionCode(context);
		int code = json.optInt("code", 0);
		return code > currentVerCode;
	}

	public static void checkUpdate(Context context, JSONObject json) {
		if (AppUpdateManager.isUpdateAvailable(context, json)) {
			AppUpdateManager.showUpdateDialog(context, json);
		}
	}

	private static void showUpdateDialog(Context context, JSONObject json) {
		// The dialog is shown first, and the inflated layout is then put straight on its window in
		// place of the builder's own content.
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();

		LayoutInflater inflater = LayoutInflater.from(context);
		View updateDialog = inflater.inflate(R.layout.updatedialog, null);
		TextView ver = (TextView) updateDialog.findViewById(R.id.dialog_update_tv_updatemsg);
		// Fills the message format with the server "version" and "verionMsg", using the default
		// string when "verionMsg" is absent.
		ver.setText(context.getString(
				R.string.update_dialog_update_msg,
				json.optString("version"),
				json.optString("verionMsg", context.getString(R.string.update_dialog_update_msg_default))
				)
				);

		// Both buttons close the same dialog; confirm then starts the download, while cancel
		// finishes the host when it is an Activity.
		updateDialog.findViewById(R.id.tv_confirm).setOnClickListener(
				new ConfirmClickListener(dialog, context, json));
		updateDialog.findViewById(R.id.tv_cancel).setOnClickListener(
				new CancelClickListener(dialog, context));

		Window window = dialog.getWindow();
		window.setContentView(updateDialog);
		// Back presses and outside taps cannot close it, so the user must choose one of the two
		// buttons.
		dialog.setCancelable(false);
	}

	/**
	 * An empty or null path does nothing; a relative path such as "/files/app.apk" becomes
	 * DataHandler.baseUrl + "/files/app.apk", while anything starting with "http" is used as it
	 * is.
	 */
	static void downloadApk(Context context, final String downloadPath) {
		if (TextUtils.isEmpty(downloadPath)) {
			return;
		}
		String path = downloadPath;
		if (!path.startsWith("http")) {
			path = DataHandler.baseUrl + path;
		}

		Uri downloadUri = null;
		try {
			downloadUri = Uri.parse(path);
		} catch (Exception e) {
		}
		if (downloadUri == null) {
			Log.e(TAG, "Error parsing download uri : " + path);
			return;
		}
		DownloadManager dm = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Request request = new Request(downloadUri);
		// Allows both mobile and Wi-Fi, and shows a system notification plus a Downloads app entry
		// while the download runs.
		request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setVisibleInDownloadsUi(true);
		// 在sd卡的根目录上为新建所供用户下载的文件夹

		File file = new File(Environment.getExternalStorageDirectory() + "/wyxt");
		// Creates the "wyxt" folder under the external storage root so the destination directory
		// exists before enqueueing.
		if (!file.exists()) {
			file.mkdirs();
		}

		File apkFile = new File(Environment.getExternalStorageDirectory()
				+ "/wyxt" + File.separator + "exampleapp.apk");
		// Any earlier APK at the fixed path is deleted first, so the receiver later finds only
		// this download's file there.
		if (apkFile.exists()) {
			apkFile.delete();
		}
		Uri uriForDownloadedFile = Uri.fromFile(apkFile);
		request.setDestinationUri(uriForDownloadedFile);
		request.setTitle(context.getString(R.string.app_name));
		// enqueue returns the id the receiver filters on; saving it below is what lets
		// handleDownloadStatus find this task.
		long id = dm.enqueue(request);
		Log.d(TAG, "start download apk, path=" + path + ", dlid=" + id
				+ ", destFile=" + apkFile.getAbsolutePath());
		// 保存id
		AppPreferences.putLong(DOWNLOAD_KEY, id);
	}

	/**
	 * Acts on any broadcast it receives by checking the single stored download; the intent's own
	 * extras are not read.
	 */
	public static final class DownloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent i) {
			handleDownloadStatus(ctx);
		}

		private void handleDownloadStatus(Context context) {
			DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// 我们检查下载的状态。
			Query query = new DownloadManager.Query();
			// 获取下载的id
			long dlid = AppPreferences.getLong(DOWNLOAD_KEY);
			// Queries only the stored id; if no row comes back, as for an unknown or removed id,
			// nothing happens except closing the cursor.
			query.setFilterById(dlid);
			Cursor c = manager.query(query);
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch (status) {
				// Paused and pending fall through into the running case, so each only logs its
				// state and the download is left alone.
				case DownloadManager.STATUS_PAUSED:
					Log.v(TAG, "STATUS_PAUSED");

				case DownloadManager.STATUS_PENDING:
					Log.v(TAG, "STATUS_PENDING");
				case DownloadManager.STATUS_RUNNING:
					Log.v(TAG, "STATUS_RUNNING");
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					Log.v(TAG, "下载完成");
					File apkFile = new File(Environment.getExternalStorageDirectory()
							+ "/wyxt" + File.separator + "exampleapp.apk");
					// Installation goes ahead only after the archive check; a mismatch deletes the
					// file, cancels the task, forgets the id and tells the user the download
					// failed.
					if (!isSignedLikeThisApp(context, apkFile)) {
						Log.e(TAG, "Downloaded apk does not match this app's package or signature: "
								+ apkFile.getAbsolutePath());
						apkFile.delete();
						manager.remove(dlid);
						AppPreferences.remove(DOWNLOAD_KEY);
						Toast.makeText(context, "安装包下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						break;
					}
					try {
						// Install errors are printed and swallowed, and the stored id is kept,
						// unlike on the failure paths.
						AppUtil.installApk(context, apkFile);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case DownloadManager.STATUS_FAILED:
					Log.v("down", "STATUS_FAILED, removing download task:" + dlid);
					// With the task and the id removed, a later broadcast finds nothing to act on
					// until a new download is enqueued.
					manager.remove(dlid);
					AppPreferences.remove(DOWNLOAD_KEY);
					Toast.makeText(context, "安装包下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			c.close();

		}

		/**
		 * Returns true only when the file exists, its package name equals this app's, and its
		 * non-empty signature set equals the installed app's. Comparing them as sets means order
		 * and duplicates do not matter; any missing info yields false.
		 */
		private static boolean isSignedLikeThisApp(Context context, File apkFile) {
			if (!apkFile.isFile()) {
				return false;
			}
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || !context.getPackageName().equals(archive.packageName)
					|| archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			try {
				PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);
				if (installed.signatures == null || installed.signatures.length == 0) {
					return false;
				}
				return new HashSet<Signature>(Arrays.asList(installed.signatures))
						.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

	}
}
