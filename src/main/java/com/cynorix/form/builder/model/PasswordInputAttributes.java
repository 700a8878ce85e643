/*
 * Carries display settings for a password input that Gson reads from JSON: a hint, the
 * confirmation hint and label, and a flag that asks for a confirmation field. Without setters or a
 * constructor that assigns them, these values are reached only through the getters.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class PasswordInputAttributes {

    @Expose
    private String confirmPasswordHint;

    @Expose
    private String confirmPasswordLabel;

    @Expose
    private String hint;

    @Expose
    private boolean confirmPassword;

    public String getConfirmPasswordHint() {
        return confirmPasswordHint;
    }

    public String getConfirmPasswordLabel() {
        return confirmPasswordLabel;
    }

    public String getHint() {
        return hint;
    }

    public boolean isConfirmPassword() {
        return confirmPassword;
    }
}
