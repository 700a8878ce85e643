/*
 * Holds required credit content text and a list of RefundDetails. They are parcelled as the
 * string, then a count, then each RefundDetails written inline by its own writeToParcel.
 * createFromParcel reads the string, the count and that many entries through
 * RefundDetails.CREATOR, so both sides of RefundDetails must stay in step.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ECredits(
    @SerializedName(value = "ecreditsContent") @Expose val eCreditsContent: String,
    @Expose val refundDetails: List<RefundDetails>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eCreditsContent)
        out.writeInt(refundDetails.size)
        for (aRefundDetails in refundDetails) {
            aRefundDetails.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECredits> = object : Parcelable.Creator<ECredits> {
            override fun createFromParcel(parcel: Parcel): ECredits {
                // The non-null assertion matches the non-null field; a null string at this
                // position throws instead of building an ECredits.
                val eCreditsContent = parcel.readString()!!
                val refundDetailsSize = parcel.readInt()
                val refundDetails: MutableList<RefundDetails> = ArrayList(refundDetailsSize)
                // An empty list was written with a count of 0, so this loop reads no entries.
                for (i in 0 until refundDetailsSize) {
                    refundDetails += (RefundDetails.CREATOR.createFromParcel(parcel))
                }
                return ECredits(
                    eCreditsContent,
                    refundDetails
                )
            }

            override fun newArray(i: Int): Array<ECredits?> {
                return arrayOfNulls(i)
            }
        }
    }
}
