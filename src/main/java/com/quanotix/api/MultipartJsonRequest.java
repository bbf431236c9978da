/*
 * Volley POST request carrying a map of files and a map of text parameters, exposed through
 * getFiles and getParams for the network stack; the reply body is parsed into a JSONObject and
 * handed to the listener.
 */
package com.quanotix.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** multipart/form-data 上传请求（文件 + 文本参数，由 HttpClientStack 组装请求体），返回 JSON */
public class MultipartJsonRequest extends Request<JSONObject> {
	private final Map<String, File> files;
	private final Map<String, String> params;
	private final Response.Listener<JSONObject> listener;

	public MultipartJsonRequest(String url, Map<String, File> files, Map<String, String> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.files = files;
		this.params = params;
		this.listener = listener;
	}

	public Map<String, File> getFiles() {
		return files;
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes with the charset named in the response headers, or Volley's default when
			// none is given; an unsupported charset or a body that is not a JSON object becomes a
			// ParseError for the error listener.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
