/*
 * Gson shape of a drop-down data response, mapping the JSON keys data and defaultKey onto a list
 * of entries and a string.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DropDownApiResponse {
    @Expose
    @SerializedName("data")
    private List<DropDownData> data;
    @Expose
    @SerializedName("defaultKey")
    private String defaultKey;

    public List<DropDownData> getData() {
        return data;
    }

    public String getDefaultKey() {
        return defaultKey;
    }
}
