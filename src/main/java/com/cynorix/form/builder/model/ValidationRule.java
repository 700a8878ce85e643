/*
 * Two comparison rules that Gson reads from the JSON strings ne and eq.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.SerializedName;

public enum  ValidationRule {
    @SerializedName("ne")
    NOT_EQUAL,

    @SerializedName("eq")
    EQUAL
}
