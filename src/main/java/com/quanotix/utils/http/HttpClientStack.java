/*
 * Adapts Volley requests to the Apache HttpClient API. performRequest asks createHttpRequest for a
 * GET, POST, PUT or DELETE, copies headers onto it and lets subclasses adjust it in
 * onPrepareRequest. It then sets the timeouts and runs the request through a newly built client
 * whose https scheme uses TlsSocketFactory. For POST and PUT, the body is filled either as a
 * multipart form from the files and params of a MultipartJsonRequest or as raw bytes from getBody.
 */
package com.quanotix.utils.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.quanotix.api.MultipartJsonRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientStack implements HttpStack {
	private static final String CONTENT_TYPE_HEADER = "Content-Type";
	private boolean useDefaultTrust = false;

	public HttpClientStack(boolean useDefaultTrust) {
		this.useDefaultTrust = useDefaultTrust;
	}
	
	/**
	 * setHeader replaces any header of the same name, so for a shared name the value from the
	 * later call is the one kept. The map must not be null.
	 */
	private static void addHeaders(HttpUriRequest httpRequest,
			Map<String, String> headers) {
		Set<String> keys = headers.keySet();
		Iterator<String> iter = keys.iterator();
		String key;
		while (iter.hasNext()) {
			key = iter.next();
			httpRequest.setHeader(key, headers.get(key));
		}
	}

	/**
	 * Copies each map entry into a BasicNameValuePair in the map's iteration order, so {a=1, b=2}
	 * gives a list of two pairs.
	 */
	private static List<NameValuePair> toNameValuePairs(
			Map<String, String> postParams) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				postParams.size());
		Set<String> keys = postParams.keySet();
		Iterator<String> iter = keys.iterator();
		String key;
		while (iter.hasNext()) {
			key = iter.next();
			nameValuePairs.add(new BasicNameValuePair(key, postParams
					.get(key)));
		}
		return nameValuePairs;
	}

	/* (non-Javadoc)
	 * @see com.android.volley.toolbox.HttpStack#performRequest(com.android.volley.Request, java.util.Map)
	 */
	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		// Headers are added in two passes: additionalHeaders first, then the request's own. If
		// both maps hold Content-Type, the request's value is sent. Either pass also overrides the
		// Content-Type that createHttpRequest added.
		HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
		addHeaders(httpRequest, additionalHeaders);
		addHeaders(httpRequest, request.getHeaders());
		// Runs after all headers are set and before the timeouts are applied; an IOException
		// thrown here stops the request before anything is sent.
		onPrepareRequest(httpRequest);
		//设置超时
		HttpParams httpParameters = httpRequest.getParams();
		int timeoutSocket = request.getTimeoutMs();
		// The connect timeout is fixed at 5000 ms while the read timeout follows the request. For
		// example, a request set to 2500 ms gives up on a stalled read after 2.5 s but may still
		// wait up to 5 s to connect.
		int timeoutConnection=5000;		
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	    // 设置http和https支持

		SchemeRegistry supportedSchemes = new SchemeRegistry();  
        // Only http on port 80 and https on port 443 are registered, and the https sockets get the
        // trust flag given to this stack's constructor.
        supportedSchemes.register(new Scheme("http", new PlainSocketFactory(), 80)); 
        supportedSchemes.register(new Scheme("https", new TlsSocketFactory(useDefaultTrust), 443)); 
	    
	    

		// A connection manager and client are built for each call from the request's params, so
		// the timeouts set above apply to this request alone.
		ThreadSafeClientConnManager connMgr = new ThreadSafeClientConnManager(httpParameters, supportedSchemes);  
	    org.apache.http.client.HttpClient httpClient = new DefaultHttpClient(connMgr,httpParameters);



		return httpClient.execute(httpRequest);
	}

	/**
	 * Chooses the Apache request class from the Volley method code. DEPRECATED_GET_OR_POST becomes
	 * a POST only when getPostBody is non-null, otherwise a GET. POST and PUT get
	 * getBodyContentType and a body, GET and DELETE carry none, and any other code throws
	 * IllegalStateException.
	 */
	@SuppressWarnings("deprecation")
	static HttpUriRequest createHttpRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {
		switch (request.getMethod()) {
		case Method.DEPRECATED_GET_OR_POST: {
			// This is the deprecated way that needs to be handled for
			// backwards compatibility.
			// If the request's post body is null, then the assumption is that
			// the request is
			// GET.  Otherwise, it is assumed that the request is a POST.
			byte[] postBody = request.getPostBody();
			if (postBody != null) {
				HttpPost httpPost = new HttpPost(request.getUrl());
				httpPost.addHeader(CONTENT_TYPE_HEADER,
						request.getPostBodyContentType());
				HttpEntity entity;
				entity = new ByteArrayEntity(postBody);
				httpPost.setEntity(entity);
				return httpPost;
			} else {
				return new HttpGet(request.getUrl());
			}
		}
		case Method.GET:
			return new HttpGet(request.getUrl());
		case Method.POST: {
			HttpPost httpPost = new HttpPost(request.getUrl());
			httpPost.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
			// The multipart entity is set first and addBody second, so a non-null getBody result
			// replaces the multipart entity and only those bytes are sent.
			addMultipartBody(httpPost,request);
			addBody(httpPost, request);
			// A MultipartEntity reports its own Content-Type including the boundary, so setHeader
			// replaces the value added above; the server can split the parts only when the
			// header's boundary matches the body.
			if (httpPost.getEntity() instanceof MultipartEntity) {
				httpPost.setHeader(httpPost.getEntity().getContentType());
			}
			return httpPost;
		}
		case Method.PUT: {
			HttpPut httpPut = new HttpPut(request.getUrl());
			httpPut.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
			addMultipartBody(httpPut,request);
			addBody(httpPut, request);
			return httpPut;
		}
		case Method.DELETE:
			return new HttpDelete(request.getUrl());
		default:
			throw new IllegalStateException("Unknown request method.");
		}
	}

	private static void addBody(HttpEntityEnclosingRequestBase httpRequest,
			Request<?> request) throws AuthFailureError {
		byte[] body = request.getBody();
		if (body != null) {
			HttpEntity entity = new ByteArrayEntity(body);
			httpRequest.setEntity(entity);
		}
	}
	/**
	 * Does nothing unless the request is a MultipartJsonRequest. Files go in first as FileBody
	 * parts named by their map keys, then params as StringBody parts. Each key and value is also
	 * printed to standard output.
	 */
	private static void addMultipartBody(HttpEntityEnclosingRequestBase httpRequest,
			Request<?> request) throws AuthFailureError {
		if (request instanceof MultipartJsonRequest){
			MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			
			Iterator itFile = ((MultipartJsonRequest)request).getFiles().entrySet().iterator();
			while(itFile.hasNext()){
				Map.Entry pair = (Map.Entry)itFile.next();
				System.out.println("Key = " + (String)pair.getKey() + ", Value = " + (File)pair.getValue());
				mpEntity.addPart((String)pair.getKey(),new FileBody((File)pair.getValue()));
			}
			
			Iterator itParam = ((MultipartJsonRequest)request).getParams().entrySet().iterator();
			while(itParam.hasNext()){
				Map.Entry pair = (Map.Entry)itParam.next();
				System.out.println("Key = " + (String)pair.getKey() + ", Value = " + (String)pair.getValue());
				// A param whose StringBody cannot be built is printed and skipped, and the
				// remaining parts are still added.
				try {
					mpEntity.addPart((String)pair.getKey(),new StringBody((String)pair.getValue()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			httpRequest.setEntity(mpEntity);
		}
	}

	protected void onPrepareRequest(HttpUriRequest request) throws IOException {
		// Nothing.
	}
}
