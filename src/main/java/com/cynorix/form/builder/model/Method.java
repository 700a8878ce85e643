/*
 * Lists the HTTP methods GET and POST under their JSON names.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.SerializedName;

public enum Method {

    @SerializedName("GET")
    GET,
    @SerializedName("POST")
    POST
}
