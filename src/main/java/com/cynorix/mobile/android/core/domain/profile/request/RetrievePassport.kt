/*
 * Parcelable, Gson-exposed body holding only an airline code, so it can pass between Android
 * components.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RetrievePassport(
    @Expose
    val airlineCode: String
) : Parcelable
