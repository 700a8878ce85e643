/*
 * Carries a flight booking's checkout state and makes it a Parcelable so Android can pass it
 * between components. writeToParcel flattens the fields in declaration order. The secondary
 * constructor reads them back in that same order, and CREATOR points the framework at that
 * constructor.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.booking.checkout.services.model.CartLink

@StabilityInferred(parameters = 0)
data class CheckoutModel(
    val cartId: String?,
    val cacheKey: String?,
    val linkList: List<CartLink> = emptyList(),
    val paymentReferenceId: String?,
    val businessBannerText: String?,
    val concurTripLinkUserId: String?,
    val amexCardApplicationStatus: String?,
    val priceType: String?,
    val hasPolicy: Boolean = false,
    val shouldCallLoginFareVerification: Boolean,
    val isBusinessBooking: Boolean = false
) : Parcelable {

    /**
     * Each read here must match the write order in writeToParcel exactly, so a field that is added
     * or moved has to change in both places together.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<CartLink?>(size).apply {
                for (i in 0 until size) {
                    // Reads as many links as the count written first. With a size of 2, it reads
                    // exactly two parcelables, which keeps the strings that follow aligned. The
                    // entries are typed nullable and then cast to List<CartLink>.
                    add(parcel.readParcelable(CheckoutModel::class.java.classLoader))
                }
            }
        } as List<CartLink>,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeString(cacheKey)
        parcel.writeInt(linkList.size)
        for (link in linkList) {
            parcel.writeParcelable(link, flags)
        }
        parcel.writeString(paymentReferenceId)
        parcel.writeString(businessBannerText)
        parcel.writeString(concurTripLinkUserId)
        parcel.writeString(amexCardApplicationStatus)
        parcel.writeString(priceType)
        // Booleans are stored as 1 or 0 and are decoded by the constructor as != 0.
        parcel.writeInt(if (hasPolicy) 1 else 0)
        parcel.writeInt(if (shouldCallLoginFareVerification) 1 else 0)
        parcel.writeInt(if (isBusinessBooking) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutModel> = object : Parcelable.Creator<CheckoutModel> {
            override fun createFromParcel(parcel: Parcel): CheckoutModel = CheckoutModel(parcel)
            override fun newArray(size: Int): Array<CheckoutModel?> = arrayOfNulls(size)
        }
    }
}
