/*
 * Holds process-wide license flags in static fields. install saves a license string through
 * ConfigLoader and parses it, and each getter reloads the saved string the first time any of them
 * runs. parseLicense decrypts the code, splits it on ';', and sets the authorization flag and five
 * feature flags only when the expiry date lies in the future; any other outcome leaves them all
 * false. The flags are static and parsed with a single request, so they apply to every later
 * request until the next parse.
 */
package com.allator.crypto;

import com.allator.Convert;
import com.allator.config.loader.ConfigLoader;
import com.allator.web.ParamDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class LicenseManager {

	private static final String licenseClassName="com.allator.security.License";
	private static Boolean loaded=false;
	private static Boolean authorized=false;
	private static Boolean featureOne=false;
	private static Boolean featureTwo=false;
	private static Boolean featureThree=false;
	private static Boolean featureFour=false;
	private static Boolean featureFive=false;
	
	public static void install(HttpServletRequest request, String licenseCode) throws UnsupportedEncodingException {
		ConfigLoader objConfig=new ConfigLoader();
		objConfig.set(licenseClassName, licenseCode);
		parseLicense(request, licenseCode);
	}
	
	/**
	 * 读取已保存的许可证并重新解析
	 */
	private static void reload(HttpServletRequest request) throws UnsupportedEncodingException {
		String licenseCode;
		ConfigLoader objConfig=new ConfigLoader();
		licenseCode=objConfig.get(licenseClassName);
		parseLicense(request, licenseCode);		
	}
	
	/**
	 * 许可证明文格式: 到期日;授权列表(逗号分隔);五个功能开关(1为开启)
	 */
	public static void parseLicense(HttpServletRequest request, String licenseCode) {
		// loaded is set before decryption, so a failed parse also counts as loaded and the getters
		// do not retry it.
		loaded = true;
		// All flags are reset first, so every early exit leaves them false.
		LicenseManager.authorized = false;
		LicenseManager.featureOne = false;
		LicenseManager.featureTwo = false;
		LicenseManager.featureThree = false;
		LicenseManager.featureFour = false;
		LicenseManager.featureFive = false;
		
		String plain;
		try {
			plain = CryptoUtil.decrypt(licenseCode, "LICENSE_KEY_PLACEHOLDER");
		} catch (Exception e) {
			return;
		}
		
		if(!plain.isEmpty()) {
			String[] segments;
			// split drops trailing empty strings, so a code ending in ";" with an empty last flag
			// yields 6 segments and is rejected below.
			segments=plain.split(";");
			
			if(segments!=null && segments.length>=7) {
				Date expires;
				expires=Convert.strToDate(segments[0], new Date());
				
				if(expires.compareTo(new Date())>0) {
					// The partner id comes from this request only, and the result is then shared
					// by all callers.
					String partnerId=ParamDecoder.getValue(request);

					// The commas around both sides force a whole-entry match. For the list
					// "a1,b2", "a1" matches but "a" does not.
					LicenseManager.authorized=("," + segments[1] + ",").contains("," + partnerId + ",");
					LicenseManager.featureOne=segments[2].equals("1");
					LicenseManager.featureTwo=segments[3].equals("1");
					LicenseManager.featureThree=segments[4].equals("1");
					LicenseManager.featureFour=segments[5].equals("1");
					LicenseManager.featureFive=segments[6].equals("1");
				}
			}
		}
	}
	
	/**
	 * The request is used only when nothing has been loaded yet.
	 */
	public static Boolean getAuthorized(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return authorized;
	}
	
	public static Boolean getFeatureOne(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return featureOne;
	}

	public static Boolean getFeatureTwo(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return featureTwo;
	}

	public static Boolean getFeatureThree(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return featureThree;
	}
	
	public static Boolean getFeatureFour(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return featureFour;
	}
	
	public static Boolean getFeatureFive(HttpServletRequest request) throws UnsupportedEncodingException {
		if(!loaded) {
			reload(request);
		}
		
		return featureFive;
	}
}
