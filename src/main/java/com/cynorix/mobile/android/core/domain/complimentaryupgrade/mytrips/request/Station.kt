/*
 * Holds a single station code and is shared by TransportOrigin and TransportDestination.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Station(val code: String) : Parcelable
