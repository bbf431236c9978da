/*
 * Central constants for client identity, server bases and payment callback addresses. Most
 * addresses derive from siteRoot: spayBase, the two yee bases and paymentActionBase append fixed
 * paths, and each entry of CbUrls and CbSysUrls appends an action name to paymentActionBase, so
 * changing siteRoot moves all of them together. memberApiBase and bhaWirelessApiBase are written
 * out in full and do not follow siteRoot.
 */
package com.privorix.app.config;

public class ApiUrls {
	
	/**
	 * Platform identity as text, with platformCode holding its code in string form.
	 */
	public static final String platformName = "android";
	
	public static final String platformCode = "1";
	
	/**
	 * Base for spayBase, the yee bases and paymentActionBase; each derived constant is fixed when
	 * the class initialises.
	 */
	public static final String siteRoot = "https://www.lendingsite.example";
	
	public static final String merchantId = "YOUR_MERCHANT_ID";
	
	public static final String memberApiBase = "http://203.0.113.10:8088/member";
	
	/**
	 * Repeats memberApiBase's value with the bhawireless segment and a trailing slash rather than
	 * deriving from it, so changing the host in one leaves the other as it was.
	 */
	public static final String bhaWirelessApiBase = "http://203.0.113.10:8088/member/bhawireless/";
	
	public static final String spayBase = siteRoot + "/spay";
	
	/**
	 * yeeCallbackBase ends in a slash ready for an appended name; yeeNotifyBase does not.
	 */
	public static final String yeeCallbackBase = siteRoot + "/spay/yee/callBack/";
	
	public static final String yeeNotifyBase = siteRoot + "/spay/yee/notifys";
	
	/**
	 * Ends in a slash, so the action names in CbUrls and CbSysUrls are appended with no separator;
	 * dropping it would merge the last path segment into every action name.
	 */
	public static final String paymentActionBase = siteRoot + "/cqrj/front/PaymentAction/";
	
	//同步跳转，开户
	public static final String toRegisterPath = "toRegister";
	//同步跳转，充值
	public static final String toRechargePath = "toRecharge";
	//同步跳转，提现
	public static final String toWithdrawPath = "toWithdraw";
	//同步跳转，交易页面
	public static String toCpTransactionPath = "toCpTransaction";
	
	//交易类型
	public static String[] transactionTypes = {"TENDER", "REPAYMENT", "CREDIT_ASSIGNMENT"};
	
	/**
	 * Callback addresses, one per payment action, each ending in the action name plus "CB"; these
	 * 20 entries match CbSysUrls entry for entry, apart from the two extra actions there.
	 */
	public static class CbUrls {
		// 创建账户
		public static final String createAcctUrl = paymentActionBase +"createAcctCB";
		// 标的登记及变更
		public static final String registerSubjectUrl = paymentActionBase + "registerSubjectCB";
		// 满标放款记账之债权登记
		public static final String registerCreditorUrl = paymentActionBase + "registerCreditorCB";
		//垫   偿机构资金归集及担保品解押
		public static final String registerGuarantorUrl = paymentActionBase + "registerGuarantorCB";
		// 债权转让登记
		public static final String registerCretansferUrl = paymentActionBase + "registerCretansferCB";
		// 自动投标协议签约
		public static final String autoNewSigningUrl = paymentActionBase + "autoNewSigningCB";
		// 自动还款协议签约
		public static final String repaymentSigningUrl = paymentActionBase + "repaymentSigningCB";
		// 网银支付接口
		public static final String doDpTradeUrl = paymentActionBase + "doDpTradeCB";
		//转账
		public static final String transferUrl = paymentActionBase + "transferCB";
		//还款
		public static final String repaymentNewTradeUrl = paymentActionBase + "repaymentNewTradeCB";
		// 冻结金额解冻接口
		public static final String guaranteeUnfreezeUrl = paymentActionBase + "guaranteeUnfreezeCB";
		// 会员账户提现接口
		public static final String doDwTradeUrl = paymentActionBase + "doDwTradeCB";
		// 查询个人账户余额
		public static final String queryForAccBalanceUrl = paymentActionBase + "queryForAccBalanceCB";
		// 查询银行列表
		public static final String getBankListUrl = paymentActionBase + "getBankListCB";
		// 查询用户个人信息
		public static final String queryMerUserInfoUrl = paymentActionBase + "queryMerUserInfoCB";
		// 商户用户账户划款到会员用户账户
		public static final String transferUserToMerUrl = paymentActionBase + "transferUserToMerCB";
		// 会员用户账户划款到商户用户账户
		public static final String transferMerToUserUrl = paymentActionBase + "transferMerToUserCB";
		// 解冻投标接口
		public static final String unfreezeInvestAmountUrl = paymentActionBase + "unfreezeInvestAmountCB";
		// 解绑银行卡
		public static final String unBoundBankCardUrl = paymentActionBase + "unBoundBankCardCB";
		// 绑定银行卡接口
		public static final String boundBankCardUrl = paymentActionBase + "boundBankCardCB";
	}

	/**
	 * Same actions as CbUrls with a "CBSys" suffix instead of "CB", plus compensateSysUrl and
	 * offlineRepaymentSysUrl, which have no CbUrls counterpart, for 22 entries in all.
	 */
	public static class CbSysUrls {
		// 创建账户
		public static final String createAcctSysUrl = paymentActionBase +"createAcctCBSys";
		// 标的登记及变更
		public static final String registerSubjectSysUrl = paymentActionBase + "registerSubjectCBSys";
		// 满标放款记账之债权登记
		public static final String registerCreditorSysUrl = paymentActionBase + "registerCreditorCBSys";
		//垫   偿机构资金归集及担保品解押
		public static final String registerGuarantorSysUrl = paymentActionBase + "registerGuarantorCBSys";
		// 债权转让登记
		public static final String registerCretansferSysUrl = paymentActionBase + "registerCretansferCBSys";
		// 自动投标协议签约
		public static final String autoNewSigningSysUrl = paymentActionBase + "autoNewSigningCBSys";
		// 自动还款协议签约
		public static final String repaymentSigningSysUrl = paymentActionBase + "repaymentSigningCBSys";
		// 网银支付接口
		public static final String doDpTradeSysUrl = paymentActionBase + "doDpTradeCBSys";
		//转账
		public static final String transferSysUrl = paymentActionBase + "transferCBSys";
		//垫付
		public static final String compensateSysUrl = paymentActionBase + "compensateCBSys";
		//线下还款
		public static final String offlineRepaymentSysUrl = paymentActionBase + "offlineRepaymentCBSys";
		//还款
		public static final String repaymentNewTradeSysUrl = paymentActionBase + "repaymentNewTradeCBSys";
		//担保解冻
		public static final String guaranteeUnfreezeSysUrl = paymentActionBase + "guaranteeUnfreezeCBSys";
		// 会员账户提现接口
		public static final String doDwTradeSysUrl = paymentActionBase + "doDwTradeCBSys";
		// 查询个人账户余额
		public static final String queryForAccBalanceSysUrl = paymentActionBase + "queryForAccBalanceCBSys";
		// 查询银行列表
		public static final String getBankListSysUrl = paymentActionBase + "getBankListCBSys";
		// 查询用户个人信息
		public static final String queryMerUserInfoSysUrl = paymentActionBase + "queryMerUserInfoCBSys";
		// 商户用户账户划款到会员用户账户
		public static final String transferUserToMerSysUrl = paymentActionBase + "transferUserToMerCBSys";
		// 会员用户账户划款到商户用户账户
		public static final String transferMerToUserSysUrl = paymentActionBase + "transferMerToUserCBSys";
		// 解冻投标接口
		public static final String unfreezeInvestAmountSysUrl = paymentActionBase + "unfreezeInvestAmountCBSys";
		// 解绑银行卡
		public static final String unBoundBankCardSysUrl = paymentActionBase + "unBoundBankCardCBSys";
		// 绑定银行卡接口
		public static final String boundBankCardSysUrl = paymentActionBase + "boundBankCardCBSys";
	}

}
