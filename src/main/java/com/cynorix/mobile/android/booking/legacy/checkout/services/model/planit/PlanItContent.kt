package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose

/**
 * The Plan It (pay over time) content of the checkout's static content: the checkout section and
 * banners, the option texts, the selection modal, the terms and conditions and the booking
 * confirmation texts.
 */
@Keep
data class PlanItContent(
    @Expose
    val checkout: PlanItCheckoutContent,
    @Expose
    val planItOptions: PlanItOptionsContent,
    @Expose
    val modal: PlanItModalContent,
    @Expose
    val termsAndConditionsTitle: String,
    @Expose
    val termsAndConditionsBodyFormatted: String,
    @Expose
    val purchaseConfirmation: PlanItPurchaseConfirmationContent
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int = 0

    /**
     * Write order must mirror createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        checkout.writeToParcel(parcel, flags)
        planItOptions.writeToParcel(parcel, flags)
        modal.writeToParcel(parcel, flags)
        parcel.writeString(termsAndConditionsTitle)
        parcel.writeString(termsAndConditionsBodyFormatted)
        purchaseConfirmation.writeToParcel(parcel, flags)
    }

    /**
     * The checkout content, the modal and the purchase confirmation carry icons, so they take the
     * host; the rest is reused.
     */
    override fun copySettingContentHost(host: String): PlanItContent =
        PlanItContent(
            checkout.copySettingContentHost(host),
            planItOptions,
            modal.copySettingContentHost(host),
            termsAndConditionsTitle,
            termsAndConditionsBodyFormatted,
            purchaseConfirmation.copySettingContentHost(host)
        )

    companion object CREATOR : Parcelable.Creator<PlanItContent> {
        override fun createFromParcel(parcel: Parcel): PlanItContent =
            PlanItContent(
                PlanItCheckoutContent.CREATOR.createFromParcel(parcel),
                PlanItOptionsContent.CREATOR.createFromParcel(parcel),
                PlanItModalContent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                PlanItPurchaseConfirmationContent.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PlanItContent?> = arrayOfNulls(size)
    }
}
