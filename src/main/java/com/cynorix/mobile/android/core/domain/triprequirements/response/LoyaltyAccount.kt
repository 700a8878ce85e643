package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger's loyalty (SkyMiles) account on the booking. */
@Keep
data class LoyaltyAccount(
    @Expose val number: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyAccount> = object : Parcelable.Creator<LoyaltyAccount> {
            override fun createFromParcel(parcel: Parcel) = LoyaltyAccount(parcel.readString())
            override fun newArray(size: Int): Array<LoyaltyAccount?> = arrayOfNulls(size)
        }
    }
}
