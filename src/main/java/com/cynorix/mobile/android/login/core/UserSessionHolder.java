package com.cynorix.mobile.android.login.core;

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the session of the login screens and LoginManager in memory, with the flags that keep
 * session refreshes from overlapping.
 */
public final class UserSessionHolder {
    /** A session lapses this long after the last login time (as UserSessionManagerImpl counts). */
    private static final long SESSION_TIMEOUT_MS = 29L * 60 * 1000;

    private static final UserSessionHolder INSTANCE = new UserSessionHolder();

    private final AtomicBoolean refreshInProgress = new AtomicBoolean(false);
    private final AtomicBoolean sessionRefreshed = new AtomicBoolean(false);
    private volatile IUserSession session;
    private volatile boolean forceRefreshed;

    private UserSessionHolder() {
    }

    public static UserSessionHolder getInstance() {
        return INSTANCE;
    }

    public IUserSession getSession() {
        return session;
    }

    public void setSession(IUserSession session) {
        this.session = session;
    }

    public boolean hasSession() {
        return session != null;
    }

    /** While set, the next login call refreshes the session whatever its age. */
    public void setForceRefreshed(boolean forceRefreshed) {
        this.forceRefreshed = forceRefreshed;
    }

    /**
     * A refresh is needed without a session, when one was forced, or once the last login time
     * (none recorded counts as lapsed) is SESSION_TIMEOUT_MS or more ago.
     */
    public boolean isRefreshRequired(LoginSharedPrefManager sharedPrefManager) {
        if (session == null || forceRefreshed) {
            return true;
        }
        long lastLogin = sharedPrefManager.getLastLoginTimeStamp();
        return lastLogin <= 0 || System.currentTimeMillis() - lastLogin >= SESSION_TIMEOUT_MS;
    }

    public AtomicBoolean getRefreshInProgress() {
        return refreshInProgress;
    }

    public void setRefreshInProgress(boolean inProgress) {
        refreshInProgress.set(inProgress);
    }

    public AtomicBoolean getSessionRefreshed() {
        return sessionRefreshed;
    }

    public void setSessionRefreshed(boolean refreshed) {
        sessionRefreshed.set(refreshed);
    }
}
