/*
 * Wraps the news and special offers notification update under one named JSON key.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class NewsAndSpecialOffersRequest(
    @Expose
    val updateNotificationsRequest: NewsAndSpecialOffersUpdateNotificationsRequest
)
