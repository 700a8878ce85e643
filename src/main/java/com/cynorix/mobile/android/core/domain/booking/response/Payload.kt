/*
 * Carries a booking response payload that Gson fills from JSON, using the @Expose fields, and that
 * Android components can pass to each other as a Parcelable. writeToParcel flattens every property
 * into a Parcel in one fixed order. Creator.createFromParcel reads the properties back in exactly
 * that order, so adding, removing or reordering a property means changing both methods together.
 * Nested FlightList and LegPayload entries use their own writeToParcel and CREATOR, so their
 * formats must also stay in step with this one.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class Payload(
    @field:Expose val triggerSourceId: String?,
    @field:Expose val flightList: List<FlightList>?,
    @field:Expose val flightIndex: String?,
    @field:Expose val appId: String?,
    @field:Expose val numberOfPassengers: String?,
    @field:Expose val pageId: String?,
    @field:Expose val currencyCode: String?,
    @field:Expose val channelId: String?,
    @field:Expose val recordLocator: String?,
    @field:Expose val destinationCities: List<String>?,
    @field:Expose val legList: List<LegPayload>,
    @field:Expose val customerRefId: String? = null,
    @field:Expose val disableList: List<String>? = null,
    @field:Expose @SerializedName("classOfServiceList")
    val classOfServiceList: List<String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel stores its own null marker for nullable strings and string lists, but the nullable
     * flightList needs an explicit presence flag before its count.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(triggerSourceId)
        // For example, two flights write 1, then 2, then two FlightList records, while a null list
        // writes only 0.
        if (flightList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(flightList.size)
            for (i in flightList.indices) {
                flightList[i].writeToParcel(out, flags)
            }
        }
        out.writeString(flightIndex)
        out.writeString(appId)
        out.writeString(numberOfPassengers)
        out.writeString(pageId)
        out.writeString(currencyCode)
        out.writeString(channelId)
        out.writeString(recordLocator)
        out.writeStringList(destinationCities)
        // legList is non-nullable, so only its count comes before the entries, with no presence
        // flag.
        out.writeInt(legList.size)
        for (i in legList.indices) {
            legList[i].writeToParcel(out, flags)
        }
        out.writeString(customerRefId)
        out.writeStringList(disableList)
        out.writeStringList(classOfServiceList)
    }

    class Creator : Parcelable.Creator<Payload> {
        override fun createFromParcel(parcel: Parcel): Payload {
            val triggerSourceId = parcel.readString()
            // A nonzero flag means a count and that many FlightList records follow; a zero flag
            // yields null without reading anything more.
            val flightList = if (parcel.readInt() != 0) {
                val flightCount = parcel.readInt()
                ArrayList<FlightList>(flightCount).apply {
                    for (i in 0 until flightCount) {
                        add(FlightList.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            val flightIndex = parcel.readString()
            val appId = parcel.readString()
            val numberOfPassengers = parcel.readString()
            val pageId = parcel.readString()
            val currencyCode = parcel.readString()
            val channelId = parcel.readString()
            val recordLocator = parcel.readString()
            val destinationCities: List<String>? = parcel.createStringArrayList()
            val legCount = parcel.readInt()
            val legList = ArrayList<LegPayload>(legCount).apply {
                for (i in 0 until legCount) {
                    add(LegPayload.CREATOR.createFromParcel(parcel))
                }
            }
            val customerRefId = parcel.readString()
            val disableList: List<String>? = parcel.createStringArrayList()
            // writeToParcel always writes this non-nullable list, so a parcel it produced gives
            // back a non-null list here.
            val classOfServiceList: List<String> = parcel.createStringArrayList()!!
            return Payload(
                triggerSourceId,
                flightList,
                flightIndex,
                appId,
                numberOfPassengers,
                pageId,
                currencyCode,
                channelId,
                recordLocator,
                destinationCities,
                legList,
                customerRefId,
                disableList,
                classOfServiceList
            )
        }

        override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = Creator()
    }
}
