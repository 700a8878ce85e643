package com.cynorix.mobile.android.profile.viewmodel;

import java.util.Objects;

/**
 * The sign-in credentials row of the profile: the member's username (empty when none is set) and
 * the password, which is never shown, only masked.
 */
public class CredentialsViewModel {

    private static final String PASSWORD_MASK = "••••••••";

    private final String username;

    public CredentialsViewModel(String username) {
        this.username = username;
    }

    /** The username as stored, null when none is set. */
    public String getUsername() {
        return username;
    }

    public String getUsernameText() {
        return username != null ? username : "";
    }

    public String getPasswordText() {
        return PASSWORD_MASK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CredentialsViewModel)) return false;
        return Objects.equals(username, ((CredentialsViewModel) o).username);
    }

    @Override
    public int hashCode() {
        return username != null ? username.hashCode() : 0;
    }
}
