/*
 * Holds a regular expression from JSON with the message to show when input does not match it.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

import java.util.regex.Pattern;

public class FormControlRegex {
    @Expose
    private String pattern;
    @Expose
    private String failureMessage;

    public FormControlRegex(String pattern, String failureMessage) {
        this.pattern = pattern;
        this.failureMessage = failureMessage;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * Compiles the pattern on every call and requires the whole input to match; for example,
     * "[0-9]+" rejects "12a".
     */
    public boolean matches(String textOrNumber){
        return Pattern.compile(pattern).matcher(textOrNumber).matches();
    }
}
