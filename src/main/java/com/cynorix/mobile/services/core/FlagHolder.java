package com.cynorix.mobile.services.core;

/**
 * Payload for messages that need to contain a boolean flag value.
 *
 */
public class FlagHolder extends TypedPayload {
    /**
     * Starts false. The constructor takes only the event type.
     */
    private boolean enabled = false;

    public FlagHolder(String type) {
        super(type);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
