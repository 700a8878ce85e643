/*
 * Holds optional lists of icon and background-image entries for a screen and moves them through an
 * Android Parcel by hand. writeToParcel emits icons first and backgroundImages second, handing
 * each item to ConnectedCabinIconResponse, and Creator.createFromParcel must read in exactly that
 * order, since the parcel carries no field names. Null and empty lists stay distinct: a null list
 * writes only 0, while an empty one writes 1 and then size 0, which reads back as an empty list.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import java.util.ArrayList

@Keep
@StabilityInferred(parameters = 0)
data class NoFlightScreenResponse(
        @Expose val icons: List<ConnectedCabinIconResponse>?,
        @Expose val backgroundImages: List<ConnectedCabinIconResponse>?
) : Parcelable {
        // Each list is written as a 0/1 presence flag, then its size and items.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (icons == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(icons.size)
                        // Example: two icons write 1, 2, then each icon's scale and url strings in
                        // turn; a null backgroundImages then adds a single 0.
                        for (icon in icons) {
                                icon.writeToParcel(parcel, flags)
                        }
                }
                if (backgroundImages == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(backgroundImages.size)
                        for (image in backgroundImages) {
                                image.writeToParcel(parcel, flags)
                        }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<NoFlightScreenResponse> {
                override fun createFromParcel(parcel: Parcel): NoFlightScreenResponse {
                        // Only a 0 flag means null; any other value is taken as present, so a size
                        // and that many items must follow.
                        val icons = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<ConnectedCabinIconResponse>(size)
                                repeat(size) {
                                        // Each item is parsed by the shared CREATOR, which
                                        // consumes the two strings that item's writeToParcel
                                        // wrote, leaving the parcel positioned at the next item.
                                        list.add(ConnectedCabinIconResponse.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        // Same layout as icons, with the test written as != 0 so that again only 0
                        // yields null.
                        val backgroundImages = if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                val list = ArrayList<ConnectedCabinIconResponse>(size)
                                repeat(size) {
                                        list.add(ConnectedCabinIconResponse.CREATOR.createFromParcel(parcel))
                                }
                                list
                        } else {
                                null
                        }
                        return NoFlightScreenResponse(icons, backgroundImages)
                }

                override fun newArray(size: Int): Array<NoFlightScreenResponse?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NoFlightScreenResponse> = Creator()
        }
}
