/*
 * Builds paired request strings for four payment operations: an XML request from XmlBuilder and a
 * JSON bill from BillJsonBuilder. Each method fills a field map, takes a request number from
 * RequestNoGenerator for its type code, and reuses that number as the bill's serial so the two
 * strings match. The result is a two-element array with the XML first and the bill second. Because
 * the map is a HashMap, the XML element order is not fixed.
 */
package com.quanotix.payment;

import com.privorix.app.bean.User;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequests {

	public static String[] openAccountRequest(User user) {
		// 1.开户
		Map<String, String> openAccountEntities = new HashMap<String, String>();
		openAccountEntities.put("platformUserNo", user.getUserId());
		openAccountEntities.put("requestNo",
				RequestNoGenerator.generate(1));
		openAccountEntities.put("realName", user.realName);
		openAccountEntities.put("idCardType", "G2_IDCARD");
		openAccountEntities.put("idCardNo", user.idNo);
		// Only nickName is skipped when null; the other user fields are put even when null, and
		// XmlBuilder then writes them as the text null.
		if (user.getNickName() != null) {
			openAccountEntities.put("nickName", user.getNickName());
		}
		openAccountEntities.put("mobile", user.mobile);
		openAccountEntities.put("email", user.getEmail());
		openAccountEntities.put("callbackUrl", "https://www.lending.example/spay/yee/callBack/");
		openAccountEntities.put("notifyUrl", "https://www.lending.example/spay/yee/notifys");
		String xmlOpenAcct = XmlBuilder.toXml(openAccountEntities);
		// The request number is read back from the map so the bill's serialNumber equals the XML
		// requestNo.
		String billOpenAcct = BillJsonBuilder.buildRequest(openAccountEntities.get("requestNo"), 1, 
				user.getUserId()).toString();
		return new String[] { xmlOpenAcct, billOpenAcct };
	}
	
	public static String[] rechargeRequest(String platformUserNo, double amount) {
		// 2.充值
		Map<String, String> rechargeEntities = new HashMap<String, String>();
		rechargeEntities.put("platformUserNo", platformUserNo);
		rechargeEntities.put("requestNo",
				RequestNoGenerator.generate(8));
		// Concatenating a double uses Double.toString, so 100 becomes "100.0" and 10000000 becomes
		// "1.0E7".
		rechargeEntities.put("amount", "" + amount);
		rechargeEntities.put("feeMode", "PLATFORM");
		rechargeEntities.put("callbackUrl", "https://www.lending.example/spay/yee/callBack/");
		rechargeEntities.put("notifyUrl", "https://www.lending.example/spay/yee/notifys");
		String xmlRecharge = XmlBuilder.toXml(rechargeEntities);
		String billRecharge = BillJsonBuilder.buildRequest(rechargeEntities.get(
				"requestNo"), 8, platformUserNo).toString();
		return new String[] { xmlRecharge, billRecharge };
	}
	
	public static String[] withdrawRequest(String platformUserNo, double amount) {
		// 3.提现
		Map<String, String> withdrawEntities = new HashMap<String, String>();
		withdrawEntities.put("platformUserNo", platformUserNo);
		withdrawEntities.put("requestNo", RequestNoGenerator.generate(13));
		// A zero amount leaves out the amount element entirely instead of sending 0.0.
		if (amount != 0) {
			withdrawEntities.put("amount", amount + "");
		}
		withdrawEntities.put("feeMode", "PLATFORM");
		withdrawEntities.put("callbackUrl", "https://www.lending.example/spay/yee/callBack/");
		withdrawEntities.put("notifyUrl", "https://www.lending.example/spay/yee/notifys");
		String xmlWithdraw = XmlBuilder.toXml(withdrawEntities);
		String billWithdraw = BillJsonBuilder.buildRequest(withdrawEntities.get("requestNo"),
						13, platformUserNo).toString();
		return new String[] { xmlWithdraw, billWithdraw };
	}
	
	public static String[] transferRequest(String platformUserNo, double amount) {
		// 4.转账
		Map<String, String> transferEntities = new HashMap<String, String>();
		transferEntities.put("platformUserNo", platformUserNo);
		// Uses type code 13, the same as withdrawRequest, so the bill carries the withdrawal URLs
		// and description.
		transferEntities.put("requestNo", RequestNoGenerator.generate(13));
		if (amount != 0) {
			transferEntities.put("amount", amount + "");
		}
		transferEntities.put("feeMode", "PLATFORM");
		transferEntities.put("callbackUrl", "https://www.lending.example/spay/yee/callBack/");
		transferEntities.put("notifyUrl", "https://www.lending.example/spay/yee/notifys");
		String xmlTransfer = XmlBuilder.toXml(transferEntities);
		String billTransfer = BillJsonBuilder.buildRequest(transferEntities.get("requestNo"),
						13, platformUserNo).toString();
		return new String[] { xmlTransfer, billTransfer };
	}
}
