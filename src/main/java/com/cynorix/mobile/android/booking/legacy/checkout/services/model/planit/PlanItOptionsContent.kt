package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Texts and icons of the Plan It plan-selection screen. */
@Keep
data class PlanItOptionsContent(
    @Expose
    val icon: PlanItIcon,
    @Expose
    val optionIcon: PlanItIcon,
    @Expose
    val header: String,
    @Expose
    val subHeader: String,
    @Expose
    val upsellSubHeader: String,
    @Expose
    val upgrade: String,
    @Expose
    val optionHeader: String,
    @Expose
    val optionTitle: String,
    @Expose
    val monthlyPlanFee: String,
    @Expose
    val totalPlanFee: String,
    @Expose
    val totalPlanFees: String,
    @Expose
    val reducedPlanFee: String,
    @Expose
    val reducedPlanFees: String,
    @Expose
    val totalPlanCost: String,
    @Expose
    val totalPlanAmount: String,
    @Expose
    val disclosure: String,
    @Expose
    val promoDisclosure: String,
    @Expose
    val minimumPaymentDisclosure: String,
    @Expose
    val minimumPaymentDisclosureNoFee: String,
    @Expose
    val shortFormOfferTermsNoFee: String,
    @Expose
    val shortFormOfferTermsNoFeeDuration: String,
    @Expose
    val shortFormOfferTermsPromo: String,
    @Expose
    val shortFormOfferTermsPromoDuration: String,
    @Expose
    val offerTermsLink: String,
    @Expose
    val termsLink: String,
    @Expose
    val consentLink: String,
    @Expose
    val selectButton: String,
    @Expose
    val removeButton: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /** The two icons, then each text in constructor order; createFromParcel reads the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        optionIcon.writeToParcel(parcel, flags)
        listOf(
            header, subHeader, upsellSubHeader, upgrade, optionHeader, optionTitle, monthlyPlanFee, totalPlanFee, totalPlanFees, reducedPlanFee, reducedPlanFees, totalPlanCost, totalPlanAmount, disclosure, promoDisclosure, minimumPaymentDisclosure, minimumPaymentDisclosureNoFee, shortFormOfferTermsNoFee, shortFormOfferTermsNoFeeDuration, shortFormOfferTermsPromo, shortFormOfferTermsPromoDuration, offerTermsLink, termsLink, consentLink, selectButton, removeButton
        ).forEach(parcel::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItOptionsContent> {
            override fun createFromParcel(parcel: Parcel): PlanItOptionsContent {
                val icon = PlanItIcon.CREATOR.createFromParcel(parcel)
                val optionIcon = PlanItIcon.CREATOR.createFromParcel(parcel)
                val texts = List(26) { parcel.readString()!! }
                return PlanItOptionsContent(
                    icon, optionIcon,
                    texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8], texts[9], texts[10], texts[11], texts[12], texts[13], texts[14], texts[15], texts[16], texts[17], texts[18], texts[19], texts[20], texts[21], texts[22], texts[23], texts[24], texts[25]
                )
            }

            override fun newArray(size: Int): Array<PlanItOptionsContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
