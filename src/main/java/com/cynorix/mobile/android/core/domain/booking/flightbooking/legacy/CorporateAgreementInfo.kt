package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The corporate agreement a search is priced under; [displayName] is shown to the traveler.
 */
@Keep
data class CorporateAgreementInfo(
    @field:Expose val corporateAgreementId: String? = null,
    @field:Expose val corporateAgreementTypeCode: String? = null,
    @field:Expose val companyName: String? = null,
    @field:Expose val displayName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(corporateAgreementId, corporateAgreementTypeCode, companyName, displayName).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CorporateAgreementInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CorporateAgreementInfo {
            val loader = CorporateAgreementInfo::class.java.classLoader
            return CorporateAgreementInfo(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<CorporateAgreementInfo?> = arrayOfNulls(size)
    }
}
