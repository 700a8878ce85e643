/*
 * Describes one priced row (labels, amount, miles, display flags) that can nest its own disclaimer
 * rows, and converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. Each nullable non-string field starts with a
 * presence int: 0 for null, 1 when a value follows. Disclaimers are written inline by recursion,
 * so a tree of LineItems round-trips without per-element class names.
 */
package com.cynorix.mobile.android.booking.model.response

import android.os.Parcel
import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink

/**
 * The flags default to false but can still be null, and the parcel format keeps null separate from
 * false.
 */
class LineItem(
    val label: String? = null,
    val subLabel: String? = null,
    val link: LineItemLink? = null,
    val code: String? = null,
    val amount: Double? = null,
    val milesCount: Int? = null,
    val priceSubLabel: String? = null,
    val isBold: Boolean? = false,
    val showAlertIcon: Boolean? = false,
    val disclaimers: List<LineItem>? = null,
    val showAbsolutePriceValue: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(subLabel)
        parcel.writeParcelable(link, flags)
        parcel.writeString(code)

        // A null amount writes just 0, while 12.5 writes 1 and then 12.5, so the reader checks the
        // flag before reading a double.
        when (amount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            }
        }

        when (milesCount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(milesCount)
            }
        }

        parcel.writeString(priceSubLabel)

        // A present Boolean takes two ints, so true is written as 1,1 and false as 1,0.
        when (isBold) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isBold) 1 else 0)
            }
        }

        when (showAlertIcon) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (showAlertIcon) 1 else 0)
            }
        }

        // The layout is flag, count, then each child's fields inline. An empty list writes 1,0 and
        // reads back as an empty list, not null.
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

        when (showAbsolutePriceValue) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (showAbsolutePriceValue) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineItem> {
        override fun createFromParcel(parcel: Parcel): LineItem {
            // Arguments are evaluated in order, matching the write sequence. Moving any read or
            // write shifts every later field.
            return LineItem(
                label = parcel.readString(),
                subLabel = parcel.readString(),
                link = parcel.readParcelable(LineItem::class.java.classLoader),
                code = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                milesCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                priceSubLabel = parcel.readString(),
                isBold = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                showAlertIcon = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                disclaimers = when (parcel.readInt()) {
                    0 -> null
                    else -> List(parcel.readInt()) {
                        // Reads one nested LineItem at the current parcel position, matching the
                        // inline writeToParcel calls.
                        createFromParcel(parcel)
                    }
                },
                showAbsolutePriceValue = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LineItem?> {
            return arrayOfNulls(size)
        }
    }
}
