package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A company's travel policy as the travel policy details page shows it: the page title, the policy
 * (company) name and one tile per policy group.
 */
@Keep
data class PolicyDetails(
    @field:Expose val modalTitle: String? = null,
    @field:Expose val policyName: String? = null,
    @field:Expose val policyTiles: List<PolicyTile>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(modalTitle, policyName, policyTiles).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PolicyDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PolicyDetails {
            val loader = PolicyDetails::class.java.classLoader
            return PolicyDetails(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<PolicyTile>?,
            )
        }

        override fun newArray(size: Int): Array<PolicyDetails?> = arrayOfNulls(size)
    }
}
