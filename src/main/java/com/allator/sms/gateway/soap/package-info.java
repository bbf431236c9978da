/**
 * Sets the XML namespace for this package's JAXB types and makes local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://tempuri.org/",elementFormDefault=XmlNsForm.QUALIFIED)
package com.allator.sms.gateway.soap;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
