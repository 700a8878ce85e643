/*
 * One seat preference option with its code, readable description and a selected flag;
 * UpgradeRequest carries a list of these.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SeatPreference(
    @Expose val code: String,
    @Expose val desc: String,
    @Expose val selected: Boolean
) : Parcelable
