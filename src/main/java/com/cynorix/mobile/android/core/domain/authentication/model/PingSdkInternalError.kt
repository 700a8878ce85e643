/*
 * Describes an internal error with a required id and optional code, message and detail list,
 * parcelled so it can travel between Android components. The constructor reads id, code and
 * message, then a flag and a count for the details, in the same order writeToParcel emits them.
 * Each detail entry is parsed by InternalErrorDetails.CREATOR and written by that entry's own
 * writeToParcel.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PingSdkInternalError(
  @Expose val id: String,
  @Expose val code: String? = null,
  @Expose val message: String? = null,
  @Expose val details: List<InternalErrorDetails>? = null
) : Parcelable {
  /**
   * The non-null assertion on the id holds for parcels produced by writeToParcel, because the id
   * property can never be null.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0)
      null
    else parcel.readInt().let {
      ArrayList<InternalErrorDetails>(it).apply {
        repeat(it) {
          add(InternalErrorDetails.CREATOR.createFromParcel(parcel)!!)
        }
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(code)
    parcel.writeString(message)
    details?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { detail ->
        detail.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingSdkInternalError> {
      override fun createFromParcel(parcel: Parcel) = PingSdkInternalError(parcel)
      override fun newArray(size: Int): Array<PingSdkInternalError?> = arrayOfNulls(size)
    }
  }
}
