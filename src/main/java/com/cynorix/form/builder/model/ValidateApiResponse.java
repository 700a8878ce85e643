/*
 * Holds a validity flag and an error message read by Gson; isValid stays false when JSON omits it.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class ValidateApiResponse {

    @Expose
    private String errorMessage;

    @Expose
    private boolean isValid;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid() {
        return isValid;
    }
}
