/*
 * Gson reads the JSON string v3 as the single constant SHIM.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.SerializedName;

public enum FacadeIdentifier {
    @SerializedName("v3")
    SHIM
}
