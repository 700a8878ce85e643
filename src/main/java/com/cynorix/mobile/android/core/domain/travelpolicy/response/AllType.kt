/*
 * Holds one policy rule fact as five nullable strings: fact, operator, value, fact id and unit.
 * The fields are exposed to Gson, kept from shrinking, and can be passed between Android
 * components as a Parcelable.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AllType(
    @Expose val factText: String?,
    @Expose val operatorText: String?,
    @Expose val valueText: String?,
    @Expose val policyRuleFactId: String?,
    @Expose val unitText: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in that same
     * order. Reordering either side would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(factText)
        writeString(operatorText)
        writeString(valueText)
        writeString(policyRuleFactId)
        writeString(unitText)
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<AllType> {
        override fun createFromParcel(parcel: Parcel): AllType {
            return AllType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AllType?> {
            return Array(size) { null }
        }
    }
}
