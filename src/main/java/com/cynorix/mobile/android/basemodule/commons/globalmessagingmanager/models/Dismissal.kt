/*
 * Gson model for a dismissal name and its optional string parameters; both fields are nullable and
 * default to null.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Dismissal(
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("additionalParameters")
    @Expose
    var additionalParameters: Map<String, String>? = null
)
