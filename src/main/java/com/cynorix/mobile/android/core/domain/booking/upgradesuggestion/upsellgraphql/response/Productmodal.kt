/*
 * Carries the text, two Properties lists and an optional refund modal for an upsell product modal,
 * and flattens them into an Android Parcel and back. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order. Adding,
 * removing or reordering a field therefore means changing both sides together. Nested Properties
 * and RefundUpsellCompExpModal values are written by their own writeToParcel and rebuilt by their
 * own CREATOR inside the same Parcel.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Productmodal(
    @Expose
    val title: String?,
    @Expose
    val subtitle: String?,
    @Expose
    val ctaLinkText: String?,
    @Expose
    val ctaLabel: String?,
    @Expose
    val properties: ArrayList<Properties>?,
    @Expose
    val refundable: ArrayList<Properties>?,
    @Expose
    val shortFareOption: String?,
    @Expose
    val shortBrand: String?,
    @Expose
    val onlyFareOption: String?,
    @Expose
    val refundUpsellCompExpModal: RefundUpsellCompExpModal?,
    @Expose
    val shortFareOptionHighlight: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(ctaLinkText)
        parcel.writeString(ctaLabel)
        // Both lists use the same layout: 0 for null, or else 1, the size, then each element. A
        // two-item list writes 1, 2, item, item.
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(properties.size)
            for (i in properties) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (refundable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refundable.size)
            for (i in refundable) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shortFareOption)
        parcel.writeString(shortBrand)
        parcel.writeString(onlyFareOption)
        // The nested modal gets only a presence flag and no size, because it is a single object
        // rather than a list.
        if (refundUpsellCompExpModal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refundUpsellCompExpModal.writeToParcel(parcel, flags)
        }
        // This parameter is non-null, so a real string is always written here, and the matching
        // read can assert non-null.
        parcel.writeString(shortFareOptionHighlight)
    }

    companion object CREATOR : Parcelable.Creator<Productmodal> {
        override fun createFromParcel(parcel: Parcel): Productmodal {
            return Productmodal(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val propertiesSize = parcel.readInt()
                    val properties = ArrayList<Properties>(propertiesSize)
                    for (i in 0 until propertiesSize) {
                        properties.add(Properties.CREATOR.createFromParcel(parcel))
                    }
                    properties
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val refundableSize = parcel.readInt()
                    val refundable = ArrayList<Properties>(refundableSize)
                    for (i in 0 until refundableSize) {
                        refundable.add(Properties.CREATOR.createFromParcel(parcel))
                    }
                    refundable
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RefundUpsellCompExpModal.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Productmodal?> {
            return arrayOfNulls(size)
        }
    }
}
