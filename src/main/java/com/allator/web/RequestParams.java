/*
 * Reads named request parameters as text or as typed values. Only getString runs the value through
 * ParamDecoder, and only when the value is non-empty and FeatureFlags.plainMode is off; the typed
 * getters hand the raw text plus the caller's default to the matching Convert method.
 */
package com.allator.web;

import com.allator.Convert;
import com.allator.web.config.FeatureFlags;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class RequestParams {
    private HttpServletRequest request;

    /**
     * Holds the request for its lifetime; each getter reads it again, so nothing is cached.
     */
    public RequestParams(HttpServletRequest paramHttpServletRequest) {
        this.request = paramHttpServletRequest;
    }

    private String getParam(String paramString, boolean paramBoolean) {
        String str = this.request.getParameter(paramString);
        // A null or empty parameter is returned unchanged, so getString can return null or an
        // empty string.
        if ((str != null) && (!str.isEmpty()) && (paramBoolean) && (!FeatureFlags.plainMode.booleanValue())) {
            str = ParamDecoder.decode(str);
        }
        return str;
    }

    public String getString(String paramString) {
        return getParam(paramString, true);
    }

    public int getInt(String paramString, int paramInt) {
        return Convert.strToInt(getParam(paramString, false), paramInt);
    }

    public long getLong(String paramString, long paramLong) {
        return Convert.strToLong(getParam(paramString, false), paramLong);
    }

    public float getFloat(String paramString, float paramFloat) {
        return Convert.strToFloat(getParam(paramString, false), paramFloat);
    }

    public double getDouble(String paramString, double paramDouble) {
        return Convert.strToDouble(getParam(paramString, false), paramDouble);
    }

    public boolean getBoolean(String paramString, boolean paramBoolean) {
        return Convert.strToBoolean(getParam(paramString, false), paramBoolean);
    }

    public Date getDate(String paramString, Date paramDate) {
        return Convert.strToDate(getParam(paramString, false), paramDate);
    }

    public Date getDateWithFormat(String paramString1, String paramString2, Date paramDate) {
        // paramString2 is passed to Convert as the date format, and paramString1 names the
        // parameter.
        return Convert.strToDate(getParam(paramString1, false), paramString2, paramDate);
    }
}
