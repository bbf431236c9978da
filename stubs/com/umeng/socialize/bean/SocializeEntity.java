/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, only ever shipped as jars, no registry
 * serves it): a plain share service that records what was shared and reports success, or cancel
 * when the platform has no registered handler, to the listener.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
