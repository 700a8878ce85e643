/*
 * Response envelope whose data and errors are both nullable, so either or both may be absent;
 * @Parcelize generates its Parcelable code.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EntertainmentPreferences(
    @Expose
    val data: PreferencesData?,
    @Expose
    val errors: List<EntertainmentPreferencesError>?
) : Parcelable
