package com.cynorix.mobile.services.core;

/**
 * Event that the security code help was asked for; it carries only its type.
 */
public class SecurityCodeEventBuilder extends TypedPayload {

    public SecurityCodeEventBuilder(String type) {
        super(type);
    }
}
