/*
 * Holds a banner's header, subheader, lines of text and an optional image URL, filled by Gson from
 * same-named keys and made Parcelable. The Creator passes values to the constructor by position,
 * so its read order must match writeToParcel.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AmexCompanionBanner(
  @SerializedName("sectionHeader")
  @Expose
  val sectionHeader: String,
  @SerializedName("subHeader")
  @Expose
  val subHeader: String,
  @SerializedName("sectionText")
  @Expose
  val sectionText: List<String>,
  @SerializedName("imageUrl")
  @Expose
  val imageUrl: String?,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sectionHeader)
    parcel.writeString(subHeader)
    // Paired with createStringArrayList in the Creator, which rebuilds the lines as an ArrayList
    // in the same order.
    parcel.writeStringList(sectionText)
    parcel.writeString(imageUrl)
  }

  class Creator : Parcelable.Creator<AmexCompanionBanner> {
    /**
     * The first three reads use !!, so a null header, subheader or list in the parcel throws;
     * imageUrl may come back null.
     */
    override fun createFromParcel(parcel: Parcel): AmexCompanionBanner =
      AmexCompanionBanner(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()
      )

    override fun newArray(size: Int): Array<AmexCompanionBanner?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AmexCompanionBanner> = Creator()
  }
}
