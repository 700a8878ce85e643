package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger's loyalty accounts in the booking, listed like its special service requests. */
@Keep
data class LoyaltyAccounts(
    @Expose val index: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyAccounts> = object : Parcelable.Creator<LoyaltyAccounts> {
            override fun createFromParcel(parcel: Parcel) = LoyaltyAccounts(parcel.readString())
            override fun newArray(size: Int): Array<LoyaltyAccounts?> = arrayOfNulls(size)
        }
    }
}
