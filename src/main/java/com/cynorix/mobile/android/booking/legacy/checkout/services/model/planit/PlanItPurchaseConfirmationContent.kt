package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Plan It content of the booking confirmation: the section's icon, its header and confirmation
 * texts (title, body, and the body shown when trip insurance failed), and the price summary
 * formats. Checkout hands it to the confirmation screen with the content host set.
 */
@Keep
data class PlanItPurchaseConfirmationContent(
    @Expose
    @SerializedName("purchaseConfirmationIcon")
    val icon: PlanItIcon,
    @Expose
    @SerializedName("purchaseConfirmationPlanItSection")
    val planItSection: PlanItPurchaseConfirmationPlanItSection,
    @Expose
    @SerializedName("purchaseConfirmationPriceSummarySection")
    val priceSummarySection: PlanItPurchaseConfirmationPriceSummarySection
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int = 0

    /** Write order must mirror createFromParcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        planItSection.writeToParcel(parcel, flags)
        priceSummarySection.writeToParcel(parcel, flags)
    }

    /** Only the icon takes the host. */
    override fun copySettingContentHost(host: String): PlanItPurchaseConfirmationContent =
        PlanItPurchaseConfirmationContent(icon.copySettingContentHost(host), planItSection, priceSummarySection)

    companion object CREATOR : Parcelable.Creator<PlanItPurchaseConfirmationContent> {
        override fun createFromParcel(parcel: Parcel): PlanItPurchaseConfirmationContent =
            PlanItPurchaseConfirmationContent(
                PlanItIcon.CREATOR.createFromParcel(parcel),
                PlanItPurchaseConfirmationPlanItSection.CREATOR.createFromParcel(parcel),
                PlanItPurchaseConfirmationPriceSummarySection.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PlanItPurchaseConfirmationContent?> = arrayOfNulls(size)
    }
}

/** The Plan It section of the booking confirmation: its header and its confirmation texts. */
@Keep
data class PlanItPurchaseConfirmationPlanItSection(
    @Expose
    @SerializedName("planItSectionHeader")
    val header: String,
    @Expose
    @SerializedName("planItSectionConfirmation")
    val confirmation: PlanItSectionContent
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        confirmation.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PlanItPurchaseConfirmationPlanItSection> {
        override fun createFromParcel(parcel: Parcel): PlanItPurchaseConfirmationPlanItSection =
            PlanItPurchaseConfirmationPlanItSection(
                parcel.readString()!!,
                PlanItSectionContent.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PlanItPurchaseConfirmationPlanItSection?> = arrayOfNulls(size)
    }
}
