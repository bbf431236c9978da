/*
 * Declares the JAX-WS client contract for the gateway's HTTP GET port. It has two operations:
 * SMSReceive, which takes regCode, timestamp, sign, content and recipient, and QueryBalance, which
 * takes only the first three. Both use the bare parameter style, so each argument is bound as its
 * own part, and both return the reply as an AnyContent wrapping an untyped DataSet element. The
 * ObjectFactory reference lets the binding locate the generated types.
 */
package com.allator.sms.gateway.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Proxies come from SmsGateway.getSmsGatewayHttpGet, while SmsSender uses the SOAP port instead.
 */
@WebService(targetNamespace = "http://tempuri.org/", name = "sms_gatewayHttpGet")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ ObjectFactory.class })
public interface SmsGatewayHttpGet {
	
	/**
	 * 
	 * @param regCode
	 * @param timeStamp
	 * @param sign
	 * @param content
	 * @param to
	 * @return returns AnyContent
	 */
	@WebMethod(operationName = "SMSReceive")
	@WebResult(name = "DataSet", partName = "Body", targetNamespace = "http://tempuri.org/")
	public AnyContent smsReceive(
			@WebParam(partName = "RegCode", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String regCode,
			@WebParam(partName = "TimeStamp", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String timeStamp,
			@WebParam(partName = "Sign", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String sign,
			@WebParam(partName = "Content", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String content,
			@WebParam(partName = "To", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String to);

	/**
	 * 
	 * @param regCode
	 * @param timeStamp
	 * @param sign
	 * @return returns AnyContent
	 */
	@WebMethod(operationName = "QueryBalance")
	@WebResult(name = "DataSet", partName = "Body", targetNamespace = "http://tempuri.org/")
	public AnyContent queryBalance(
			@WebParam(partName = "RegCode", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String regCode,
			@WebParam(partName = "TimeStamp", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String timeStamp,
			@WebParam(partName = "Sign", name = "string", targetNamespace = "http://www.w3.org/2001/XMLSchema") String sign);

}
