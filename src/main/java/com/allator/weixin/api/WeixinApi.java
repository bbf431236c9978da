/*
 * Static helpers for a Weixin public-account server. handleRequest either answers the GET
 * signature handshake or parses a pushed XML message and hands it, chosen by MsgType and Event, to
 * a MessageHandler. The other public methods call the HTTPS API to create QR tickets and to upload
 * or download media. Each of those calls gets its access token from getAccessToken, which caches
 * it in CacheStore under one fixed key. Both downloads go through downloadFile, which picks the
 * saved file's extension from the response Content-Type.
 */
package com.allator.weixin.api;

import com.allator.JSONUtils;
import com.allator.Xml;
import com.allator.config.loader.ConfigLoader;
import com.allator.web.CacheEntry;
import com.allator.web.CacheStore;
import com.allator.gateway.weixin.api.util.HttpUtils;
import com.allator.gateway.weixin.api.message.receive.model.ImageMessage;
import com.allator.gateway.weixin.api.message.receive.model.LinkMessage;
import com.allator.gateway.weixin.api.message.receive.model.LocationMessage;
import com.allator.gateway.weixin.api.message.receive.model.MassSendEvent;
import com.allator.gateway.weixin.api.message.receive.model.MenuClickEvent;
import com.allator.gateway.weixin.api.message.receive.model.SubscribeEvent;
import com.allator.gateway.weixin.api.message.receive.model.TextMessage;
import com.allator.gateway.weixin.api.message.receive.model.VideoMessage;
import com.allator.gateway.weixin.api.message.receive.model.VoiceMessage;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

public class WeixinApi extends WeixinBase {

	static final String API_BASE = "https://api.weixin.qq.com/cgi-bin/";
	static final String MEDIA_BASE = "https://file.api.weixin.qq.com/cgi-bin/media/";

	/**
	 * These are the only values uploadMedia accepts for its type argument, and they are compared
	 * case-sensitively.
	 */
	public final static String TYPE_IMAGE = "image";
	public final static String TYPE_VOICE = "voice";
	public final static String TYPE_VIDEO = "video";
	public final static String TYPE_THUMB = "thumb";

	//上传相关
	private static final String UPLOAD_URL = MEDIA_BASE+"upload?access_token=";
	private static final String GET_MEDIA_URL = MEDIA_BASE+"get?access_token=";
	//二维码相关
	private final static String QR_CREATE_URL = API_BASE+"qrcode/create?access_token=";
	/**
	 * The QR image endpoint takes a ticket instead of an access token.
	 */
	private final static String QR_SHOW_URL = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=";

	private final static Log LOG = LogFactory.getLog(WeixinApi.class);

	/**
	 * These defaults survive only when constructing ConfigLoader throws. If it succeeds, all three
	 * fields take whatever getProperty returns.
	 */
	public static String VERIFY_TOKEN = "YOUR_WEIXIN_TOKEN"; 
	public static String APP_ID = "YOUR_APP_ID";
	public static String APP_SECRET = "YOUR_APP_SECRET";

	static {
		// A failure to build the loader is printed and swallowed, so class initialization still
		// completes.
		ConfigLoader configLoader = null;
		try {
			configLoader = new ConfigLoader();
		} catch (Exception e) {
			System.err.println(e);
		}
		if(configLoader != null) {
			VERIFY_TOKEN = configLoader.getProperty("weixin.gongzhong.token");
			APP_ID = configLoader.getProperty("weixin.gongzhong.appId");
			APP_SECRET = configLoader.getProperty("weixin.gongzhong.appSecret");
		}
	}

	/**
	 * Sets UTF-8 on the request before any parameter or body is read, because the servlet API
	 * ignores the setting after reading starts. Always returns null. For GET the reply goes
	 * straight to the response writer.
	 */
	public static String handleRequest(HttpServletRequest request,
			HttpServletResponse response, MessageHandler messageHandler)
					throws Exception {

		response.setCharacterEncoding("UTF-8");
		request.setCharacterEncoding("UTF-8");

		// The method check reads the request held by the Struts ServletActionContext, so this must
		// run inside a Struts action. Every method other than GET is treated as a pushed message.
		if("GET".equals(ServletActionContext.getRequest().getMethod())) {
			String result = verifySignature(request);
			// On a failed check the result is null, and PrintWriter.print writes that as the text
			// null.
			response.getWriter().print(result);
		} else {
			dispatchMessage(request, messageHandler);
		}
		return null;
	}

	/**
	 * 验证签名
	 */
	private static String verifySignature(HttpServletRequest request) throws NoSuchAlgorithmException, IOException {
		// Returns echostr only when the computed hash equals the signature parameter. It returns
		// null when timestamp or nonce is blank, or when the hash does not match.
		String result = null;
		String signature = request.getParameter("signature");
		//随机字符串
		String echostr = request.getParameter("echostr");
		// 时间戳
		String timestamp = request.getParameter("timestamp");
		// 随机数
		String nonce = request.getParameter("nonce");
		if(StringUtils.isBlank(timestamp)) {
			System.err.println("timestamp 不能为空");
			return result;
		}
		if(StringUtils.isBlank(nonce)) {
			System.err.println("nonce 不能为空");
			return result;
		}
		// Sorts token, timestamp and nonce lexicographically, then concatenates them. For example,
		// token abc, timestamp 123 and nonce 9 sort to 123, 9, abc, which gives the content
		// 1239abc.
		String[] arr = new String[]{VERIFY_TOKEN, timestamp, nonce};
		Arrays.sort(arr); // 字典序排序
		Arrays.sort(arr);
		String content = "";
		for (String a : arr) {
			content+=a;
		}
		if(StringUtils.isBlank(content)) {
			System.err.println("验证开发身份失败");
			return result;
		}
		// Hashes the default-charset bytes with SHA-1. %040x prints the positive BigInteger as 40
		// lowercase hex digits, left-padded with zeros, so a digest that starts with zero bytes
		// still compares correctly.
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(content.getBytes());
		byte[] digest = sha1.digest();
		BigInteger bi = new BigInteger(1, digest);
		String hashtext = String.format("%040x", bi);
		if (hashtext.equals(signature)) {
			result = echostr;
		}
		return result;
	}

	/**
	 * Returns the cached token while its entry exists and is not stale. Otherwise it requests a
	 * new one with APP_ID and APP_SECRET and stores it with TTL 6900000.
	 */
	public static String getAccessToken() {
		String accessTokenStr = null;
		CacheEntry entry = CacheStore.getEntry("WeiXinUtils.getAccessToken");
		if(entry == null || entry.isStale()) {
			String url = "https://api.weixin.qq.com/cgi-bin/token?";
			String p = "grant_type=client_credential&appid="+APP_ID+"&secret="+APP_SECRET;
			String s = HttpUtils.httpRequest(url, p);
			LOG.info("getAccessToken---"+System.currentTimeMillis());
			entry = new CacheEntry();
			// If the reply JSON has no access_token, a RuntimeException carrying the raw reply is
			// thrown before anything is cached, so the next call tries again.
			entry.setValue(JSONObject.fromObject(s).get("access_token"));
			if(entry.getValue() == null) {
				throw new RuntimeException("获取access_token失败: "+s);
			}
			CacheStore.putEntryWithTtl("WeiXinUtils.getAccessToken", entry, 6900000L);
			accessTokenStr = entry.getValue().toString();
		}
		else
			accessTokenStr = entry.getValue().toString();
		return accessTokenStr;
	}
	/**
	 * 消息分发
	 */
	private static void dispatchMessage(HttpServletRequest request, MessageHandler messageHandler) throws Exception {
		// Reads the whole body, flattens the XML into a map and binds the map to the model class
		// for its MsgType. A MsgType or Event value not listed here is silently ignored.
		String receiveInfo = HttpUtils.readStream(request.getInputStream());
		Map<String, Object> msgMap = Xml.extractSimpleXMLResultMap(receiveInfo);
		String msgType = (String) msgMap.get("MsgType");
		if ("text".equals(msgType)) {
			TextMessage msg = HttpUtils.mapToBean(msgMap, TextMessage.class);
			messageHandler.handle(msg);
		}else if ("image".equals(msgType)) {
			ImageMessage msg = HttpUtils.mapToBean(msgMap, ImageMessage.class);
			messageHandler.handle(msg);
		} else if ("video".equals(msgType)) {
			VideoMessage msg = HttpUtils.mapToBean(msgMap, VideoMessage.class);
			messageHandler.handle(msg);
		} else if ("voice".equals(msgType)) {
			VoiceMessage msg = HttpUtils.mapToBean(msgMap, VoiceMessage.class);
			messageHandler.handle(msg);
		} else if ("location".equals(msgType)) {
			LocationMessage msg = HttpUtils.mapToBean(msgMap, LocationMessage.class);
			messageHandler.handle(msg);
		} else if ("link".equals(msgType)) {
			LinkMessage msg = HttpUtils.mapToBean(msgMap, LinkMessage.class);
			messageHandler.handle(msg);
		} else if ("event".equals(msgType)) {
			// Every event has MsgType event and is distinguished by Event. Unsubscribe reuses
			// SubscribeEvent but goes to handleUnsubscribe, and CLICK and VIEW both become
			// MenuClickEvent.
			String eventType = (String) msgMap.get("Event");
			// 关注事件
			if ("subscribe".equals(eventType)) {
				SubscribeEvent msg = HttpUtils.mapToBean(msgMap, SubscribeEvent.class);
				messageHandler.handle(msg);
			}// 取消关注事件
			else if ("unsubscribe".equals(eventType)) {
				SubscribeEvent msg = HttpUtils.mapToBean(msgMap, SubscribeEvent.class);
				messageHandler.handleUnsubscribe(msg);
			}// 菜单点击事件或菜单跳转事件
			else if ("CLICK".equals(eventType) || "VIEW".equals(eventType)) {
				MenuClickEvent msg = HttpUtils.mapToBean(msgMap, MenuClickEvent.class);
				messageHandler.handle(msg);
			}//消息群发后是否成功的回调消息
			else if ("MASSSENDJOBFINISH".equals(eventType)){
				MassSendEvent msg = HttpUtils.mapToBean(msgMap, MassSendEvent.class);
				messageHandler.handle(msg);
			}
		}

	}

	/**
	 * 下载二维码图片
	 * @param dir 文件存放目录
	 * @param ticket 二维码ticket
	 */
	public static String downloadQrCode(String dir, String ticket) throws IOException {
		// The ticket is URL-encoded in the query but used raw as the file name. dir is
		// concatenated directly, so it needs its trailing separator.
		return downloadFile(new URL(QR_SHOW_URL+URLEncoder.encode(ticket, "UTF-8")),dir,ticket);
	}

	/**
	 * 创建临时二维码
	 * @param scene_field 场景参数字段
	 * @param scene_id 场景参数值
	 */
	public static String createTempQrCode(String scene_field,int scene_id) {
		// Builds the JSON by string concatenation with scene_field inserted unescaped as a key.
		// For example, field action_info and id 5 give {"expire_seconds": 1800, "action_name":
		// "QR_SCENE", "action_info": {"scene": {"scene_id": 5}}}.
		StringBuilder str = new StringBuilder("{")
				.append("\"expire_seconds\": ").append("1800").append(", ")
				.append("\"action_name\": \"QR_SCENE\", ")
				.append("\"").append(scene_field).append("\": {")
				.append("\"scene\": {").append("\"scene_id\": ").append(scene_id)
				.append("}")
				.append("}")
				.append("}");
		return createQrTicket(str.toString());
	}
	/**
	 * 创建永久二维码
	 * @param scene_field 场景参数字段
	 * @param scene_id 场景参数值
	 */
	public static String createPermanentQrCode(String scene_field,int scene_id) {
		// Has the same shape as the temporary code, but without expire_seconds and with
		// action_name QR_LIMIT_SCENE.
		StringBuilder str = new StringBuilder("{")
				.append("\"action_name\": \"QR_LIMIT_SCENE\", ")
				.append("\"").append(scene_field).append("\": {")
				.append("\"scene\": {").append("\"scene_id\": ").append(scene_id)
				.append("}")
				.append("}")
				.append("}");
		return createQrTicket(str.toString());
	}
	/**
	 * Posts the JSON using the cached or freshly fetched token and returns the ticket field
	 * through JSONUtils.getString.
	 */
	private static String createQrTicket(String str) {
		String result = HttpUtils.httpRequest(QR_CREATE_URL+getAccessToken(),str);
		JSONObject json = JSONObject.fromObject(result);
		return JSONUtils.getString(json,"ticket");
	}

	/**
	 * 读取远程URL，通过头识别分析确定文件类型，从而保存下载
	 */
	private static String downloadFile(URL url,String dir,String fileName) throws IOException {
		// Reads Content-Type before the body. Only five types map to an extension, and any other
		// type throws before anything is read or written, so no file is created. For example,
		// image/jpeg for media id M saves to dir + M.jpg.
		String fileFormat = "";
		//由Content-Type识别确定文件后缀
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		String contentType = conn.getContentType();
		if("video/mpeg4".equals(contentType)) {
			fileFormat = fileName+".mp4";
		} else if("image/jpeg".equals(contentType) || "image/jpg".equals(contentType)) {
			fileFormat = fileName+".jpg";
		} else if("audio/mp3".equals(contentType)) {
			fileFormat = fileName+".mp3";
		} else if("audio/amr".equals(contentType)) {
			fileFormat = fileName+".amr";
		} else {
			throw new RuntimeException("暂不支持 【"+contentType+"】 请联系升级接口");
		}
		// Copies in 4 KB chunks. The nested finally blocks close the output file and then the
		// input, even if a write throws.
		DataInputStream is = new DataInputStream(conn.getInputStream());
		try {
			DataOutputStream fos = new DataOutputStream(new FileOutputStream(dir+fileFormat));
			try {
				byte[] buffer = new byte[4096];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
			} finally {
				fos.close();
			}
		} finally {
			is.close();
		}
		return dir+fileFormat;
	}


	/**
	 * 根据媒体id下载文件
	 * @param mediaId	媒体id
	 * @param savePath	文件存放路径
	 */
	public static String downloadMedia(String mediaId, String savePath) throws IOException{
		// The media id is appended to the URL unencoded and also becomes the file name.
		return downloadFile(new URL(GET_MEDIA_URL + getAccessToken()+"&media_id="+mediaId),savePath,mediaId);
	}

	/**
	 * 根据上传类型和文件路径上传媒体文件
	 */
	public static String uploadMedia(String type,String filePath) throws IOException{
		//取得文件扩展类型 并转大写
		String ET = filePath.substring(filePath.lastIndexOf(".")+1).toUpperCase();
		//校验文件类型
		if(StringUtils.isBlank(filePath) || (!"JPG".equals(ET) && !"AMR".equals(ET) && !"MP3".equals(ET) && !"MP4".equals(ET))){
			// The extension is the text after the last dot, upper-cased, so jpg, amr, mp3 and mp4
			// pass in any letter case. A path with no dot uses the whole path as its extension and
			// is rejected.
			throw new IOException("文件类型错误");
		}
		//校验上传类型
		if(StringUtils.isBlank(type) || (!type.equals(TYPE_THUMB) && !type.equals(TYPE_IMAGE) && !type.equals(TYPE_VIDEO) && !type.equals(TYPE_VOICE))){
			throw new IOException("type类型错误");
		}
		// The file is checked only after both argument checks pass, and the token is fetched only
		// after all local checks, so bad input never reaches the network.
		File file = new File(filePath);
		if(!file.exists() || !file.isFile()){
			throw new IOException("文件不存在");
		}
		String mediaUrl = UPLOAD_URL+getAccessToken()+"&type="+type;
		URL urlGet = new URL(mediaUrl);
		HttpURLConnection http = (HttpURLConnection) urlGet.openConnection();
		http.setRequestMethod("POST"); 
		http.setDoInput(true); 
		http.setDoOutput(true);
		http.setUseCaches(false); // post方式不能使用缓存
		//设置请求头 
		http.setRequestProperty("Connection", "Keep-Alive");
		http.setRequestProperty("Charset", "UTF-8");
		//设置边界 
		String BOUNDARY = "----------" + System.currentTimeMillis();
		// The boundary comes from the current time. The body is the opening --boundary line, one
		// file part header, the raw file bytes, then the closing --boundary-- marker.
		http.setRequestProperty("Content-Type", "multipart/form-data; boundary="+ BOUNDARY);
		//请求正文 信息
		//第一部分：
		StringBuilder sb = new StringBuilder();
		sb.append("--"); //必须多两道线
		sb.append(BOUNDARY); 
		sb.append("\r\n");
		// The file's own name is inserted unescaped into the part header.
		sb.append("Content-Disposition: form-data;name=\"file\";filename=\""+file.getName()+"\"\r\n");
		sb.append("Content-Type:application/octet-stream\r\n\r\n");
		byte[] head = sb.toString().getBytes("utf-8");
		OutputStream os = new DataOutputStream(http.getOutputStream());
		try {
			os.write(head); //输入头
			DataInputStream is = new DataInputStream(new FileInputStream(file));
			try {
				int bytes = 0;
				byte[] bufferOut = new byte[1024];
				while ((bytes = is.read(bufferOut)) != -1) {
					os.write(bufferOut, 0, bytes); 
				}
			} finally {
				is.close();
			}
			//结尾部分
			byte[] foot = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8");// 定义最后安全定界符
			os.write(foot); //输入尾
			os.flush(); //刷新缓存
		} finally {
			os.close();
		}
		// Joins the reply lines with no newlines, decoding with the default charset. For a 4xx or
		// 5xx status, HttpURLConnection.getInputStream throws IOException instead.
		StringBuffer buffer = new StringBuffer();
		BufferedReader br = null;
		try{
			br = new BufferedReader(new InputStreamReader(http.getInputStream()));
			String line = null;
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
		}finally{
			if(br != null){
				br.close();
			}
		}
		String result = null;
		if (buffer != null) {
			result = buffer.toString();
		}
		return result;
	}
	public static void main(String [] args) throws InterruptedException {
	}
}
