/*
 * Builds a gateway request URL from a base address, a gateway key and a parameter map. buildUrl
 * writes the parameters sorted by name and URL-encoded, then appends a signature computed by sign.
 * sign sorts the parameters again, skips any existing signature parameter, and hashes the raw,
 * unencoded values followed by the key.
 */
package com.allator.sms;

import com.allator.crypto.CryptoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网关请求URL：参数按名排序并URL编码，末尾附加用网关密钥算出的签名参数。
 */
public class GatewayUrlBuilder {
	/** 签名参数名 */
	public static final String SIGN_PARAM = "gatewaySign";

	public static String buildUrl(String apiUrl, String key, Map<String, String> params)
			throws UnsupportedEncodingException {
		// TreeMap sorts keys in natural String order, so "amount" comes before "user" in both the
		// URL and the signed text.
		Map<String, String> sorted = new TreeMap<String, String>(params);
		StringBuilder url = new StringBuilder(apiUrl).append('?');
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			url.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
		}
		// The signature goes last without encoding, after the trailing '&' left by the loop, and
		// is computed from the unencoded values.
		url.append(SIGN_PARAM).append('=').append(sign(sorted, key));
		return url.toString();
	}

	/** 签名 = md5("k1=v1&k2=v2&...&key=网关密钥")，参数按名排序，不含签名参数本身 */
	public static String sign(Map<String, String> params, String key) {
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!SIGN_PARAM.equals(entry.getKey()))
				plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		// The key is the final pair, so parameters a=1 and b=2 give "a=1&b=2&key=K" before
		// hashing.
		plain.append("key=").append(key);
		return CryptoUtil.md5(plain.toString(), "UTF-8");
	}
}
