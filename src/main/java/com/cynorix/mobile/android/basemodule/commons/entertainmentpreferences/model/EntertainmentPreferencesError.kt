/*
 * One error entry with a required message and an optional list of path segments, made Parcelable
 * by the generated @Parcelize code.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EntertainmentPreferencesError(
    @Expose
    val message: String,
    @Expose
    val path: List<String>?
) : Parcelable
