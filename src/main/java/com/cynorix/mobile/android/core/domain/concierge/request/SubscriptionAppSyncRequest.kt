package com.cynorix.mobile.android.core.domain.concierge.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Model class that defines a subscription request to the AppSync Pub/Sub
 */
@Keep
@Parcelize
data class SubscriptionAppSyncRequest(@Keep val query: String, @Keep val variables: SubscriptionVariables) : Parcelable
