/*
 * Carries an error payload with a required code plus optional message texts, detail list and
 * description list, and lets it pass between Android components as a Parcelable. The private
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so changing one
 * side without the other misaligns every later read. The detail list is framed by a presence flag
 * and a count, and each entry uses PingErrorDetails' own parcel format.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PingError(
  @Expose val code: String,
  @Expose val message: String? = null,
  @Expose val userMessage: String? = null,
  @Expose val details: List<PingErrorDetails>? = null,
  @Expose val error: String? = null,
  @Expose val errorDescription: List<String>? = null
) : Parcelable {
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0)
      null
    else parcel.readInt().let {
      ArrayList<PingErrorDetails>(it).apply {
        repeat(it) {
          add(PingErrorDetails.CREATOR.createFromParcel(parcel)!!)
        }
      }
    },
    parcel.readString(),
    parcel.createStringArrayList()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(message)
    parcel.writeString(userMessage)
    // A null list is written as a single 0. A list of two details is written as 1, 2 and then two
    // detail records, which is the sequence the constructor checks before sizing its ArrayList.
    details?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { detail ->
        detail.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)
    parcel.writeString(error)
    parcel.writeStringList(errorDescription)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PingError> {
      override fun createFromParcel(parcel: Parcel) = PingError(parcel)
      override fun newArray(size: Int): Array<PingError?> = arrayOfNulls(size)
    }
  }
}
