/*
 * Carries a chip's text and title, filled by Gson from JSON and flattened into a Parcel as two
 * strings.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RecommendedChipText(
    @Expose val text: String,
    @Expose val title: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes text before title; createFromParcel reads them by position, so changing the order on
     * one side swaps the two fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedChipText> = Creator()
    }

    class Creator : Parcelable.Creator<RecommendedChipText> {
        override fun createFromParcel(source: Parcel) =
            RecommendedChipText(
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<RecommendedChipText>(size)
    }
}
