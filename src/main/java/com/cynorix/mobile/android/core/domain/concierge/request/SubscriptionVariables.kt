/*
 * Holds the conversation id as a Parcelable so it can travel inside SubscriptionAppSyncRequest.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscriptionVariables(@Keep val conversationId: String) : Parcelable
