/*
 * Static checks for phone and password input, both returning false for null, plus a display
 * formatter for phone numbers.
 */
package com.quanotix.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {

	/** 大陆11位手机号 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 登录密码：6-16位字母或数字 */
	private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isValidPassword(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	/**
	 * 手机号放大显示，按 3-4-4 分组，例如 "13812345678" 为 "138 1234 5678"
	 */
	public static String formatPhoneNumber(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			// Spaces go before indexes 3 and 7 whatever the length, so "13812" becomes "138 12";
			// str must not be null.
			if (i == 3 || i == 7) {
				sb.append(' ');
			}
			sb.append(str.charAt(i));
		}
		return sb.toString();
	}
}
