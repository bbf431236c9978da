/*
 * Declares a JAX-WS service interface for a SOAP SMS gateway with two operations, balance query
 * and receiving an SMS, and both take a registration code, a timestamp and a sign string. JAX-WS
 * builds a client proxy from it. The annotations bind each Java method to a wrapped
 * document/literal operation, naming its request and response wrapper classes, and the result
 * element comes back as the nested result type. @XmlSeeAlso registers ObjectFactory so JAXB can
 * resolve those message types.
 */
package com.allator.sms.gateway.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://tempuri.org/", name = "sms_gatewaySoap")
@XmlSeeAlso({ObjectFactory.class})
public interface SmsGatewaySoap {

	/**
	 * 查询余额
	 */
	@WebMethod(operationName = "QueryBalance", action = "http://tempuri.org/QueryBalance")
	@WebResult(name = "QueryBalanceResult", targetNamespace = "http://tempuri.org/")
	@RequestWrapper(localName = "QueryBalance", targetNamespace = "http://tempuri.org/", className = "com.allator.gateway.sms.eims.QueryBalance")
	@ResponseWrapper(localName = "QueryBalanceResponse", targetNamespace = "http://tempuri.org/", className = "com.allator.gateway.sms.eims.QueryBalanceResponse")
	public QueryBalanceResponse.QueryBalanceResult  queryBalance(
		@WebParam(name = "RegCode", targetNamespace = "http://tempuri.org/")
		java.lang.String regCode,
		@WebParam(name = "TimeStamp", targetNamespace = "http://tempuri.org/")
		java.lang.String timeStamp,
		@WebParam(name = "Sign", targetNamespace = "http://tempuri.org/")
		java.lang.String sign
	);

	// Binds the SMSReceive operation. Besides RegCode, TimeStamp and Sign it sends Content and To,
	// and the SMSReceiveResult element is unwrapped to SmsReceiveResponse.SmsReceiveResult.
	@WebMethod(operationName = "SMSReceive", action = "http://tempuri.org/SMSReceive")
	@WebResult(name = "SMSReceiveResult", targetNamespace = "http://tempuri.org/")
	@RequestWrapper(localName = "SMSReceive", targetNamespace = "http://tempuri.org/", className = "com.allator.gateway.sms.eims.SMSReceive")
	@ResponseWrapper(localName = "SMSReceiveResponse", targetNamespace = "http://tempuri.org/", className = "com.allator.gateway.sms.eims.SMSReceiveResponse")
	public SmsReceiveResponse.SmsReceiveResult receiveSms(
		@WebParam(name = "RegCode", targetNamespace = "http://tempuri.org/")
		java.lang.String regCode,
		@WebParam(name = "TimeStamp", targetNamespace = "http://tempuri.org/")
		java.lang.String timeStamp,
		@WebParam(name = "Sign", targetNamespace = "http://tempuri.org/")
		java.lang.String sign,
		@WebParam(name = "Content", targetNamespace = "http://tempuri.org/")
		java.lang.String content,
		@WebParam(name = "To", targetNamespace = "http://tempuri.org/")
		java.lang.String to
	);
}
