/*
 * Wraps one request/response pair: the constructor indexes the request's cookies by name, the
 * getters read from that snapshot, and setCookie writes a new cookie to the response scoped to the
 * request's server name. Written cookies go only to the response, so getCookie on the same jar
 * does not see them.
 */
package com.allator.web;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.allator.crypto.servlet.ServletContextHelper;

public class CookieJar {
    private HashMap<String, Cookie> cookies;
    private HttpServletRequest request;
    private HttpServletResponse response;

    public CookieJar(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse) {
        this.cookies = new HashMap();
        this.request = null;
        this.response = null;
        this.request = paramHttpServletRequest;
        this.response = paramHttpServletResponse;
        this.cookies.clear();
        Cookie[] arrayOfCookie = paramHttpServletRequest.getCookies();
        if (arrayOfCookie != null) {
            for (int i = 0; i < arrayOfCookie.length; i++) {
                // A later cookie with a repeated name replaces the earlier one.
                this.cookies.put(arrayOfCookie[i].getName(), arrayOfCookie[i]);
            }
            return;
        }
    }

    public Cookie getCookieAt(int paramInt) {
        ServletContextHelper.prepare(this.request, this.response);
        if ((paramInt < 0) || (paramInt >= this.cookies.size())) {
            return null;
        }
        // Position follows HashMap iteration order, not the order the browser sent, and a fresh
        // list is built on each call.
        return (Cookie) new ArrayList<Cookie>(this.cookies.values()).get(paramInt);
    }

    public Cookie getCookie(String paramString) {
        ServletContextHelper.prepare(this.request, this.response);
        if (this.cookies.containsKey(paramString)) {
            return (Cookie) this.cookies.get(paramString);
        }
        return null;
    }

    public void setCookie(String paramString1, String paramString2, int paramInt) {
        String str = this.request.getServerName();
        // a non-positive max age means ten years
        if (paramInt <= 0) {
            // Servlet max age is in seconds; 315,360,000 is 3650 days.
            paramInt = 315360000;
        }
        Cookie localCookie = new Cookie(paramString1, paramString2);
        localCookie.setMaxAge(paramInt);
        localCookie.setDomain(str);
        this.response.addCookie(localCookie);
    }
}
