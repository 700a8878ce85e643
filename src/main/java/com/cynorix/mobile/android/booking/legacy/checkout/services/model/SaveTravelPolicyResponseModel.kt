/*
 * Wraps the single message returned after saving a travel policy, parcelled by hand. @Keep stops
 * shrinking tools from removing or renaming it.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SaveTravelPolicyResponseModel(
  @Expose
  var message: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only message is written, mirroring createFromParcel. A new field must be written and read in
   * the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(message)
  }

  companion object CREATOR : Parcelable.Creator<SaveTravelPolicyResponseModel> {
    override fun createFromParcel(parcel: Parcel): SaveTravelPolicyResponseModel {
      return SaveTravelPolicyResponseModel(parcel.readString())
    }

    override fun newArray(size: Int): Array<SaveTravelPolicyResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
