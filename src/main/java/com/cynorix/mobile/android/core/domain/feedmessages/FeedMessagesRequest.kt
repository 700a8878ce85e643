package com.cynorix.mobile.android.core.domain.feedmessages

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the feed messages call: the bookings and the kinds of message wanted. */
@Keep
data class FeedMessagesRequest(
    @Expose val confirmationNumbers: List<String>,
    @Expose val messageTypes: List<String>,
)
