package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose

/**
 * The Plan It part of the checkout's total price section: its icon and text.
 */
@Keep
data class PlanItCheckoutTotalPriceSection(
    @Expose val icon: PlanItIcon,
    @Expose val text: String
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    /**
     * Only the icon takes the host.
     */
    override fun copySettingContentHost(host: String): PlanItCheckoutTotalPriceSection =
        PlanItCheckoutTotalPriceSection(icon.copySettingContentHost(host), text)

    companion object CREATOR : Parcelable.Creator<PlanItCheckoutTotalPriceSection> {
        override fun createFromParcel(parcel: Parcel): PlanItCheckoutTotalPriceSection =
            PlanItCheckoutTotalPriceSection(
                PlanItIcon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<PlanItCheckoutTotalPriceSection?> = arrayOfNulls(size)
    }
}
