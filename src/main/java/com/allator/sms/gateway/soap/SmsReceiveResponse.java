package com.allator.sms.gateway.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SMSReceiveResult" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "smsReceiveResult" })
@XmlRootElement(name = "SMSReceiveResponse")
public class SmsReceiveResponse {

	// The element name uses capital SMS. It is null when the reply lacks it, since minOccurs is 0.
	@XmlElement(name = "SMSReceiveResult")
	protected SmsReceiveResponse.SmsReceiveResult smsReceiveResult;

	/**
	 * Gets the value of the smsReceiveResult property.
	 * 
	 * @return possible object is {@link SmsReceiveResponse.SmsReceiveResult }
	 * 
	 */
	public SmsReceiveResponse.SmsReceiveResult getSmsReceiveResult() {
		return smsReceiveResult;
	}

	/**
	 * Sets the value of the smsReceiveResult property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link SmsReceiveResponse.SmsReceiveResult }
	 * 
	 */
	public void setSmsReceiveResult(SmsReceiveResponse.SmsReceiveResult value) {
		this.smsReceiveResult = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;any/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "any" })
	public static class SmsReceiveResult {

		// Unknown content stays a DOM element, and SmsSender.sendSms casts it to ElementNSImpl and
		// reads rows by position. Binding this payload to a class would break that.
		@XmlAnyElement(lax = true)
		protected Object any;

		/**
		 * Gets the value of the any property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getAny() {
			// May be null if the result element was empty.
			return any;
		}

		/**
		 * Sets the value of the any property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setAny(Object value) {
			this.any = value;
		}

	}

}
