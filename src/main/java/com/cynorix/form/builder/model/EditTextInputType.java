/*
 * Gson maps the JSON string number onto the single constant NUMBER.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.SerializedName;

public enum EditTextInputType {
    @SerializedName("number")
    NUMBER
}
