/*
 * Names the destination by wrapping a Station, so Gson writes it as a nested station object.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransportDestination(@Expose val station: Station) : Parcelable
