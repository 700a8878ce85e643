/*
 * Sets the confirmation activity's login repository and session manager by direct field
 * assignment. Both fields are package-private so this class can write them, and onCreate passes
 * them on to the presenter.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class EnrollmentActivityInjector implements MembersInjector<EnrollmentConfirmationActivity> {

    public static void injectLoginRepository(EnrollmentConfirmationActivity instance, LoginRepository loginRepository) {
        instance.loginRepository = loginRepository;
    }

    public static void injectSessionManager(EnrollmentConfirmationActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
