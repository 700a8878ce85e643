/*
 * Holds one JSON flag, showSelect, which has no getter.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class GenderAttributes {
    @Expose
    private boolean showSelect;
}
