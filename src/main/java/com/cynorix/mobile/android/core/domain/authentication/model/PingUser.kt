/*
 * Identifies a user by id with an optional environment and device, parcelled as entries of
 * PingInfo's user list. Each optional object is preceded by a 1 or 0 flag and, when present, its
 * own record. The constructor tests each flag before calling that type's CREATOR.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PingUser(
  @Expose val id: String,
  @Expose val environment: PingEnvironmentId? = null,
  @Expose val device: PingDeviceId? = null
) : Parcelable {
  /**
   * Both flag checks treat nonzero as present, so a user with only a device is read from id, 0, 1
   * and then the device record.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    if (parcel.readInt() == 0) null else PingEnvironmentId.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() != 0) PingDeviceId.CREATOR.createFromParcel(parcel) else null
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    environment?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
    device?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingUser> {
      override fun createFromParcel(parcel: Parcel) = PingUser(parcel)
      override fun newArray(size: Int): Array<PingUser?> = arrayOfNulls(size)
    }
  }
}
