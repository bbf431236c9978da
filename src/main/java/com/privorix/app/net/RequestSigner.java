/*
 * Wraps request parameters as a SignedRequest carrying a web operation type and an optional reply
 * handler, which ApiClient.execute then sends. The parameters are not changed here. Only
 * buildInvestRequest and buildAuctionRequest set a handler. Every other factory leaves it null, so
 * those requests open the gateway page with their operation type.
 */
package com.privorix.app.net;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * 构建提交到第三方支付（易宝）网关的请求：参数、网页操作类型和可选的回复处理者。
 */
public final class RequestSigner {
    /** 网页操作类型，见 WebViewActivity */
    static final int OP_RECHARGE = 8;
    static final int OP_DEBT = 9;
    static final int OP_WITHDRAW = 13;
    static final int OP_TENDER = 38;

    /** 待提交的网关请求 */
    public static final class SignedRequest {
        final Map<String, String> params;
        final int operatorType;
        /** 非空时由它处理服务器回复，否则打开网关页面 */
        final Response.Listener<JSONObject> handler;

        /**
         * Keeps the given map and handler references as they are passed in.
         */
        SignedRequest(Map<String, String> params, int operatorType, Response.Listener<JSONObject> handler) {
            this.params = params;
            this.operatorType = operatorType;
            this.handler = handler;
        }
    }

    private RequestSigner() {
    }

    /** 投标 */
    public static SignedRequest sign(Map<String, String> params) {
        return new SignedRequest(params, OP_TENDER, null);
    }

    /** 充值：回复打开网关页面（callback 不处理支付发起的回复） */
    public static SignedRequest sign(Map<String, String> params, ApiCallback callback, String entry) {
        return new SignedRequest(params, OP_RECHARGE, null);
    }

    /** 指定网页操作类型 */
    public static SignedRequest sign(Map<String, String> params, int operatorType) {
        return new SignedRequest(params, operatorType, null);
    }

    /** 绑定银行卡 */
    public static SignedRequest signBindRequest(Map<String, String> params) {
        // Card binding uses the same operation type, OP_WITHDRAW (13), as withdrawal.
        return new SignedRequest(params, OP_WITHDRAW, null);
    }

    /** 提现 */
    public static SignedRequest signWithdrawRequest(Map<String, String> params) {
        return new SignedRequest(params, OP_WITHDRAW, null);
    }

    /** 投标，回复交给 handler */
    public static SignedRequest buildInvestRequest(Map<String, String> params, Response.Listener<JSONObject> handler) {
        // Same operation type as sign(params), but the reply goes to the handler instead of the
        // gateway page.
        return new SignedRequest(params, OP_TENDER, handler);
    }

    /** 购买债权，回复交给 handler */
    public static SignedRequest buildAuctionRequest(Map<String, String> params, Response.Listener<JSONObject> handler) {
        return new SignedRequest(params, OP_DEBT, handler);
    }
}
