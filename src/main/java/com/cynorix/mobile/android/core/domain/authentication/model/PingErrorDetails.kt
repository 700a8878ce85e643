/*
 * Holds one optional error detail, including a nullable quota limit, and flattens it into a Parcel
 * so it can be nested inside an error's detail list. All four fields are read back in write order.
 * The strings carry their own nulls, but the Int needs a flag.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PingErrorDetails(
  @Expose val code: String? = null,
  @Expose val message: String? = null,
  @Expose val userMessage: String? = null,
  @Expose val quotaLimit: Int? = null
) : Parcelable {
  private constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(message)
    parcel.writeString(userMessage)
    // A limit of 5 is written as 1 then 5, and null is written as a single 0.
    quotaLimit?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingErrorDetails> {
      override fun createFromParcel(parcel: Parcel) = PingErrorDetails(parcel)
      override fun newArray(size: Int): Array<PingErrorDetails?> = arrayOfNulls(size)
    }
  }
}
