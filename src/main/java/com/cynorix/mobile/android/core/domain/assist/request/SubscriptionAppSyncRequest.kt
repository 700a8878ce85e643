/*
 * Pairs a query string with subscription variables in a Parcelable that @Parcelize generates.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscriptionAppSyncRequest(
    @Keep
    val query: String,
    @Keep
    val variables: SubscriptionVariables,
): Parcelable
