package com.cynorix.mobile.services.bean.profile;

/**
 * The kinds of news and special offers a member can subscribe to on a contact. value() is the code
 * the profile service uses.
 */
public enum InterestCodeType {
    SMT,
    PRT,
    SPO;

    public String value() {
        return name();
    }
}
