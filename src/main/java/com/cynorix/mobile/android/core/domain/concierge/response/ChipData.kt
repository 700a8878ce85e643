/*
 * Carries a chat reply's suggested chip texts, sequence number, error flag and send state. Gson
 * fills it from JSON through the exposed fields, and Android components pass it between each other
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order, because a Parcel stores no field names.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ChipData(
        @Expose
        val recommendations: List<RecommendedChipText>?,
        @Expose
        val sequenceId: Int,
        @Expose
        val error: Boolean,
        @Expose
        val state: SendMessageState
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A leading 0 marks a null list and a 1 marks an existing one, so an empty list comes
            // back empty rather than null; two chips are written as 1, 2, then each chip in turn.
            if (recommendations == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(recommendations.size)
                recommendations.forEach { it.writeToParcel(this, flags) }
            }
            writeInt(sequenceId)
            writeInt(if (error) 1 else 0)
            // The enum is stored by its name, and the reader turns that name back into a constant
            // with valueOf.
            writeString(state.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChipData> {
        override fun createFromParcel(parcel: Parcel): ChipData {
            val recommendationsCaseDecider = parcel.readInt()
            var recommendationsData: MutableList<RecommendedChipText>? = null
            if(recommendationsCaseDecider!=0){
                val listSize = parcel.readInt()
                recommendationsData = mutableListOf()
                for(index in 0 until listSize){
                    recommendationsData.add(RecommendedChipText.CREATOR.createFromParcel(parcel))
                }
            }
            return ChipData(
                recommendationsData,
                parcel.readInt(),
                parcel.readInt() != 0,
                SendMessageState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ChipData?> {
            return arrayOfNulls(size)
        }
    }
}
