/*
 * A Parcelable header model holding a list of icons, a list of background images and two optional
 * color strings. Each list is written as a count followed by its elements. createFromParcel
 * rebuilds the lists and then the colors in that same sequence.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConnectedCabinHeaderResponse(
    @Expose val icons: List<ConnectedCabinIconResponse>,
    @Expose val backgroundImages: List<ConnectedCabinIconResponse>,
    @Expose val foregroundColor: String? = null,
    @Expose val backgroundColor: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The size prefix tells the reader how many icon records follow. For two icons, the
            // parcel holds 2, then both icon records, then the background image count.
            writeInt(icons.size)
            icons.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(backgroundImages.size)
            backgroundImages.forEach {
                it.writeToParcel(this, flags)
            }
            // The colors are written after both lists, so the reader must take them last.
            writeString(foregroundColor)
            writeString(backgroundColor)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConnectedCabinHeaderResponse> {
        override fun createFromParcel(parcel: Parcel) = ConnectedCabinHeaderResponse(
            ArrayList<ConnectedCabinIconResponse>().apply {
                // Reads the count written first and then consumes exactly that many records, so a
                // count of zero gives an empty list. Each list comes back as an ArrayList,
                // whatever list type was written.
                val loopLimit = parcel.readInt()
                for (x in 0 until loopLimit) {
                    add(ConnectedCabinIconResponse.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<ConnectedCabinIconResponse>().apply {
                val loopLimit = parcel.readInt()
                for (x in 0 until loopLimit) {
                    add(ConnectedCabinIconResponse.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ConnectedCabinHeaderResponse?> = arrayOfNulls(size)
    }
}
