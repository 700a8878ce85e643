/*
 * Carries the text of one plan section, filled by Gson and made Parcelable. The title is kept raw
 * in _title and exposed through a getter that puts a word joiner after the slash in each "/mo".
 * writeToParcel and the Creator handle the five strings in the same order, so adding or moving a
 * field means changing both.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanItSectionContent(
  @SerializedName("planItSectionHeaderButton") @Expose val headerButton: String,
  @SerializedName("planItSectionTitle") @Expose private val _title: String,
  @SerializedName("planItSectionBody") @Expose val body: String,
  @SerializedName("planItSectionBodyInsuranceFailure") @Expose val insuranceFailureBody: String?,
  @SerializedName("planItSectionTermsButton") @Expose val termsButton: String,
) : Parcelable {

  // A word joiner keeps "/mo" from being split across lines
  val title: String get() = _title.replace("/mo", "/\u2060mo")

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeString(headerButton)
    // The raw _title is written, not title, so the rebuilt object stores the same value and its
    // getter adds the joiner on each read.
    parcel.writeString(_title)
    parcel.writeString(body)
    parcel.writeString(insuranceFailureBody)
    parcel.writeString(termsButton)
  }

  class Creator : Parcelable.Creator<PlanItSectionContent> {
    override fun createFromParcel(parcel: Parcel): PlanItSectionContent =
      PlanItSectionContent(
        headerButton = parcel.readString()!!,
        _title = parcel.readString()!!,
        body = parcel.readString()!!,
        insuranceFailureBody = parcel.readString(),
        termsButton = parcel.readString()!!,
      )

    override fun newArray(size: Int): Array<PlanItSectionContent?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlanItSectionContent> = Creator()
  }
}
