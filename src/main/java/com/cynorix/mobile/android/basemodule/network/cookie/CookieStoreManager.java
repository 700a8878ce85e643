/*
 * Holds one process-wide cookie store, created on the first getInstance call through a holder
 * class, and every public method runs under the manager's lock. Cookies are added, looked up,
 * listed and cleared in that store, while removeSessionCookies works on the WebView cookie manager
 * and leaves the store held here untouched.
 */
package com.cynorix.mobile.android.basemodule.network.cookie;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.apache.hc.client5.http.cookie.Cookie;
import org.apache.hc.client5.http.cookie.CookieStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.hc.client5.http.cookie.BasicCookieStore;

public class CookieStoreManager {

    private static class InstanceHolder {
        static CookieStoreManager instance = new CookieStoreManager();
    }

    public static CookieStoreManager getInstance() {
        return InstanceHolder.instance;
    }

    private final CookieStore store;

    private CookieStoreManager() {
        store = new BasicCookieStore();
    }

    public synchronized void addCookie(Cookie cookie) {
        store.addCookie(cookie);
    }

    /**
     * Matches names case-insensitively and returns the value of the first match in store order, or
     * null when none matches.
     */
    public synchronized String getCookieValue(String cookieName) {
        List<Cookie> cookieList = store.getCookies();
        for (int i = 0; i < cookieList.size(); i++) {
            if (cookieList.get(i).getName().equalsIgnoreCase(cookieName)) {
                return cookieList.get(i).getValue();
            }
        }
        return null;
    }

    public synchronized List<Cookie> getCookies() {
        // Returns a read-only snapshot copy, so later store changes do not show in it.
        return Collections.unmodifiableList(new ArrayList<>(store.getCookies()));
    }

    public synchronized void clearCookies() {
        store.clear();
    }

    /**
     * Remove any session cookies from the WebView cookie manager.
     */
    public synchronized void removeSessionCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookieManager.removeSessionCookie();
        }
    }
}
