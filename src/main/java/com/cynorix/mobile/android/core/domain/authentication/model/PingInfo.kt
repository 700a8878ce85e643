/*
 * Wraps an optional list of users for Parcel transport. The list is written as a presence flag, a
 * count and then each user's own record. The private constructor reverses that order and rebuilds
 * an ArrayList sized to the count. An empty list round-trips as 1, 0, which stays distinct from
 * null, written as 0 alone.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PingInfo(
  @Expose val users: List<PingUser>? = null
) : Parcelable {
  private constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0)
      null
    else parcel.readInt().let {
      ArrayList<PingUser>(it).apply {
        repeat(it) {
          add(PingUser.CREATOR.createFromParcel(parcel)!!)
        }
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    users?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { user ->
        user.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingInfo> {
      override fun createFromParcel(parcel: Parcel) = PingInfo(parcel)
      override fun newArray(size: Int): Array<PingInfo?> = arrayOfNulls(size)
    }
  }
}
