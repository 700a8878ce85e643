/*
 * Gson model for a response whose frequentFlyer object may arrive under any of three JSON keys,
 * plus a list of LoyaltySummaries; it parcels as the FrequentFlyer's own fields, then an element
 * count, then each summary in list order.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ManageFFResponse(
    @SerializedName(value = "addFF", alternate = ["editFF", "deleteFF"])
    @Expose val frequentFlyer: FrequentFlyer,
    @Expose val loyaltySummaries: MutableList<LoyaltySummaries>
) : Parcelable {
    constructor(source: Parcel) : this(
        FrequentFlyer.CREATOR.createFromParcel(source),
        ArrayList<LoyaltySummaries>().apply {
            // The leading count decides how many summaries to read; a count of zero yields an
            // empty ArrayList.
            source.readInt().let {
                for (i in 0 until it) {
                    this.add(LoyaltySummaries(source))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        frequentFlyer.writeToParcel(this, flags)
        writeInt(loyaltySummaries.size)
        loyaltySummaries.forEach {
            it.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageFFResponse> = object : Parcelable.Creator<ManageFFResponse> {
            override fun createFromParcel(source: Parcel): ManageFFResponse = ManageFFResponse(source)
            override fun newArray(size: Int): Array<ManageFFResponse?> = arrayOfNulls(size)
        }
    }
}
