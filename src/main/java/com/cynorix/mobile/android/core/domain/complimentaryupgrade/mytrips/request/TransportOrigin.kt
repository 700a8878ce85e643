/*
 * Names the origin by wrapping a Station, in the same shape as TransportDestination.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransportOrigin(@Expose val station: Station) : Parcelable
