/*
 * Bundles the static checkout content: upgrade labels, business policy content and optional plan
 * content. Gson builds it from JSON, and it travels between Android components as a Parcelable.
 * Each nested model writes itself into the same parcel in a fixed sequence, and the private
 * constructor reads them back in that sequence through their creators.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CheckoutStaticContentModel(
    @Expose val complimentaryUpgradeLabels: ComplimentaryUpgradeLabels,
    @SerializedName("ddcfbContent") @Expose val businessPolicyContent: BusinessPolicyContentModel,
    @Expose val planItContent: PlanItContent?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        ComplimentaryUpgradeLabels.CREATOR.createFromParcel(parcel),
        BusinessPolicyContentModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PlanItContent.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        complimentaryUpgradeLabels.writeToParcel(parcel, flags)
        businessPolicyContent.writeToParcel(parcel, flags)
        // Only the optional part carries a presence flag: 0 when it is absent, or 1 followed by
        // its data. The readInt check in the constructor mirrors this.
        if (planItContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            planItContent.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutStaticContentModel> {
        override fun createFromParcel(parcel: Parcel): CheckoutStaticContentModel {
            return CheckoutStaticContentModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutStaticContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
