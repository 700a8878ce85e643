/*
 * Holds checkout content that Gson fills from the JSON keys named in the annotations, and moves it
 * across Android Parcels. writeToParcel writes the fields in a fixed order, and the CREATOR
 * companion reads them back in that same order. Nested banners, icons and sections are handled by
 * their own writers and creators. copySettingContentHost builds a new instance in which the nested
 * objects that support it take the given host. Any field that is added or moved must be changed in
 * writeToParcel and createFromParcel together.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanItCheckoutContent(
    @Expose
    @SerializedName("checkoutBanners")
    val banners: List<PlanItBanner>,
    @Expose
    @SerializedName("upsellPlanItOptionText")
    val upsellOption: String,
    @Expose
    val totalPriceSection: PlanItCheckoutTotalPriceSection,
    @Expose
    @SerializedName("paymentPlanItInfo")
    val paymentInfo: String,
    @Expose
    @SerializedName("paymentPlanItInfoIcon")
    val paymentInfoIcon: PlanItIcon,
    @Expose
    val planItSection: PlanItCheckoutPlanItSection,
    @Expose
    @SerializedName("planItBannerTitle")
    val bannerTitle: String,
    @Expose
    @SerializedName("planItBannerIcon")
    val bannerIcon: PlanItIcon,
    @Expose
    @SerializedName("planItBannerBody")
    val bannerBody: String,
    @Expose
    @SerializedName("planItBannerLinkText")
    val bannerLink: String
) : Parcelable, PlanItHostedContent {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first because a Parcel has no list boundaries; createFromParcel reads it
        // to know how many banners follow.
        parcel.writeInt(banners.size)
        banners.forEach { banner -> banner.writeToParcel(parcel, flags) }
        // createFromParcel reads every string with !!, so each string field must be non-null when
        // it is written.
        parcel.writeString(upsellOption)
        totalPriceSection.writeToParcel(parcel, flags)
        parcel.writeString(paymentInfo)
        paymentInfoIcon.writeToParcel(parcel, flags)
        planItSection.writeToParcel(parcel, flags)
        parcel.writeString(bannerTitle)
        bannerIcon.writeToParcel(parcel, flags)
        parcel.writeString(bannerBody)
        parcel.writeString(bannerLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The banners list and all strings are passed through as the same references; only the price
     * section, both icons and the PlanIt section are replaced by copies with the host set.
     */
    override fun copySettingContentHost(host: String): PlanItCheckoutContent =
        PlanItCheckoutContent(
            banners,
            upsellOption,
            totalPriceSection.copySettingContentHost(host),
            paymentInfo,
            paymentInfoIcon.copySettingContentHost(host),
            planItSection.copySettingContentHost(host),
            bannerTitle,
            bannerIcon.copySettingContentHost(host),
            bannerBody,
            bannerLink
        )

    companion object CREATOR : Parcelable.Creator<PlanItCheckoutContent> {
        override fun createFromParcel(parcel: Parcel): PlanItCheckoutContent {
            // For example, a count of 2 reads two banners, and the next value read is
            // upsellOption.
            val bannerCount = parcel.readInt()
            val banners = ArrayList<PlanItBanner>(bannerCount).apply {
                repeat(bannerCount) {
                    add(PlanItBanner.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are evaluated left to right, so they consume the Parcel in the order
            // writeToParcel wrote them; the first PlanItIcon read is paymentInfoIcon and the
            // second is bannerIcon.
            return PlanItCheckoutContent(
                banners,
                parcel.readString()!!,
                PlanItCheckoutTotalPriceSection.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                PlanItIcon.CREATOR.createFromParcel(parcel),
                PlanItCheckoutPlanItSection.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                PlanItIcon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlanItCheckoutContent?> {
            return arrayOfNulls(size)
        }
    }
}
