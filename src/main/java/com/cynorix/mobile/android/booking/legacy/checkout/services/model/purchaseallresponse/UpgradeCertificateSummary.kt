/*
 * Holds an optional list of trip summaries and an optional status string, both defaulting to null.
 * writeToParcel lays out the list by hand, then the status, and the Creator reads them back in
 * that order.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpgradeCertificateSummary(
  @Expose val tripSummaryList: List<UpgradeCertificateTripSummary>? = null,
  @Expose val upgradeCertificateStatus: String? = null,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    // A leading flag keeps null apart from an empty list: null writes 0; a list of two writes 1,
    // 2, then both items.
    if (tripSummaryList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(tripSummaryList.size)
      tripSummaryList.forEach { it.writeToParcel(parcel, flags) }
    }
    parcel.writeString(upgradeCertificateStatus)
  }

  class Creator : Parcelable.Creator<UpgradeCertificateSummary> {
    override fun createFromParcel(parcel: Parcel): UpgradeCertificateSummary {
      val list = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        ArrayList<UpgradeCertificateTripSummary>(size).apply {
          repeat(size) {
            // Items were written by their own writeToParcel with no type tag, so each must be read
            // with this CREATOR, in order.
            add(UpgradeCertificateTripSummary.CREATOR.createFromParcel(parcel))
          }
        }
      }
      return UpgradeCertificateSummary(list, parcel.readString())
    }

    override fun newArray(size: Int): Array<UpgradeCertificateSummary?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UpgradeCertificateSummary> = Creator()
  }
}
