package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One traveler's corporate policy in the SPA travel policy response.
 */
@Keep
data class CorporateTravelerPolicy(
    @field:Expose val corporateAccountDivisionBookingPermissions: CorporateAccountDivisionBookingPermissions? = null,
    @field:Expose val rules: List<Rule>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(corporateAccountDivisionBookingPermissions, rules).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CorporateTravelerPolicy> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CorporateTravelerPolicy {
            val loader = CorporateTravelerPolicy::class.java.classLoader
            return CorporateTravelerPolicy(
                parcel.readValue(loader) as CorporateAccountDivisionBookingPermissions?,
                parcel.readValue(loader) as List<Rule>?,
            )
        }

        override fun newArray(size: Int): Array<CorporateTravelerPolicy?> = arrayOfNulls(size)
    }
}
