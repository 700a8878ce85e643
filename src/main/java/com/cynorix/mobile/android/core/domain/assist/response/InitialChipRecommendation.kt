/*
 * Pairs optional ChipData with a conversation id and parcels them. An int presence marker lets a
 * null data survive the round trip. Readers restore the object through CREATOR, which delegates to
 * the private parcel constructor.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.concierge.response.ChipData
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InitialChipRecommendation(
    @Expose val data: ChipData?,
    @Expose val conversationId: String
) : Parcelable {
    /**
     * A marker of 0 yields null data; any other value reads ChipData inline through its CREATOR,
     * and then the id string follows. For example, data = null is stored as [0, id].
     */
    private constructor(parcel: Parcel) : this(parcel.readInt().takeIf { it != 0 }?.run { ChipData.CREATOR.createFromParcel(parcel) }, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }

        parcel.writeString(conversationId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InitialChipRecommendation> {
        override fun createFromParcel(parcel: Parcel): InitialChipRecommendation {
            return InitialChipRecommendation(parcel)
        }

        override fun newArray(size: Int): Array<InitialChipRecommendation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialChipRecommendation> = Creator()
    }
}
