/*
 * Unchecked exception that signals an illegal device, created with or without a detail message.
 */
package com.privorix.app.secure;

public class IllegalDeviceException extends RuntimeException {
    
    public IllegalDeviceException() {
        super();
    }
    
    public IllegalDeviceException(String detailMsg) {
        super(detailMsg);
    }
}
