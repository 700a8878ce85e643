/*
 * Holds one user's login data for migration: username, first and last name, an already-encrypted
 * password, the raw login response and the keep-logged-in flag. Every value is set once in the
 * constructor and afterwards only read through getters, since the class has no setters.
 */
package com.cynorix.mobile.android.login.models;

public class UserMigrationDTO {
    private String userName;
    private String firstName;
    private String lastName;
    /**
     * Kept in encrypted form, exactly as passed in; nothing in this class decrypts it.
     */
    private String encryptedPassword;
    /**
     * Kept as raw text rather than a parsed LoginResponse.
     */
    private String loginResponse;
    private boolean keepLoggedIn;

    public UserMigrationDTO(String userName, String firstName, String lastName, String encryptedPassword, String loginResponse, boolean keepLoggedIn) {
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.encryptedPassword = encryptedPassword;
        this.loginResponse = loginResponse;
        this.keepLoggedIn = keepLoggedIn;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public String getLoginResponse() {
        return loginResponse;
    }

    public boolean isKeepLoggedIn() {
        return keepLoggedIn;
    }
}
