/*
 * Pairs a LoyaltyPassenger with a confirmation string and parcels them as one flat sequence: the
 * nested passenger's four strings first, then the confirmation number.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoyaltySummaries(
    @Expose val loyaltyPassenger: LoyaltyPassenger,
    @Expose val confirmationNumber: String
) : Parcelable {
    /**
     * Uses LoyaltyPassenger's CREATOR to read its four strings before the confirmation number,
     * matching the write order below.
     */
    constructor(source: Parcel) : this(
        LoyaltyPassenger.CREATOR.createFromParcel(source),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writes the passenger inline, with no class-name header, so the constructor can read it
        // back directly.
        loyaltyPassenger.writeToParcel(this, flags)
        writeString(confirmationNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltySummaries> = object : Parcelable.Creator<LoyaltySummaries> {
            override fun createFromParcel(source: Parcel): LoyaltySummaries = LoyaltySummaries(source)
            override fun newArray(size: Int): Array<LoyaltySummaries?> = arrayOfNulls(size)
        }
    }
}
