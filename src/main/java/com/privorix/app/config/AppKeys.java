/*
 * Shared key names and numeric codes for passing data between screens and naming a login
 * broadcast. Sender and receiver must use the same constant, since the strings are matched exactly
 * and several differ from the constant name: for example, auctioneerKey is "auctionner" and
 * highPriceKey is "hPrice". Every member is static final, so nothing here changes at runtime.
 */
package com.privorix.app.config;

/**
 * 客户端Key键值规范类
 */

public class AppKeys {

	/**
	 * 我要赚钱页 获取邀请链接的Key
	 */
	public static final String inviteLinkKey = "inviteLink";
	/**
	 * 我要赚钱页 获取邀请好评的Key
	 */
	public static final String inviteTipKey = "inviteTip";
	/**
	 * 我要赚钱页 获取邀请好评奖励信息的Key
	 */
	public static final String inviteRewardMsgKey = "inviteRewardMsg";
	/**
	 * 账户页-我的资产-投资记录/回款计划中借款列表item点击进入详情页传递的借款id键名
	 */
	public static final String borrowIdKey = "borrowId";
	/**
	 * 债权转让 详情页面传递的 债权转让id
	 */
	public static final String debtIdKey = "debtId";
	/**
	 * 竞拍相关页面传递的 转让价格
	 */
	public static final String debtSumKey = "debtSum";
	/**
	 * 竞拍记录页面传递的 竞拍者
	 */
	public static final String auctioneerKey = "auctionner";
	/**
	 * 开户相关 开户成功页面传递 债权转让标题
	 */
	public static final String debtTitleKey = "debtTitle";
	/**
	 * 开户相关，竞拍相关页面传递 最高竞拍价格
	 */
	public static final String highPriceKey = "hPrice";
	/**
	 * 开户相关 挂牌详情页面传递 基础价格
	 */
	public static final String basePriceKey = "bPrice";
	/**
	 * 债券超市搜索Key
	 */
	public static final String searchBeanKey = "搜索Bean";
	/**
	 * 网银信托路径
	 */
	public static final String wyxtPath = "/wyxt";

	/**
	 * Each code's value equals the number in its name.
	 */
	public static final int codeZero = 0;
	public static final int codeOne = 1;
	public static final int codeThree = 3;
	public static final int codeFour = 4;
	public static final int codeFive = 5;
	/**
	 * “收益详情”传递实体对象
	 */
	public static final String beanKey = "bean";
	/**
	 * 交易密码页面传递的产品ID/债权转让id
	 */
	public static final String payIdKey = "payId";
	/**
	 * 交易密码页面传递的投资金额/购买债权总金额
	 */
	public static final String payMoneyKey = "payMoney";
	/**
	 * 交易密码页面传递的，是否是购买债权Key
	 */
	public static final String isDebtKey = "isDebt";

	/**
	 * 400 is the HTTP Bad Request status code.
	 */
	public static final int codeBadRequest = 400;
	public static final int codeTen = 10;
	
	public static final int codeEightyEight = 88;
	
	/**
	 * 发送Trans_Json数据时，传递键名
	 */
	public static final String transJsonKey = "transJson";
	
	/**
	 * 这个是开户中库接口详情页传递的关键字
	 */
	public static final String operatorTypeKey = "operatorType";
	
	/**
	 * 开户的时候abort方法的标志为
	 */
	public static final int noValue = -1;
	
	/**
	 * 自定义的登陆广播
	 */
	public static final String loginActionName = "com.privorix.app.action.login";
	
	/**
	 * 上次登录的帐号标签
	 */
	public static final String lastUserKey = "lastuser";
	
}
