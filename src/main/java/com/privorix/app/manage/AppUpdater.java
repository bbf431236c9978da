/*
 * Compares a version code from the server with the installed package's versionCode and, when the
 * server's is greater, shows an update dialog that the back key cannot close. The dialog buttons,
 * the download cancel button and the progress handler are separate classes that read and write
 * this object's package-visible fields (context, updateUrl, the dialogs, cancelled, progress,
 * progressBar, progressText). On the download path, a background thread streams the file into
 * external storage and posts progress and completion messages to an UpdateHandler. That handler
 * updates the views on the thread that built this object and calls installApk at the end.
 * checkUpdate sets updateUrl, so it has to run before anything reads it.
 */
package com.privorix.app.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privorix.wyxt.R;
import com.quanotix.utils.AppUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 获取最新版本的类。
 */
@Deprecated
public class AppUpdater {

    // 标记
    boolean cancelled = false;
    /**
     * Set by the download thread to the percentage of bytes read against Content-Length, then read
     * by UpdateHandler when it moves the bar.
     */
    int progress;
    /**
     * Read later by the download thread and by UpdateConfirmListener, both of which pass it
     * through AppUtils.toAbsoluteUrl first.
     */
    String updateUrl;
    /**
     * Assigned only inside the download thread, so installApk finds a file here only after a
     * download has run.
     */
    private String savePath;
    AlertDialog updateDialog = null;
    AlertDialog downloadDialog = null;
    Context context;
    /**
     * The app's display name, used as the name of the saved file both when writing and in
     * installApk.
     */
    private String fileName;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * These codes must match the literal cases 1 and 2 in UpdateHandler.handleMessage.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DOWNLOAD_DONE = 2;

    /**
     * The listeners cast this context to Activity and finish it, so it must be an Activity.
     */
    public AppUpdater(Context context) {
        this.context = context;
        fileName = context.getString(R.string.app_name);
    }

    /**
     * Returns true and shows the dialog only when the given version is strictly greater than the
     * installed one.
     */
    public boolean checkUpdate(int version, String url) {
        updateUrl = url;
        if (isNewerVersion(version)) {
            showUpdateDialog();
            return true;
        } else {
            return false;
        }
    }

    // 判断是否是最新版本
    private boolean isNewerVersion(int version) {
        // For example, server 12 against installed 11 gives true, while 11 against 11 gives false.
        if (version > getVersionCode(context)) {
            return true;
        } else {
            return false;
        }
    }

    // 获取版本号
    private int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            String pkgName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showUpdateDialog() {
        updateDialog = new AlertDialog.Builder(context).create();
        // show() must come first, because the dialog installs its own layout when it is first
        // shown. A content view set earlier would be replaced, and the findViewById calls below
        // depend on this order.
        updateDialog.show();
        updateDialog.getWindow().setContentView(R.layout.updatedialog);
        updateDialog.getWindow().findViewById(R.id.tv_confirm)
                .setOnClickListener(new UpdateConfirmListener(this));
        updateDialog.getWindow().findViewById(R.id.tv_cancel)
                .setOnClickListener(new UpdateCancelListener(this));
        // The back key cannot dismiss the dialog, so the user has to pick confirm or cancel.
        updateDialog.setCancelable(false);
    }

    private void showDownloadDialog() {
        downloadDialog = new AlertDialog.Builder(context).create();
        downloadDialog.show();
        downloadDialog.getWindow().setContentView(R.layout.dialog_download);
        progressBar = (ProgressBar) downloadDialog.getWindow()
                .findViewById(R.id.update_progress);
        progressText = (TextView) downloadDialog.getWindow().findViewById(R.id.tv_pro);
        downloadDialog.getWindow().findViewById(R.id.down_btn_cancel)
                .setOnClickListener(new DownloadCancelListener(this));
        // Starts only after progressBar and progressText are looked up, so the first progress
        // message has views to update.
        startDownload();
    }

    private void startDownload() {
        new DownloadThread().start();
    }

    /**
     * Handler() binds to the Looper of the thread that constructs this object, which is where
     * every download message gets handled.
     */
    private Handler handler = new UpdateHandler(this);

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // When external storage is not mounted, nothing is downloaded, but the dialog is
                // still dismissed after the try block.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String downloadDir = Environment.getExternalStorageDirectory() + "/";
                    savePath = downloadDir + "download";
                    Log.i("更新的地址:", AppUtils.toAbsoluteUrl(updateUrl));
                    URL url = new URL(AppUtils.toAbsoluteUrl(updateUrl));
                    connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setConnectTimeout(5000);
                    // Asks the server not to compress, so that Content-Length counts the same
                    // bytes that read() returns and the percentage math holds.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int totalSize = connection.getContentLength();
                    Log.e("tag", "<<<<<<<<<<<<<<<<<---------长度-------------->>>>>>>>>>>>>>>>>>>"
                            + totalSize);
                    is = connection.getInputStream();

                    // mkdir creates only one level, the "download" folder under the storage root.
                    File f = new File(savePath);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    File apkFile = new File(savePath, fileName);
                    fos = new FileOutputStream(apkFile);
                    byte buf[] = new byte[1024];
                    int downloadSize = 0;

                    // Each pass reads up to 1024 bytes and posts progress. It then either stops at
                    // end of stream, sending the done message, or writes the chunk and loops. A
                    // cancel ends the loop without the done message, so installApk is not
                    // triggered.
                    do {
                        int numread = is.read(buf);
                        downloadSize += numread;
                        // The float cast avoids integer division. For example, 3072 of 10240 bytes
                        // gives 0.3 * 100 = 30.
                        progress = (int) (((float) downloadSize / totalSize) * 100);

                        // A fresh Message is built on each pass because a Message belongs to the
                        // Handler once it is sent.
                        Message message = new Message();
                        message.obj = progress + "%";
                        message.what = MSG_PROGRESS;
                        handler.sendMessage(message);
                        if (numread <= 0) {
                            Log.i("update", "下载完成！");
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelled);// 点击取消后跳出循环
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            downloadDialog.dismiss();
        }
    }

    /**
     * Accepts null and logs a close failure instead of throwing, so the rest of the finally block
     * still runs.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    final void installApk() {
        File apkFile = new File(savePath, fileName);
        if (!apkFile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }
}
