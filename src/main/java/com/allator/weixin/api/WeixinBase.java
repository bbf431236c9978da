package com.allator.weixin.api;

/**
 * 微信接口之基础类
 */
public class WeixinBase {

}
