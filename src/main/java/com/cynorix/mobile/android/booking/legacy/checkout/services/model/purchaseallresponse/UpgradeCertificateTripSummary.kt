package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One trip of the purchase's upgrade certificate summary: the trip's route, the brand it was booked
 * in and the brand the certificate upgrades it to.
 */
@Keep
data class UpgradeCertificateTripSummary(
  @Expose val origin: String? = null,
  @Expose val destination: String? = null,
  @Expose val brandId: String? = null,
  @Expose val upgradeBrandId: String? = null,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(origin)
    parcel.writeString(destination)
    parcel.writeString(brandId)
    parcel.writeString(upgradeBrandId)
  }

  companion object CREATOR : Parcelable.Creator<UpgradeCertificateTripSummary> {
    override fun createFromParcel(parcel: Parcel): UpgradeCertificateTripSummary =
      UpgradeCertificateTripSummary(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<UpgradeCertificateTripSummary?> = arrayOfNulls(size)
  }
}
