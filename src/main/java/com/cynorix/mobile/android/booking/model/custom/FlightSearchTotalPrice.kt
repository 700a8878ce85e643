/*
 * Holds a string resource id for a header and an ordered list of price section items, and moves
 * both through a Parcel. The secondary constructor turns domain price items into that list and
 * pairs it with a fixed summary header. writeToParcel writes the header, then the item count, then
 * each item, and Creator reads them back in that same order, so the two must change together.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.core.domain.booking.response.PriceSectionItem

/**
 * Model class to hold list of price breakdown item for trip search.
 *
 * @property header Common header for section item list.
 * @property sectionItem List of [SectionItem].
 */
class FlightSearchTotalPrice(@StringRes val header: Int, val sectionItem: List<SectionItem>) : Parcelable {

    /**
     * Always uses the flight price summary header; only the item list comes from the argument.
     */
    constructor(priceSectionItem: List<PriceSectionItem>) : this(
        ResourceIds3.main_flight_price_summary_header,
        populateSectionItem(priceSectionItem)
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(header)
        // The count goes before the items so createFromParcel knows how many items to read; an
        // empty list writes just 0.
        out.writeInt(sectionItem.size)
        for (item in sectionItem) {
            item.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<FlightSearchTotalPrice> {
        override fun createFromParcel(parcel: Parcel): FlightSearchTotalPrice {
            val header = parcel.readInt()
            val count = parcel.readInt()
            val items = ArrayList<SectionItem>(count)
            // Each item is read back in the order it was written, so the list keeps its original
            // order.
            repeat(count) { items.add(SectionItem.CREATOR.createFromParcel(parcel)) }
            return FlightSearchTotalPrice(header, items)
        }

        override fun newArray(size: Int): Array<FlightSearchTotalPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSearchTotalPrice> = Creator()
    }
}
