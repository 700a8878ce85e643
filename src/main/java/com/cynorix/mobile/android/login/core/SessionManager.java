package com.cynorix.mobile.android.login.core;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.models.IUserSession;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Process-wide access to the signed-in user's session for code that is not injected. The session
 * is the one the app's UserSessionManager holds; a session handed in by the older login path
 * (createUserSession) is answered while that manager holds none.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private IUserSession legacySession;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private static UserSessionManager userSessionManager() {
        return EntryPointAccessors.fromApplication(DeltaApplication.getAppContext(), DomainEntryPoints.class)
                .userSessionManager();
    }

    public synchronized void createUserSession(IUserSession session) {
        legacySession = session;
    }

    public synchronized IUserSession getUserSession() {
        com.cynorix.mobile.android.core.commons.oauth.models.IUserSession session =
                userSessionManager().getUserSession();
        return session != null ? new SessionView(session) : legacySession;
    }

    public boolean isUserSessionAvailable() {
        return getUserSession() != null;
    }

    public boolean hasLyftAffiliation() {
        return userSessionManager().hasLyftAffiliation();
    }

    /**
     * The app's session seen through the older session interface.
     */
    private static final class SessionView implements IUserSession {
        private final com.cynorix.mobile.android.core.commons.oauth.models.IUserSession session;

        SessionView(com.cynorix.mobile.android.core.commons.oauth.models.IUserSession session) {
            this.session = session;
        }

        @Override public Boolean getKeepLoggedIn() { return session.getKeepLoggedIn(); }
        @Override public long getId() { return session.getId(); }
        @Override public String getUsername() { return session.getUsername(); }
        @Override public String getPassword() { return session.getPassword(); }
        @Override public String getMedallionStatus() { return session.getMedallionStatus(); }
        @Override public String getFirstName() { return session.getFirstName(); }
        @Override public String getLastName() { return session.getLastName(); }
        @Override public String getMillionMiler() { return session.getMillionMiler(); }
        @Override public String getSkyPriority() { return session.getSkyPriority(); }
        @Override public String getSmBalance() { return session.getSmBalance(); }
        @Override public String getSmDisplayName() { return session.getSmDisplayName(); }
        @Override public String getSmNumber() { return session.getSmNumber(); }
        @Override public String getBiometricPassword() { return session.getBiometricPassword(); }
    }
}
