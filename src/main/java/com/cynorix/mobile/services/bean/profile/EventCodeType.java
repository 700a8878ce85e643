package com.cynorix.mobile.services.bean.profile;

/**
 * Why the airline may contact a member on an email or phone; PR is promotions, which carry an
 * interest code. value() is the code the profile service uses.
 */
public enum EventCodeType {
    PR;

    public String value() {
        return name();
    }
}
