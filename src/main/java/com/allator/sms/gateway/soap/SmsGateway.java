package com.allator.sms.gateway.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * The wsdlLocation here is a local file path and is used only by the no-argument constructor.
 * SmsSender passes its own URL instead.
 */
@WebServiceClient(name = "sms_gateway", targetNamespace = "http://tempuri.org/", wsdlLocation = "file:/Users/devuser/Desktop/sms_gateway.asmx.wsdl")
public class SmsGateway extends Service {

	private final static URL WSDL_URL;
	private final static WebServiceException SERVICE_EXCEPTION;
	private final static QName SERVICE_NAME = new QName("http://tempuri.org/",
			"sms_gateway");

	static {
		// A malformed URL is stored rather than thrown, so loading the class still succeeds. The
		// error only surfaces when the no-argument constructor calls __getWsdlLocation.
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("file:/Users/devuser/Desktop/sms_gateway.asmx.wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		WSDL_URL = url;
		SERVICE_EXCEPTION = e;
	}

	public SmsGateway() {
		super(__getWsdlLocation(), SERVICE_NAME);
	}

	/**
	 * JAX-WS reads the WSDL while the Service is being built, so every new SmsGateway fetches it
	 * from this URL.
	 */
	public SmsGateway(URL wsdlLocation) {
		super(wsdlLocation, SERVICE_NAME);
	}

	public SmsGateway(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * 
	 * @return returns SmsGatewaySoap
	 */
	@WebEndpoint(name = "sms_gatewaySoap")
	public SmsGatewaySoap getSmsGatewaySoap() {
		// The SOAP 1.1 port, which is the one SmsSender uses.
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewaySoap"), SmsGatewaySoap.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns SmsGatewaySoap
	 */
	@WebEndpoint(name = "sms_gatewaySoap")
	public SmsGatewaySoap getSmsGatewaySoap(WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewaySoap"), SmsGatewaySoap.class, features);
	}

	/**
	 * 
	 * @return returns SmsGatewaySoap
	 */
	@WebEndpoint(name = "sms_gatewaySoap12")
	public SmsGatewaySoap getSmsGatewaySoap12() {
		// The SOAP 1.2 port. It shares the SmsGatewaySoap interface, so only the binding differs.
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewaySoap12"), SmsGatewaySoap.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns SmsGatewaySoap
	 */
	@WebEndpoint(name = "sms_gatewaySoap12")
	public SmsGatewaySoap getSmsGatewaySoap12(WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewaySoap12"), SmsGatewaySoap.class, features);
	}

	/**
	 * 
	 * @return returns SmsGatewayHttpGet
	 */
	@WebEndpoint(name = "sms_gatewayHttpGet")
	public SmsGatewayHttpGet getSmsGatewayHttpGet() {
		// The plain HTTP GET port. It returns the DataSet as AnyContent instead of the SOAP result
		// wrappers.
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewayHttpGet"), SmsGatewayHttpGet.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns SmsGatewayHttpGet
	 */
	@WebEndpoint(name = "sms_gatewayHttpGet")
	public SmsGatewayHttpGet getSmsGatewayHttpGet(WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewayHttpGet"), SmsGatewayHttpGet.class, features);
	}

	/**
	 * 
	 * @return returns SmsGatewayHttpPost
	 */
	@WebEndpoint(name = "sms_gatewayHttpPost")
	public SmsGatewayHttpPost getSmsGatewayHttpPost() {
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewayHttpPost"), SmsGatewayHttpPost.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns SmsGatewayHttpPost
	 */
	@WebEndpoint(name = "sms_gatewayHttpPost")
	public SmsGatewayHttpPost getSmsGatewayHttpPost(
			WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"sms_gatewayHttpPost"), SmsGatewayHttpPost.class, features);
	}

	/**
	 * Rethrows the exception saved when the class loaded, so a bad built-in WSDL path fails at
	 * construction time.
	 */
	private static URL __getWsdlLocation() {
		if (SERVICE_EXCEPTION != null) {
			throw SERVICE_EXCEPTION;
		}
		return WSDL_URL;
	}

}
