/*
 * Wraps a single product id string, parcelable and Gson-exposed, so UpgradeRequest can name which
 * product it asks for.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Product(@Expose val id: String) : Parcelable
