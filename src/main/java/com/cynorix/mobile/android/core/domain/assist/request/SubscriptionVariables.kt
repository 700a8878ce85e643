/*
 * Holds a conversation id as a Parcelable so that SubscriptionAppSyncRequest's generated Parcel
 * code can write it.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscriptionVariables(
    @Keep
    val conversationId: String,
): Parcelable
