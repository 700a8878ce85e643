/*
 * Pairs optional chip data with a required conversation id and parcels them as a presence marker,
 * then the chip data's fields if present, then the id, an order CREATOR mirrors exactly.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class InitialChipRecommendation(
    @Expose val data: ChipData?,
    @Expose val conversationId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(conversationId)
    }

    companion object CREATOR : Parcelable.Creator<InitialChipRecommendation> {
        /**
         * Reads must match writeToParcel step for step, because nested ChipData fields sit inline
         * between the marker and the id. The id is never null when written, so the !! on it holds
         * for parcels this class wrote.
         */
        override fun createFromParcel(source: Parcel): InitialChipRecommendation {
            return InitialChipRecommendation(
                data = if (source.readInt() == 0) {
                    null
                } else {
                    ChipData.CREATOR.createFromParcel(source)
                },
                conversationId = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InitialChipRecommendation?> {
            return arrayOfNulls(size)
        }

    }
}
