/*
 * Carries a price summary and its total as two strings, filled by Gson from the prefixed JSON keys
 * and passed between Android components as a Parcelable. writeToParcel writes summary then total,
 * and the nested Creator reads them back in that same order, so the two must change together.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanItPurchaseConfirmationPriceSummarySection(
  @SerializedName("purchaseConfirmationPriceSummarySectionSummary") @Expose val summary: String,
  @SerializedName("purchaseConfirmationPriceSummarySectionTotal") @Expose val total: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeString(summary)
    parcel.writeString(total)
  }

  class Creator : Parcelable.Creator<PlanItPurchaseConfirmationPriceSummarySection> {
    /**
     * Both reads use !!, so a parcel that holds a null for either string throws here.
     */
    override fun createFromParcel(parcel: Parcel): PlanItPurchaseConfirmationPriceSummarySection =
      PlanItPurchaseConfirmationPriceSummarySection(
        summary = parcel.readString()!!,
        total = parcel.readString()!!,
      )

    override fun newArray(size: Int): Array<PlanItPurchaseConfirmationPriceSummarySection?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlanItPurchaseConfirmationPriceSummarySection> = Creator()
  }
}
