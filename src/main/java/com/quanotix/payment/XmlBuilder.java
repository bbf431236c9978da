/*
 * Turns a string map into a flat XML request under a fixed root element, one child element per
 * entry, named by its key. Values have &, < and > escaped; keys are written as given.
 */
package com.quanotix.payment;

import com.quanotix.utils.Log;

import java.util.Map;
import java.util.Set;

public class XmlBuilder {
	private static final String logTag = XmlBuilder.class.getSimpleName();

	public static String encrypt(String plainMsg) {
		return null;
	}

	public static String sign(String bizType, String encryptMsg,
			String platformNo, String requestNo, String digest) {
		return null;
	}

	public static String toXml(Map<String, String> entityMap) {
		StringBuilder xml = new StringBuilder("");
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<request platformNo=\"YOUR_PLATFORM_NO\">");
		try {
			Set<String> entityKeys = entityMap.keySet();
			for (String key : entityKeys) {
				String value = entityMap.get(key);
				// Null or empty values are only logged; the element is still written, and a null
				// value shows up as the text null through concatenation.
				if (value == null || value.equals("")) {
					Log.warn(logTag, "mapToXml() 参数" + key + "为null!");
				}
				xml.append("<" + key + ">" + escapeXml(value) + "</" + key + ">");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		xml.append("</request>");
		return xml.toString();
	}

	// Escapes markup characters so a value cannot alter the XML structure
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Replacing & first keeps the later entities from being escaped twice, so "<" becomes
		// "&lt;" and not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
