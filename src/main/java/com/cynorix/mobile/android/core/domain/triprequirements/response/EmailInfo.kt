/*
 * Records an email value with its verified and declined flags, parcelled as two flag-prefixed
 * Booleans followed by the string.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class EmailInfo(
    @Expose
    val verified: Boolean?,

    @Expose
    val declined: Boolean?,

    @Expose
    val value: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean takes one int when null and two when set, so verified = true with
     * declined = null writes 1, 1, 0 before the string. The reader consumes the flags in this
     * exact order, so value must stay last on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (verified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (verified) 1 else 0)
        }
        if (declined == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (declined) 1 else 0)
        }
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailInfo> = object : Parcelable.Creator<EmailInfo> {
            override fun createFromParcel(parcel: Parcel): EmailInfo {
                return EmailInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
