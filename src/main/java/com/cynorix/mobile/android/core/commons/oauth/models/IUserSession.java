/*
 * Read-only view of a signed-in user's session, covering identity, credentials, contact details
 * and loyalty fields. There are no setters, so an implementation decides where these values come
 * from.
 */
package com.cynorix.mobile.android.core.commons.oauth.models;

public interface IUserSession {
    public long getId();
    public String getUsername();
    public String getPassword();
    public String getBiometricPassword();
    /**
     * Boxed Boolean, as is getMfaEmailOnHold, so callers must handle null as well as true and
     * false.
     */
    public Boolean getKeepLoggedIn();
    public String getFirstName();
    public String getLastName();
    public String getPrimaryEmailAddress();
    public String getSkyPriority();
    public String getMillionMiler();
    public String getMedallionStatus();
    public String getMillionMilerTier();
    public Boolean getMfaEmailOnHold();
    public String getSmDisplayName();
    public String getSmNumber();
    public String getSmBalance();

    boolean is360TierUser();

}
