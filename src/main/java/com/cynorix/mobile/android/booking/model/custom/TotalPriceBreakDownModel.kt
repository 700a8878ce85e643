/*
 * Wraps the list of price breakdown sections so the list can be passed along as a Parcelable.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.booking.model.response.SectionItem

class TotalPriceBreakDownModel(val priceBreakDownSection: List<SectionItem>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so that createFromParcel knows how many SectionItem entries
        // follow. Each section then writes itself inline, in list order.
        dest.writeInt(priceBreakDownSection.size)
        priceBreakDownSection.forEach { sectionItem -> sectionItem.writeToParcel(dest, flags) }

    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TotalPriceBreakDownModel> {
        override fun createFromParcel(parcel: Parcel): TotalPriceBreakDownModel {
            // Reads the count, then exactly that many sections through SectionItem.CREATOR. An
            // empty list writes 0 and is restored as an empty list.
            val dataSize = parcel.readInt()
            val sectionItemList = ArrayList<SectionItem>(dataSize)
            repeat(dataSize) {
                sectionItemList.add(SectionItem.CREATOR.createFromParcel(parcel))
            }
            return TotalPriceBreakDownModel(sectionItemList)
        }

        override fun newArray(size: Int): Array<TotalPriceBreakDownModel?> {
            return arrayOfNulls(size)
        }
    }
}
