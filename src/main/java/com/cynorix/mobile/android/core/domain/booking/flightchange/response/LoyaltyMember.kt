/*
 * Wraps a single required member identifier so it can be passed between Android components in a
 * Parcel.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoyaltyMember(
    @Expose val loyaltyMemberId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loyaltyMemberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyMember> {
        override fun createFromParcel(parcel: Parcel): LoyaltyMember {
            // The identifier is the only value in this object's part of the parcel. The non-null
            // assertion throws if a null is read here, and the non-null property prevents one from
            // being written.
            return LoyaltyMember(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoyaltyMember?> {
            return arrayOfNulls(size)
        }
    }
}
