package com.allator.sms.gateway.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.allator.sms.gateway.soap package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The name of the DataSet element in the tempuri namespace, which createDataSet gives to its
	 * JAXBElement.
	 */
	private final static QName _DataSet_QNAME = new QName("http://tempuri.org/",
			"DataSet");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.allator.sms.gateway.soap
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link QueryBalanceResponse }
	 * 
	 */
	public QueryBalanceResponse createQueryBalanceResponse() {
		return new QueryBalanceResponse();
	}

	/**
	 * Create an instance of {@link SmsReceiveResponse }
	 * 
	 */
	public SmsReceiveResponse createSmsReceiveResponse() {
		return new SmsReceiveResponse();
	}

	/**
	 * Create an instance of {@link SmsReceive }
	 * 
	 */
	public SmsReceive createSmsReceive() {
		return new SmsReceive();
	}

	/**
	 * Create an instance of {@link QueryBalance }
	 * 
	 */
	public QueryBalance createQueryBalance() {
		return new QueryBalance();
	}

	/**
	 * Create an instance of {@link AnyContent }
	 * 
	 */
	public AnyContent createAnyContent() {
		return new AnyContent();
	}

	/**
	 * Create an instance of {@link QueryBalanceResponse.QueryBalanceResult }
	 * 
	 */
	public QueryBalanceResponse.QueryBalanceResult createQueryBalanceResult() {
		// The nested result types are created here too, so JAXB can instantiate them while
		// unmarshalling.
		return new QueryBalanceResponse.QueryBalanceResult();
	}

	/**
	 * Create an instance of {@link SmsReceiveResponse.SmsReceiveResult }
	 * 
	 */
	public SmsReceiveResponse.SmsReceiveResult createSmsReceiveResult() {
		return new SmsReceiveResponse.SmsReceiveResult();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AnyContent }{@code >}
	 * }
	 * 
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataSet")
	public JAXBElement<AnyContent> createDataSet(AnyContent value) {
		// A null scope makes JAXB treat DataSet as a global element. The HttpGet and HttpPost
		// ports return it as AnyContent.
		return new JAXBElement<AnyContent>(_DataSet_QNAME, AnyContent.class,
				null, value);
	}

}
