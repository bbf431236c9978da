/*
 * Static helpers for an Android app: blank checks and masking of strings, number parsing that
 * falls back to zero, timestamp formatting, bitmap conversion from Base64, content URIs and HTTP,
 * package version lookups, id lookups in raw resource text, and reflection-based filling of beans
 * from JSON. The class keeps no instance state; toAbsoluteUrl and downloadBitmap both read
 * DataHandler.baseUrl and prepend it to paths that do not start with "http". Many helpers rely on
 * isBlank, so a null, all-space, or trimmed "null" string counts as empty across the class.
 * parseJsonArray creates one bean per array element and passes each to parseJsonInBean, which
 * fills it through setters first and public fields second.
 */
package com.quanotix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

	private static final String TAG = AppUtils.class.getSimpleName();
	
	/** 点 */
	public static String dotPattern = "\\.*";
	/**
	 * Matches digits, an optional single dot, then up to two more digits, so "12", "12." and
	 * "12.34" match but "12.345" and ".5" do not.
	 */
	public static String decimalPattern = "^\\d+\\.{0,1}(\\d{1,2})?$";
	/**
	 * 确定指定的字符串是否为空或仅包含空格。
	 * @param str 检查的字符串
	 * @return boolean如果字符串为空或仅包含空格，则为true，否则为false;
	 */
	public static boolean isBlank(String str){
		// Only space characters are removed, so a string of tabs is not blank, while " null "
		// trims to "null" and counts as blank.
		return str == null || "".equals(str.replace(" ", "")) ||"null".equals(str.trim());
	}
	/**
	 * 屏蔽字符串：不足5位原样返回，超过10位保留前三分之二，否则保留前五位，其后用 *****代替
	 * @param str
	 * @return
	 */
	public static String maskString(String str){
		// Blank input, including the literal text "null", yields "" rather than the input itself.
		if(isBlank(str)){
			return "";
		}
		if(str.length() < 5){
			return str;
		}
		
		String firstFive = str.substring(0, 5);
		String last = "*****";
		// Lengths 5 through 10 keep five characters; longer strings keep two thirds by integer
		// division, e.g. length 12 keeps 12*2/3 = 8 characters. The suffix is always exactly five
		// asterisks, whatever the number of hidden characters.
		if(str.length() > 10){
			int length = str.length();
			firstFive = str.substring(0, length * 2 / 3);
		}
		return firstFive+last;
	}	
	
	/**
	 * Keeps only the first character and appends five asterisks; blank input, which may be null,
	 * is returned unchanged.
	 */
	public static String  maskFirstChar(String str){
		if(!isBlank(str)){
			String fisrstChar = str.substring(0, 1);
			String endChar = "*****";
			return fisrstChar + endChar;
		}
		return str;
	}

	/**
	 * 自动添加根地址，
	 * 检查传入的字符串，如果不是以http开头，则自动添加根地址。
	 */
	public static String toAbsoluteUrl(String url) {
		android.util.Log.i("地址更新",url);
		// Any prefix "http", including "https", is left alone; otherwise baseUrl is joined by
		// plain concatenation, so the separating slash must come from one of the two parts.
		if (!url.startsWith("http")) {
			return DataHandler.baseUrl + url;
		}

		return url;
	}
	/**
	 * 将秒数转化为***月***天 ***时***分***秒
	 */
	public static String formatDuration(long seconds) {
		// A month is a fixed 30 days and only applies above 30 days. Example: 3,000,000 seconds
		// gives day 34, so month 1 and day 4; the remainder 62,400 gives 17 hours, 20 minutes, 0
		// seconds, i.e. "1月4天 17时20分0秒".
		long day = seconds / (24 * 3600);
		long month = 0;
		if (day > 30) {
			month = day / 30;
			day = day % 30;
		}
		long temp = seconds % (24 * 3600);
		long hour = temp / 3600;
		long temp1 = temp % 3600;
		long minute = temp1 / 60;
		long second = temp1 % 60;

		if (month > 0) {
			return month + "月" + day + "天" + " " + hour + "时" + minute
					+ "分" + second + "秒";
		} else if (day > 0) {
			return day + "天" + " " + hour + "时" + minute + "分" + second + "秒";
		} else {
			return hour + "时" + minute + "分" + second + "秒";
		}

	}

	/**
	 * 将指定范围内的字串变成*号
	 */
	public static String maskRange(int begin, int end, String str, char ch) {
		StringBuffer buffer = new StringBuffer();
		char[] array = str.toCharArray();
		for (int i = 0; i < array.length; i++) {
			// Indices in [begin, end) are replaced, and positions outside the string are skipped
			// without error, e.g. maskRange(3, 7, "13812345678", '*') gives "138****5678".
			if (i >= begin && i < end) {
				array[i] = ch;
			}
			buffer.append(array[i]);
		}
		return buffer.toString();
	}

	/** 集合不为null且大小不为0时返回true，否则返回false */
	public static boolean hasItems(List<?> list) {
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}
	
	// 是否包含html标签
	public static boolean containsHtml(String str) {
		boolean flag = false;
		if (!isBlank(str)) {
			// With no "</", tag is -1 and indexOf searches from the start, so any '>' gives true;
			// if "</" exists but no '>' follows it, indexOf returns -1 and the result is false.
			int tag = str.indexOf("</");
			if(tag < str.indexOf('>', tag)){
				flag = true;
			}
		}
		return flag;
	}
	
	// 格式化日期
	public static String formatDay(long timestamp) {
		// Formats in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(timestamp));
	}
	
	/**
	 * bitmap转换为base64编码
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		/**
		 * compress的第一个参数是压缩的格式，可以为JPG，PNG和WEBP。第二个参数：
		 * 这个参数要求填入的是0-100的数字，100代表不压缩，此时将Bitmap的数据写入到了ByteArrayOutputStream中。
		 */
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		/** 将ByteArrayOutputStream中的数据转换成byte数组 */
		byte[] bitmapBytes = baos.toByteArray();
		
		/** 每3个字节，转换成4个ascii码可打印字符。 */
		return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	}
	
	/**
	 * base64编码转bitmap
	 * @param base64
	 * @return
	 */
	public static Bitmap base64ToBitmap(String base64){
		Bitmap bitmap = null;
		// Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
		// returns null when the bytes are not a decodable image.
		byte[] bitmapBytes = Base64.decode(base64, Base64.DEFAULT);
		bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
		return bitmap;
	}
	
	/**
	 * uri转bitmap
	 * @param uri
	 * @param context
	 * @return
	 * @throws FileNotFoundException
	 */
	public static Bitmap uriToBitmap(Uri uri, Context context) throws FileNotFoundException{
		Bitmap bitmap = null;
		// FileNotFoundException from openInputStream propagates to the caller; once opened, the
		// stream is closed in finally even if decoding throws.
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	/**
	 * 格式化时间戳
	 * @param pattern 格式
	 */
	public static String formatTimestamp(long timestamp,String pattern){
		SimpleDateFormat formatter=new SimpleDateFormat(pattern);
		return formatter.format(new Date(timestamp));
	}
	
	/**
	 * 格式化时间戳
	 * @param timestamp
	 * @param pattern  格式
	 */
	public static String formatTimestampString(String timestamp,String pattern){
		// The string must hold a millisecond count; non-numeric text throws NumberFormatException.
		long ts = Long.parseLong(timestamp);
		return formatTimestamp(ts, pattern);
	} 
	
	/**
	 * 返回当前时间戳
	 * @return
	 */
	public static String currentTimestamp(){
		// Produces 14 digits, year through second, in local time, so the strings sort in time
		// order.
		SimpleDateFormat formatter=new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(new Date());
	}
	
	//加载存在的服务器图片
	/**
	 * 从服务器加载网络图片
	 * @return
	 */
	public static Drawable loadDrawable(String path){
		try {
			String url ="http://203.0.113.10:8088/member";
			// The path is appended directly to this fixed base rather than to DataHandler.baseUrl;
			// any failure to open or read returns null.
			InputStream in = new URL(url+ path).openStream();
			try {
				Drawable d = Drawable.createFromStream(in, "src");

				return d;
			} finally {
				in.close();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加载网络图片
	 * @param path
	 * @return
	 */
	public static Bitmap downloadBitmap(String path) {
		Bitmap bitmap = null;
		if(isBlank(path)){
			return bitmap;
		}
		try {
			// Same prefixing rule as toAbsoluteUrl.
			if (!path.startsWith("http")) {
				path = DataHandler.baseUrl + path;
			}
			URL url = new URL(path);
			HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
			httpurlconnection.setRequestMethod("GET");
			httpurlconnection.setConnectTimeout(5000);
			int leng = httpurlconnection.getContentLength();
			System.out.println("Util.getBitmap()leng = " + leng);
			int code = httpurlconnection.getResponseCode();
			System.out.println("Util.getBitmap()path = " + path + " ,responseCode= " + code);
			// For error responses, HttpURLConnection.getInputStream throws IOException, which
			// lands in the catch and yields null; decodeStream also returns null for non-image
			// content.
			InputStream in = httpurlconnection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();

		} catch (IOException e) {
			System.out.println("Util.getBitmap() IOException:" + e.toString());
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	/**
	 * 获取版本号
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 1 if the package lookup fails.
		int versionCode = 1;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Log.info(TAG, "getVersion() versionCode =" + pi.versionCode);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	
	/**
	 * 获取版本名
	 * @param context
	 * @param isVersionName 判断是否是版本名，或版本号
	 * @return
	 */
	public static String getVersionName(Context context,boolean isVersionName) {
		String version = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Log.info(TAG, "getVersion() versionName= " + pi.versionName + " verCode =" + pi.versionCode);
			// When isVersionName is false, the version code is returned as text; a failed lookup
			// returns null.
			version = isVersionName ? 	( pi.versionName) : ("" + pi.versionCode);
		} catch (Exception e) {
			Log.warn(TAG, "getVersion() ex = " + e.getMessage());
			 e.printStackTrace();
		}
		return version;
	}
	
	
	/** 获得APK的包名，版本名，版本号<br/>String[0]=包名，String[1]=版本号Name，String[2]=版本号code */
	public static String[] getApkInfo(Context context, String archiveFilePath) {
		String[] info = null;
		PackageManager pm = context.getPackageManager();
		// Returns null when the archive cannot be parsed; otherwise the order is package name,
		// version name, version code as a string.
		PackageInfo pi = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
		if (pi != null) {
			pm.getApplicationLabel(pi.applicationInfo).toString(); //应用程序名称
			info = new String[]{pi.packageName, pi.versionName, String.valueOf(pi.versionCode)};
		}
		return info;
	}

	/**
	 * 检查已下载的apk是否与服务器版本一致且包名与当前应用相同
	 * @param serverVersion 服务器的版本名，与apk版本名是否相等
	 * @param path 比对apk的路径
	 */
	public static boolean isApkUpToDate(Context context, String serverVersion,String path) {
		boolean flag = true;
		/** 包名 */
		String packageName = context.getPackageName();
		Log.info(TAG, "isAlreadLoadApk() 当前使用的包名: " + packageName);
		/** 当前使用的版本 */
		String currentVersion = getVersionName(context,true);
		Log.info(TAG, "isAlreadLoadApk() 当前使用的版本名: " + currentVersion);

		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		// The result is true only when the archive parses, serverVersion is non-null, and both the
		// archive's version name matches serverVersion and its package matches the running app.
		if (pi != null && serverVersion != null) {
			String apkVersion = pi.versionName;
			Log.info(TAG, "isAlreadLoadApk() 已下载apk的版本名: " + apkVersion);
			Log.info(TAG, "isAlreadLoadApk() 服务器apk的版本名: " + apkVersion);

			/** 与下载的版本号是否相等 */
			if (pi.versionName.equals(serverVersion) && pi.packageName.equals(packageName)) {
				flag = true;
			} else {
				flag = false;
			}

		} else {
			flag = false;
		}

		return flag;
	}
	
	/**
	 * 打印JSON内容
	 * @param jobj
	 * @param key
	 */
	public static void printJson(JSONObject jobj, String key) {
		// Nothing prints unless Log.enabled is set. Nested objects recurse on a reparsed copy;
		// arrays print their length and recurse on element 0 only. Scalar entries are gathered in
		// a TreeSet, so they are logged in key order after the nested output.
		if (Log.enabled && jobj != null) {
			System.out.println(key + " Util.printJson()--------------------------------start");
			Iterator it = jobj.keys();
			Set<String> set = new TreeSet<String>();
			while (it.hasNext()) {
				String firstKey = it.next().toString();
				try {
					String json = jobj.getString(firstKey);
					if (jobj.optJSONObject(firstKey) != null) {
						System.out.println(firstKey + " ============= ");
						printJson(new JSONObject(json), firstKey);
					} else if (jobj.optJSONArray(firstKey) != null) {
						
						/** JSONArray,一般第0个子Json就够看了 */
						String size = jobj.optJSONArray(firstKey).length() + "条";
						System.out.println(firstKey + " ============ " + size);
						printJson(jobj.optJSONArray(firstKey).optJSONObject(0), firstKey);
					} else {
						set.add(firstKey + " == " + json);
					}
				} catch (JSONException e) {
					System.out.println("Util.printJson() ex " + e.getMessage());
					e.printStackTrace();
				}
			}
			for (String str : set) {
				Log.info(key, str); 
			}
			System.out.println(key + " printJson()================================end"); 
		}
	}

	/** 解析JSONArray中的每一个JSONObject,{"一级值"：JSONArray}， JavaBean */
	
	public static <T> List<T> parseJsonArray(JSONArray jarray, T bean) {
		// The bean argument only supplies a class, which must have an accessible no-argument
		// constructor. Any exception ends the loop and returns what was built so far, e.g. a
		// failure on element 3 returns elements 0 to 2.
		if (jarray == null || bean == null) {
			Log.warn(TAG, "parseJSONArray() JSONArray = " + jarray + " ,bean = " + bean);
			return null;
		} else {
			List<T> list = new ArrayList<T>();
			Class class1 = bean.getClass();
			try {
				for (int i = 0; i < jarray.length(); i++) {
					T bean2 = (T) class1.newInstance();
					bean2 = parseJsonInBean(new SafeJsonObject(jarray.getString(i)), bean2);
					list.add(bean2);
				}
			} catch (Exception e) {
				Log.warn("Utils", "parseJSONArray() ex = " + e.getMessage());
				e.printStackTrace();
			}
			return list;
		}
	}
	
	/**
	 * 为指定的bean注入JSON值，具有set方法，优先使用set方法，其次使用bean成员变量
	 * @param json json
	 * @param bean JavaBean
	 * @param <T> Bean 类型
	 */
	public  static <T> T parseJsonInBean(SafeJsonObject json,T bean) {
		if(json == null || bean == null){
			Log.warn(TAG, "parseJsonInBean() json =" + json + " , bean= " +  bean);
			return null;
		}
		
		Class class1 = bean.getClass();
		String name = null;
		List<String> list = new ArrayList<String>();
		try {
			Method[] methodlist = class1.getMethods();
			/** 解析SET方法 */
			for (Method m : methodlist) {
				name = m.getName();
				// A setter name maps to a key by lowercasing its fourth character, e.g. setBalance
				// reads "balance".
				if (name.startsWith("set") && name.length() > 3) {
					/** set方法例如 setBalance(int 1),在JSONObject中根据balance，获取值 */
					name = name.substring(3, 4).toLowerCase(Locale.US) + name.substring(4);
					if (json.has(name) && m.getParameterTypes().length == 1) {
						// Only String, int/Integer and double/Double parameters are handled.
						// isInstance cannot match a primitive class, hence the extra == int.class
						// and == double.class checks; other types are skipped.
						if (m.getParameterTypes()[0].isInstance("")) {
							m.invoke(bean, json.getString(name));
						} else if (m.getParameterTypes()[0].isInstance(0) || m.getParameterTypes()[0] == int.class) {
							m.invoke(bean, json.getInt(name));
						} else if (m.getParameterTypes()[0].isInstance(0.0) || m.getParameterTypes()[0] == double.class) {
							m.invoke(bean, json.getDouble(name));
						}
					}
					// Every setter name is recorded even when the JSON lacks the key or the type
					// is skipped, so the field pass never touches a field that has a matching
					// setter.
					list.add(name);
				}
			}
			Field[] fields = class1.getFields();
			// Public fields, including inherited ones, are visited only when their count differs
			// from the number of setters found.
			if (list.size() != fields.length) {
				for (Field field : fields) {
					name = field.getName();
					if (!list.contains(name)) {
						field.setAccessible(true);
						if (json.has(name)) {
							if (field.getType().isInstance("")) {
								field.set(bean, json.getString(name));
							} else if (field.getType().isInstance(0) || field.getType() == int.class) {
								field.set(bean, json.optInt(name));
							} else if (field.getType().isInstance(0.0) || field.getType() == double.class) {
								field.set(bean, json.optDouble(name));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception stops the remaining assignments; the partly filled bean is still
			// returned, and name holds the key being handled.
			Log.warn(TAG, "parseJsonInBean() 异常属性：" + name);
			Log.warn(TAG, "parseJsonInBean() ex = " + e.getMessage());
			 e.printStackTrace();
		}

		return bean;
	}

	/**
	 * 解析双精度字符串为数字,若存在空格,逗号会删除,非双精度字符串返回0
	 * @param str 待解析的数值
	 */
	public static double parseDoubleSafe(String str) {
		// Commas and spaces are stripped before the check, e.g. "1,234.5" gives 1234.5 and "abc"
		// gives 0.0.
		if (!AppUtils.isBlank(str) && NumberUtils.isNumber(str.replace(",", "").replace(" ", ""))) {
			return Double.parseDouble(str.replace(",", "").replace(" ", ""));
		} else {
			return 0.0;
		}
	}
	
	/**
	 * 解析整数字符串为数字,若存在空格,逗号会删除,非整数字符串返回0
	 * @param number 待解析的数值
	 */
	public static int parseIntSafe(String number) {
		// The cast truncates toward zero, e.g. "12.9" gives 12 and "-3.7" gives -3; values beyond
		// the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
		return (int) AppUtils.parseDoubleSafe(number);
	}

	/** 空返回0 */
	public static double parseDoubleOrZero(String number) {
		// Same stripping and fallback as parseDoubleSafe, written as a default value that is
		// overwritten only on a valid number.
		double d = 0.0;
		if (!AppUtils.isBlank(number)) {
			number = number.replace(",", "").replace(" ", "");
			if (NumberUtils.isNumber(number)) {
				d = Double.parseDouble(number);
			}
		}
		return d;
	}

	/** 空返回0 */
	public static int parseIntOrZero(String number) {
		return (int) AppUtils.parseDoubleOrZero(number);
	}
	/**
	 *  流的拷贝
	 * @param in
	 * @param out
	 */
	public static void copyStream(InputStream in, OutputStream out) {
		try {
			// Copies in 1024-byte chunks until end of stream. Neither stream is closed here, and
			// errors are printed and swallowed, so the output may hold a partial copy.
			byte[] bytes = new byte[1024];
			int len = -1;
			while ((len = in.read(bytes, 0, 1024)) != -1) {
				out.write(bytes,0,len);
			}
		} catch (Exception e) {
			System.out.println("Utils.CopyStream()ex = " + e.getMessage());
			e.printStackTrace();
		} 
		
	}
	
	 /**
     * 查询城市
     * @param cityID 城市Id
     */
    public static String lookupCity(Context context ,String cityID){
    	if(!isBlank(cityID)){
    		String jsonStr = readRawResource(context, R.raw.citys);
        	// The resource is read as one string of comma-separated "id:name" entries. The first
        	// entry whose trimmed id equals the trimmed cityID wins, and its name is returned
        	// untrimmed. A matching entry must contain a colon.
        	String[] names = jsonStr.split(",");
    		for (int i = 0; i < names.length; i++) {
    			String[] split = names[i].split(":");
    			String string = split[0].trim();
    			if(string.equals(cityID.trim())){
    				return split[1];
    			}
    		}
    		return "";
    	}else{
    		return "";
    	}
    }
    
    
    
    /**
     * 查询行政区域
     * @param provinceId 行政区域Id
     */
    public static String lookupProvince(Context context,String provinceId){
    	if(!isBlank(provinceId)){
    		String jsonStr = readRawResource(context, R.raw.provins);
        	String[] names  = jsonStr.split(",");
    		for (int i = 0; i < names.length; i++) {
    			String[] split = names[i].split(":");
    			String string = split[0].trim();
    			if(string.equals(provinceId.trim())){
    				return split[1];
    			}
    		}
    		// Unlike lookupCity, an unmatched id returns a single space, while blank input still
    		// returns "".
    		return " ";
    	}else{
    		return "";
    	}
    }
    
    
    /**
     * 读取本地的raw文件
     * @param context 上下文
     * @param rid 资源id
     */
	public static String readRawResource(Context context ,int rid){
    	String jsonStr = new String();
    	try {
            InputStream inputStream = context.getResources().openRawResource(rid);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            try {
            String line;

            // Lines are joined without separators, so line breaks vanish and an entry split across
            // lines joins directly.
            while ((line = bufferedReader.readLine()) != null)
                jsonStr += line;
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e) {
        	 // Toast.makeText needs a thread with a Looper, so this error path expects the main
        	 // thread.
        	 Toast.makeText(context, "解析本地数据出错", Toast.LENGTH_SHORT).show();
             e.printStackTrace();
        }
    	//把最后的空格去掉
    	return jsonStr.trim();
    }
	
    /**
     * 获取电话唯一标识
     * @param context
     */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}
	
	 /**
     * 去掉字符串中的指定字符
     * @param str 原字符串
     * @param str2 需要去掉的字符
     */
	public static String removeChars(String str, String str2){
	  // str2 is placed inside a regex character class, so each of its characters is removed on its
	  // own, e.g. removeChars(" a-b,c ", ",-") gives "abc" after trimming; characters such as ']',
	  // '^' or '\' keep their regex meaning.
	  String description = str.replaceAll("["+str2+"]","");
	  return description.trim();
	 
	}
	
	/**
	 * 去除Html标签
	 * @param str
	 */
	public static String stripHtmlTags(String str){
		// The lazy match removes each tag up to the nearest '>'; '.' does not match line breaks,
		// so a tag spanning lines stays.
		String description = str.replaceAll("<.*?>","");
		 return description;
	}
	
	/**
	 * 保存字符串到文件 /mnt/sdcard/myImage/image.txt
	 * @param fileName 未使用
	 * @param str 字符串
	 */
	public static void saveStringToFile(String fileName, String str){
		try {
			// The parent directory must already exist, or createNewFile throws; existing content
			// is overwritten, and the text is encoded in the platform default charset.
			File file = new File("/mnt/sdcard/myImage/image.txt");
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes());
			byte[] b = new byte[2024];
			int len = 0;
			while((len=bais.read(b))!=-1){
				fos.write(b,0,len);
			}
			bais.close();
			fos.close();
		} catch (Exception e) {
			Log.warn(TAG, "saveString() ex = " + e.getMessage());
			 e.printStackTrace();
		} 
	}
	
	/**
	 * 格式化字符转换为正常的数值
	 * @param str 需要转换的浮点形式(5E-5)
	 */
	public static String formatPlainNumber(String str){
		double value = AppUtils.parseDoubleSafe(str);
		 // Unparsable input becomes "0.0". BigDecimal.valueOf goes through Double.toString, so
		 // "5E-5" gives "0.000050", but values below about 1E-6 still print in exponent form, e.g.
		 // "1E-10" gives "1.0E-10".
		 BigDecimal decimal =  BigDecimal.valueOf(value);
		 return decimal.toString();
	}
	
	/**
	 * @param string 时间字符串，包含"time"时按JSON解析其time字段
	 * @param formatStr 通过传递的格式，转化成毫秒值
	 * @return
	 */
	public static long parseTimeMillis(String string, String formatStr) {
		long millsecond = 0L;
		try {
			// Any text containing "time" is parsed as a JSON object with a long "time" field;
			// otherwise the pattern applies. Every failure, including null input, returns 0.
			if(string.contains("time")){
				JSONObject jsonObject = new JSONObject(string);
				millsecond = jsonObject.getLong("time");
			}else{
				SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
				Date date = sdf.parse(string);
				millsecond = date.getTime();
			}
		} catch (Exception e) {
			Log.warn(TAG, "getMillieconds() ex = " + e.getMessage());
		}
		return millsecond;
	}
	
	/**
	 * 解析map，将map中的内容，如果为空字符串，替换成"null"
	 */
	public static String mapToString(Map<String, String> map){
		// Rewrites blank values in the caller's map in place. Replacing values of existing keys
		// does not change the map's structure, so the keySet iteration continues; the output
		// follows Map.toString, e.g. {a=null, b=1}.
		for(String key : map.keySet()){
			if(AppUtils.isBlank(map.get(key))){
				map.put(key, "null");
			}
		}
		return map.toString();
	}
	
	/**
	 * 屏蔽电话号码中间的四位
	 * @param str 手机号码
	 * @return
	 */
	public static String maskPhone(String str){
		if(str==null || str.equals("")){
			return "";
		}
		
		// Characters 3 to 6 are replaced, e.g. "13812345678" gives "138****5678" and "12345678"
		// gives "123****8"; seven or fewer characters are returned unchanged.
		if(str.length()>7){
			return str.substring(0, 3) + "****" +  str.substring(7);
		}
		return str;
	}
	/**
	 * 屏蔽邮箱中的名字
	 * @param str 邮箱号码 ，邮箱中必须包含 "@"
	 * @return 返回屏蔽后的邮箱号码
	 */
	public static String maskEmail(String str){
		if(str==null || str.equals("")){
			return "";
		}
		// Everything before the first '@' becomes five asterisks; a string without '@' gives "".
		int index = str.indexOf("@");
		if(index!=-1){
			return "*****" + str.substring(str.indexOf("@"));
		}
		return "";
	}
	/**
	 * 屏蔽18位身份证号码的前十四位，其他长度返回空字符串
	 * @param str 身份证号码
	 * @return 返回屏蔽后的身份证号码
	 */
	public static String maskIdNumber(String str){
		if(str==null || str.equals("")){
			return "";
		}
		int length = str.length();
		// Only an input of exactly 18 characters is masked, keeping the last four after 14
		// asterisks; any other length gives "" rather than the input.
		if(length == 18){
			return "**************" + str.substring(length-4);
		}
		return "";
	}
	
}
