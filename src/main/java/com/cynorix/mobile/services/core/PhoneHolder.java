/*
 * Event-bus payload carrying one Phone value for subscribers of its type; the value is null until
 * setPhone is called.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.services.bean.profile.Phone;

/**
 * Wraps phone data
 *
 */
public class PhoneHolder extends TypedPayload {
    private Phone phone;

    public PhoneHolder(String type) {
        super(type);
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
