/*
 * Builds the JSON bill that goes with a payment request, keyed by an operation type code. The code
 * selects two callback URLs and a description: 1, 8 and 13 each have their own, and any other code
 * gets defaults. A nested remark object is serialised and stored as a string field, so readers of
 * the bill see it as text, not as an object. On any exception the stack trace is printed and the
 * method returns null.
 */
package com.quanotix.payment;

import org.json.JSONObject;

public class BillJsonBuilder {

	public static JSONObject buildRequest(String merBillol, int type, String memberId) {
		JSONObject billJson = null;
		try {
			// 构造商户号remark
			JSONObject remark = new JSONObject();
			remark.put("pS2SUrl", serverUrlFor(type));
			remark.put("type", "" + type);
			// String concatenation turns a null memberId into the text "null" instead of dropping
			// the field.
			remark.put("memberId", "" + memberId);
			remark.put("pMerBillNo", merBillol);
			remark.put("platformId", "1");
			remark.put("pMemo1", "pMemo1");
			remark.put("domain", "172.16.6.109");
			remark.put("pWebUrl", webUrlFor(type));
			remark.put("pMemo2", "pMemo2");
			remark.put("pMemo3", "pMemo3");
			
			String remarkStr = remark.toString();
			// 构造账单json串
			billJson = new JSONObject();
			billJson.put("memberId", "" + memberId);
			billJson.put("type", "" + type);
			billJson.put("platformId", "1");
			billJson.put("serialNumber", merBillol);
			// JSONObject.put with a null value removes the key, so frontUrl and backgroundUrl do
			// not appear in the output.
			billJson.put ("frontUrl",null);
			billJson.put("backgroundUrl",null);
			billJson.put("remark", remarkStr);
			// 描述
			if (type == 1) {
				// Type 1, 8 and 13 each get their own description; any other code falls through to
				// the default in the last branch.
				billJson.put("descrption", "开户");
			} else if (type == 8) {
				billJson.put("descrption", "充值");
			} else if (type == 13) {
				billJson.put("descrption", "提现");
			} else {
				billJson.put("descrption", "默认操作");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Resetting to null means a failure never returns a half-built object.
			billJson = null;
		}
		return billJson;
	}
	
	private static String webUrlFor(int reqType) {
		// The default equals the type-1 URL, so any code other than 8 or 13, for example 5, gets
		// the createAcctCBSys address.
		String pWebUrl = "https://www.lending.example/cqrj/front/PaymentAction/createAcctCBSys";
		if (reqType == 1) {
			pWebUrl = "https://www.lending.example/cqrj/front/PaymentAction/createAcctCBSys";
		} else if (reqType == 8) {
			pWebUrl = "https://www.lending.example/cqrj/front/PaymentAction/doDpTradeCBSys";
		} else if (reqType == 13) {
			pWebUrl = "https://www.lending.example/cqrj/front/PaymentAction/doDwTradeCBSys";
		}
		return pWebUrl;
	}
	
	private static String serverUrlFor(int reqType) {
		// Same selection as webUrlFor but without the Sys suffix; for example, type 8 gives
		// doDpTradeCB.
		String pS2SUrl = "https://www.lending.example/cqrj/front/PaymentAction/createAcctCB";
		if (reqType == 1) {
			pS2SUrl = "https://www.lending.example/cqrj/front/PaymentAction/createAcctCB";
		} else if (reqType == 8) {
			pS2SUrl = "https://www.lending.example/cqrj/front/PaymentAction/doDpTradeCB";
		} else if (reqType == 13) {
			pS2SUrl = "https://www.lending.example/cqrj/front/PaymentAction/doDwTradeCB";
		}
		return pS2SUrl;
	}
	
}
