/*
 * Holds the titles, labels, price texts and property list of a refund upsell modal as an immutable
 * value that Gson can fill and Android can pass through a Parcel. writeToParcel writes every field
 * in declaration order, and Creator.createFromParcel reads them back by position straight into the
 * constructor, so both sides must keep the same order and encoding. Nested DynamicSubtitle,
 * DynamicTitle and Properties items are written by their own writeToParcel and read back through
 * their CREATOR. The companion's CREATOR is the static entry point the Parcelable machinery looks
 * up.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class RefundUpsellCompExpModal(
    @Expose val webTitle: String? = null,
    @Expose val dynamicSubtitle: List<DynamicSubtitle>? = null,
    @Expose val dynamicTitle: List<DynamicTitle>? = null,
    @Expose val promoTextMore: String? = null,
    @Expose val footerTitle: String? = null,
    @Expose val promoTextLess: String? = null,
    @Expose val ctaLabel: String? = null,
    @Expose val tncLabel: String? = null,
    @Expose val shopCTA: String? = null,
    @Expose val tripType: String? = null,
    @Expose val acceptRestrictionsDisclaimer: String? = null,
    @Expose val leftAtPrice: String? = null,
    @Expose val properties: List<Properties> = emptyList(),
    @Expose val displayList: String? = null,
    @Expose val tncTitle: String? = null,
    @Expose val tncHeader: String? = null,
    @Expose val negotiatedFare: String? = null,
    @Expose val priceStartLabel: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(webTitle)
        // Nullable lists are preceded by a presence flag, then the size and the items.
        if (dynamicSubtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read back; two
            // subtitles write 1, 2, then both items.
            parcel.writeInt(dynamicSubtitle.size)
            for (subtitle in dynamicSubtitle) {
                subtitle.writeToParcel(parcel, flags)
            }
        }
        if (dynamicTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dynamicTitle.size)
            for (title in dynamicTitle) {
                title.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(promoTextMore)
        parcel.writeString(footerTitle)
        parcel.writeString(promoTextLess)
        parcel.writeString(ctaLabel)
        parcel.writeString(tncLabel)
        parcel.writeString(shopCTA)
        parcel.writeString(tripType)
        parcel.writeString(acceptRestrictionsDisclaimer)
        parcel.writeString(leftAtPrice)
        // properties is non-null, so it has no presence flag, only a size; an empty list writes a
        // single 0 and reads back as an empty list.
        parcel.writeInt(properties.size)
        for (property in properties) {
            property.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayList)
        parcel.writeString(tncTitle)
        parcel.writeString(tncHeader)
        parcel.writeString(negotiatedFare)
        parcel.writeString(priceStartLabel)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundUpsellCompExpModal> {
        override fun createFromParcel(parcel: Parcel): RefundUpsellCompExpModal {
            // Arguments are read by position; a presence flag of 0 yields null without reading a
            // size, while any other value reads a size and then that many items.
            return RefundUpsellCompExpModal(
                parcel.readString(),
                parcel.readInt().let { contain -> if (contain != 0) List(parcel.readInt()) { DynamicSubtitle.CREATOR.createFromParcel(parcel) } else null },
                parcel.readInt().let { contain -> if (contain != 0) List(parcel.readInt()) { DynamicTitle.CREATOR.createFromParcel(parcel) } else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { Properties.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size, used when arrays of this type are
         * unparceled.
         */
        override fun newArray(size: Int): Array<RefundUpsellCompExpModal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundUpsellCompExpModal> = Creator()
    }
}
