/*
 * Device and app metadata sent with service requests, with each field marked @Expose for Gson.
 * transactionId has a default, so callers may leave it out; every other field must be passed.
 */
package com.cynorix.mobile.android.itineraries.services.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

@Keep
data class RequestInformation(
    @Expose
    val osName: String,
    @Expose
    val channel: String,
    @Expose
    val channelId: String,
    @Expose
    val deviceName: String,
    @Expose
    val osVersion: String,
    @Expose
    val appId: String,
    @Expose
    val responseType: String,
    @Expose
    val transactionId: String = "",
    @Expose
    val applicationVersion: String
) : ProguardJsonMappable
