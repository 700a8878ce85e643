package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's email subscriptions to news and special offers. */
@Keep
data class NewsAndSpecialOffersUpdateNotificationsRequest(
    @Expose val channels: List<EmailNewsAndSpecialOffer>?,
    @Expose val enableMarketing: String?,
    @Expose val skymilesNumber: String?,
)
