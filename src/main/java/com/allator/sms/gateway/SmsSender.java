/*
 * Sends SMS messages and queries the account balance through a SOAP gateway. Each call stamps the
 * current time once, MD5-signs a concatenation of the request fields and the password, creates a
 * fresh service proxy and invokes it. The reply is walked as DOM nodes: the first row's first cell
 * is a status code, and a negative or unparseable code yields an ERROR： string carrying the second
 * cell's message. Any exception from building the URL or from the remote call is also returned as
 * an ERROR： string rather than thrown.
 */
package com.allator.sms.gateway;

import com.allator.Convert;
import com.allator.crypto.CryptoUtil;
import com.allator.sms.gateway.soap.QueryBalanceResponse;
import com.allator.sms.gateway.soap.SmsGateway;
import com.allator.sms.gateway.soap.SmsGatewaySoap;
import com.allator.sms.gateway.soap.SmsReceiveResponse;
import com.sun.org.apache.xerces.internal.dom.ElementNSImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SmsSender {
	/* 发送短信
	 * regCode 注册码
	 * userPassword 用户密码，登录参数
	 * content 短信内容
	 * to 目标手机号码
	 * */
	public static String sendSms(String regCode,String userPassword,String content,String to){
		String timeStamp=Convert.dateToStr(new Date(), "");
		// The password only enters the hash and is never sent, so the order of this concatenation
		// is what the signature depends on.
		String sign=CryptoUtil.md5(regCode+timeStamp+content+to+userPassword,"utf-8");
		SmsGateway smsGatewayService=null;
		try {
			smsGatewayService=new SmsGateway(new URL("http://sms.gateway.example/sms_gateway.asmx?wsdl"));
		} catch (MalformedURLException e) {
			return "ERROR："+e.getMessage();
		}
		SmsGatewaySoap soap=smsGatewayService.getSmsGatewaySoap();
		
		SmsReceiveResponse.SmsReceiveResult result=null;
		try{
			result=soap.receiveSms(regCode, timeStamp, sign, content, to);
		}catch(Exception e){
			return "ERROR："+e.getMessage();
		}
		
		
		ElementNSImpl any=(ElementNSImpl)(result.getAny());
		  
		Node node=any.getFirstChild().getChildNodes().item(0);
		// Status text that cannot be parsed falls back to -1 and counts as failure. For example,
		// status -3 with the message bad sign returns ERROR：bad sign(-3)。
		int n=Convert.strToInt(node.getChildNodes().item(0).getTextContent(),-1);
		if(n<0)return "ERROR："+node.getChildNodes().item(1).getTextContent()+"("+n+")。";
		// All rows are passed on, and toSentXml skips row 0, which holds the status.
		return toSentXml(any.getFirstChild().getChildNodes());
	}
	/* 查询余额
	 * regCode 注册码
	 * userPassword 用户密码，登录参数
	 * 返回余额，失败时返回以 ERROR： 开头的信息
	 * */
	public static String queryBalance(String regCode,String userPassword){
		String timeStamp=Convert.dateToStr(new Date(), "");
		String sign=CryptoUtil.md5(regCode+timeStamp+userPassword,"utf-8");
		SmsGateway smsGatewayService=null;
		try {
			smsGatewayService=new SmsGateway(new URL("http://sms.gateway.example/sms_gateway.asmx?wsdl"));
		} catch (MalformedURLException e) {
			return "ERROR："+e.getMessage();
		}
		SmsGatewaySoap soap=smsGatewayService.getSmsGatewaySoap();
		
		QueryBalanceResponse.QueryBalanceResult result=null;
		try{
			result=soap.queryBalance(regCode, timeStamp, sign);
		}catch(Exception e){
			return "ERROR："+e.getMessage();
		}
		
		ElementNSImpl any=(ElementNSImpl)(result.getAny());
		  
		Node node=any.getFirstChild().getChildNodes().item(0);
		int n=Convert.strToInt(node.getChildNodes().item(0).getTextContent(),-1);
		if(n<0)return "ERROR："+node.getChildNodes().item(1).getTextContent()+"("+n+")。";
		return any.getFirstChild().getChildNodes().item(1).getChildNodes().item(0).getTextContent();	
	}
	
	private static String toSentXml(NodeList nodeList){
		StringBuilder xml=new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<sent>");
		// Row 0 is the status, so a reply with only that row gives an empty sent element, and a
		// reply with three rows gives two row entries.
		if(nodeList.getLength()>=2){
			for(int i=1;i<nodeList.getLength();i++){
				xml.append("<row>");
				NodeList childs=nodeList.item(i).getChildNodes();
				xml.append("<id>"+childs.item(0).getTextContent()+"</id>");
				xml.append("<to>"+childs.item(1).getTextContent()+"</to>");
				xml.append("</row>");
			}
		}
		xml.append("</sent>");
		return xml.toString();
	}
	
}
