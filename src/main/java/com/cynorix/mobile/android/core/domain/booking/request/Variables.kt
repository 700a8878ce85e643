/*
 * Four string identifiers (app, brand product mapping, channel and page) exposed to Gson.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Variables(
    @Expose val appId: String,
    @Expose val brandProductMapping: String,
    @Expose val channelId: String,
    @Expose val pageId: String,
)
