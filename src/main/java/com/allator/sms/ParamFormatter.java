/*
 * Renders a parameter map to a string, using a caller-supplied StringBuilder.
 */
package com.allator.sms;

import java.util.Map;

public interface ParamFormatter {
	public String format(Map<String,String> params,StringBuilder paramsBuilder) throws RuntimeException;
}
