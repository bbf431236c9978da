/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, only ever shipped as jars, no registry
 * serves it): a plain share service that records what was shared and reports success, or cancel
 * when the platform has no registered handler, to the listener.
 */
package com.umeng.socialize.bean;

public final class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR_CANCEL = 40000;

    private StatusCode() {
    }
}
