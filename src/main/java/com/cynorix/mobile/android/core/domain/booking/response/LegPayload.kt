/*
 * Holds one flight leg's codes, departure date, flight number, class-of-service maps and optional
 * booking references, and moves them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree field by field: five strings, the list size, each map as an
 * entry count followed by key/value string pairs, and then recordLocator and customerRefId.
 * Adding, removing or reordering a field on one side without the other shifts every later read.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LegPayload(
    @Expose
    val destinationAirportCode: String?,

    @Expose
    val originAirportCode: String?,

    @Expose
    val airlineCode: String?,

    @Expose
    val schedLocalDepartDate: String?,

    @Expose
    val flightNumber: String?,

    @Expose
    val classOfServiceSlugList: List<Map<String, String>> = ArrayList(),

    @Expose
    val recordLocator: String? = null,

    @Expose
    val customerRefId: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LegPayload> {
        override fun createFromParcel(parcel: Parcel): LegPayload {
            val destinationAirportCode = parcel.readString()
            val originAirportCode = parcel.readString()
            val airlineCode = parcel.readString()
            val schedLocalDepartDate = parcel.readString()
            val flightNumber = parcel.readString()
            // Reads back the list size that writeToParcel writes first. For two maps of three
            // entries and one entry, the stream holds 2, then 3 and three key/value pairs, then 1
            // and one pair.
            val classOfServiceSlugListSize = parcel.readInt()
            val classOfServiceSlugList = mutableListOf<Map<String, String>>()
            for (i in 0 until classOfServiceSlugListSize) {
                val itemSize = parcel.readInt()
                // Entries are read as written, null keys or values included
                val item = mutableMapOf<String?, String?>()
                for (j in 0 until itemSize) {
                    // Kotlin evaluates the index before the assigned value, so the key is read
                    // before its value. A repeated key overwrites the earlier value and leaves
                    // fewer entries than itemSize.
                    item[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                classOfServiceSlugList.add(item as Map<String, String>)
            }
            val recordLocator = parcel.readString()
            val customerRefId = parcel.readString()
            return LegPayload(
                destinationAirportCode,
                originAirportCode,
                airlineCode,
                schedLocalDepartDate,
                flightNumber,
                classOfServiceSlugList,
                recordLocator,
                customerRefId
            )
        }

        override fun newArray(size: Int): Array<LegPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationAirportCode)
        parcel.writeString(originAirportCode)
        parcel.writeString(airlineCode)
        parcel.writeString(schedLocalDepartDate)
        parcel.writeString(flightNumber)
        // An empty list writes only 0, and the reader then moves straight on to recordLocator.
        parcel.writeInt(classOfServiceSlugList.size)
        classOfServiceSlugList.forEach {
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        parcel.writeString(recordLocator)
        parcel.writeString(customerRefId)
    }
}
