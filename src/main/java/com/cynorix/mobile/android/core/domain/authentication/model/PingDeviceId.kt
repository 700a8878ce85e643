package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The id of the device a user is registered with, as the authentication SDK reports it.
 */
@Keep
data class PingDeviceId(
  @Expose val id: String? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingDeviceId> {
      override fun createFromParcel(parcel: Parcel) = PingDeviceId(parcel.readString())
      override fun newArray(size: Int): Array<PingDeviceId?> = arrayOfNulls(size)
    }
  }
}
