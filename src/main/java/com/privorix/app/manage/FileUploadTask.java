/*
 * Uploads one local file as a multipart POST in the background while a progress dialog that cannot
 * be cancelled is shown. It then turns the server's JSON reply into a Message for a Handler
 * supplied by the caller. onPreExecute shows the dialog, doInBackground runs uploadFile, and
 * onPostExecute closes the dialog and hands the reply text to parseResponse. The execute arguments
 * are strings in order: URL, file path, type value and an optional user id. Call setHandler before
 * the task finishes, or the result is dropped.
 */
package com.privorix.app.manage;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quanotix.utils.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadTask extends AsyncTask {
    private final String TAG = FileUploadTask.class.getSimpleName();
    private Context context;
    private Dialog progressDialog = null;

    @Override
    protected void onPostExecute(Object result) {
        // result is the text that uploadFile built, which is empty when the upload failed.
        progressDialog.dismiss();
        parseResponse((String) result);
    }

    public FileUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ActivityNavigator.createProgressDialog(context, (Object) "上传中...");
        progressDialog.setCancelable(false);// 用户点击手机的后退键，不可取消对话框  
        progressDialog.setCanceledOnTouchOutside(false);// 点击对话框外，不可取消对话框 
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the Object[] into a String[]; a non-String argument makes Arrays.copyOf throw
        // ArrayStoreException.
        return uploadFile(Arrays.copyOf(params, params.length, String[].class));
    }

    /**
     * Any exception is logged and the method returns whatever was gathered, usually "", which
     * parseResponse turns into code 400.
     */
    protected String uploadFile(String... params) {
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream inputStream = new FileInputStream(params[1]);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            byte[] bytes;
            try {
                // Reads the whole file into memory before the request is built.
                bytes = IOUtils.toByteArray(inputStream);
            } finally {
                inputStream.close();
            }
            // Takes the text after the last "/", e.g. "/sdcard/a/pic.jpg" gives "pic.jpg". A path
            // with no slash gives index -1 + 1 = 0, which keeps the whole string.
            String filename = params[1].substring(params[1].lastIndexOf("/") + 1);
            ByteArrayBody byteArrayBody = new ByteArrayBody(bytes, "" + filename);
            StringBody contentBody = new StringBody(params[2]);
            MultipartEntity multipartEntity = new MultipartEntity();
            multipartEntity.addPart("imgFile", byteArrayBody);
            multipartEntity.addPart("type", contentBody);
            // The userId part is added only when exactly four arguments were passed.
            if (params.length == 4) {
                multipartEntity.addPart("userId", new StringBody(params[3]));
            }
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    httpResponse.getEntity().getContent()));
            String line = null;
            // Lines are joined without separators, which is fine for a JSON reply.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            progressDialog.dismiss();
            Log.debug(TAG, "*** " + sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Sends what=200 with the filename in the data Bundle when error is -1, and what=400
     * otherwise. obj holds the server's msg. Empty text, unparsable JSON, or a missing error or
     * msg key all give 400 with "".
     */
    protected void parseResponse(String response) {
        if (callbackHandler == null) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            callbackHandler.sendMessage(callbackHandler.obtainMessage(400, ""));
            return;
        }

        try {
            Bundle data = new Bundle();
            int what = 400;
            JSONObject json = new JSONObject(response);
            // -1 marks success in this protocol, the same value JsonResponseListener tests for.
            if (json.getInt("error") == -1) {
                String filename = json.getString("filename");
                data.putString("filename", filename);
                what = 200;
            }

            Message message = callbackHandler.obtainMessage(what, json.getString("msg"));
            message.setData(data);
            callbackHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            callbackHandler.sendMessage(callbackHandler.obtainMessage(400, ""));
        }
    }


    /**
     * While null, parseResponse returns without doing anything.
     */
    private Handler callbackHandler;

    public void setHandler(Handler handler) {
        callbackHandler = handler;
    }
}
