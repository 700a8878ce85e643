package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One policy inside a [PolicyTile]: its title and the cabin rules it allows.
 */
@Keep
data class Policy(
    @field:Expose val allowed: Boolean = false,
    @field:Expose val rules: List<PolicyRule> = emptyList(),
    @field:Expose val title: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(allowed, rules, title).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Policy> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Policy {
            val loader = Policy::class.java.classLoader
            return Policy(
                parcel.readValue(loader) as Boolean,
                parcel.readValue(loader) as List<PolicyRule>,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Policy?> = arrayOfNulls(size)
    }
}
