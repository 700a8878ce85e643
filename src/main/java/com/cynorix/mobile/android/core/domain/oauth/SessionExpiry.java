package com.cynorix.mobile.android.core.domain.oauth;

/**
 * When the session was last refreshed and whether it has expired. Declared in Java so that
 * Kotlin callers may use both the accessor and the property form.
 */
public interface SessionExpiry {
    boolean isSessionExpired();

    void setSessionForceRefreshed(boolean sessionForceRefreshed);

    long getLastLoginTimeStamp();

    /**
     * When isUseNowTime is true, the refresh uses the current time.
     */
    void setLastLoginTimeRefresh(boolean isUseNowTime);
}
