/*
 * Read-only view of a stored user session: login credentials, the keep-logged-in choice, a
 * biometric password and SkyMiles profile details.
 */
package com.cynorix.mobile.android.login.models;

public interface IUserSession {
    Boolean getKeepLoggedIn();
    long getId();
    String getUsername();
    String getPassword();
    String getMedallionStatus();
    String getFirstName();
    String getLastName();
    String getMillionMiler();
    String getSkyPriority();
    String getSmBalance();
    String getSmDisplayName();
    String getSmNumber();

    String getBiometricPassword();
}
