/*
 * Gson model for a callback: required href and rel, plus optional description, headers, method,
 * payload and backOff.
 */
package com.cynorix.mobile.android.basemodule.network.models

import com.google.gson.annotations.Expose

data class CallbackLink(
    @Expose
    val description: String?,
    @Expose
    val rel: String,
    @Expose
    val href: String,
    @Expose
    val headers: Map<String, String>?,
    @Expose
    val method: String?,
    @Expose
    val payload: String?,
    @Expose
    val backOff: Long?
)
