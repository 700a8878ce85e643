/*
 * Carries a passenger's given names and surname; both are @Expose so Gson includes them when it
 * honors that annotation.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Passenger(@Expose val givenNames: String, @Expose val surname: String) : Parcelable
