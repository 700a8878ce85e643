package com.cynorix.mobile.android.core.domain.accountactivity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the account activity call: the airline whose program is read. */
@Keep
data class AccountActivityRequest(
    @Expose val airlineCode: String,
)
