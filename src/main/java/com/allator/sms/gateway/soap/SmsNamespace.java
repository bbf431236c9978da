package com.allator.sms.gateway.soap;

// 命名空间 http://tempuri.org/ 的 @XmlSchema 在 package-info.java 中(包注解只能写在那里)
interface SmsNamespace {

}
