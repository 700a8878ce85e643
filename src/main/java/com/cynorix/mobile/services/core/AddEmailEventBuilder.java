/*
 * Event-bus payload, identified by its type string, that carries one Email value, which stays null
 * until setEmail is called.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.services.bean.profile.Email;

/**
 * Wraps an email address
 *
 */
public class AddEmailEventBuilder extends TypedPayload {
    private Email email;

    public AddEmailEventBuilder(String type) {
        super(type);
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }
}
