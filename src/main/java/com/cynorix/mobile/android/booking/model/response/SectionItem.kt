/*
 * Groups a booking-response section (label, infant flag, line items, disclaimers, ancillary
 * messages) and writes it to a Parcel and back in one fixed field order. LineItem lists are stored
 * inline through LineItem's own writeToParcel and createFromParcel. Ancillary messages go through
 * writeParcelable, so each element carries its own type information. Every nullable field is
 * prefixed by a 0/1 presence int.
 */
package com.cynorix.mobile.android.booking.model.response

import android.os.Parcel
import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.booking.response.AncillaryMessage

/**
 * The lists default to empty but may be null, and the parcel keeps null and empty apart.
 */
class SectionItem(
    val label: String? = null,
    val infantInArms: Boolean? = false,
    val subLabel: String? = null,
    val lineItems: List<LineItem>? = emptyList(),
    val disclaimers: List<LineItem>? = emptyList(),
    val ancillaryMessages: List<AncillaryMessage?>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)

        when (infantInArms) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (infantInArms) 1 else 0)
            }
        }

        parcel.writeString(subLabel)

        // A null list writes only 0. An empty list writes 1 and then a count of 0, and is rebuilt
        // as an empty list.
        when (lineItems) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(lineItems.size)
                lineItems.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        when (disclaimers) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(disclaimers.size)
                disclaimers.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        when (ancillaryMessages) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(ancillaryMessages.size)
                // writeParcelable also accepts null elements, and readParcelable returns null for
                // them, which List<AncillaryMessage?> permits.
                ancillaryMessages.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionItem> {
        override fun createFromParcel(parcel: Parcel): SectionItem {
            return SectionItem(
                label = parcel.readString(),
                infantInArms = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                subLabel = parcel.readString(),
                lineItems = when (parcel.readInt()) {
                    0 -> null
                    else -> List(parcel.readInt()) {
                        // Uses LineItem's creator directly because the items were written inline
                        // with no class name, so readParcelable cannot read them.
                        LineItem.createFromParcel(parcel)
                    }
                },
                disclaimers = when (parcel.readInt()) {
                    0 -> null
                    else -> List(parcel.readInt()) {
                        LineItem.createFromParcel(parcel)
                    }
                },
                ancillaryMessages = when (parcel.readInt()) {
                    0 -> null
                    else -> List(parcel.readInt()) {
                        // The class loader passed here is used to resolve the AncillaryMessage
                        // type recorded by writeParcelable.
                        parcel.readParcelable(SectionItem::class.java.classLoader)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
