/*
 * Joins the type as two zero-padded digits, the current time to the millisecond, and a counter
 * shared by all callers taken modulo 10000 as four digits; type 3 with counter 12 starts "03" and
 * ends "0012".
 */
package com.quanotix.payment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** 生成网关请求流水号：业务类型 + yyyyMMddHHmmssSSS + 4位序号 */
class RequestNoGenerator {
	private static final AtomicInteger sequence = new AtomicInteger();

	static String generate(int type) {
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
		return String.format(Locale.CHINA, "%02d%s%04d", type, time, sequence.incrementAndGet() % 10000);
	}
}
