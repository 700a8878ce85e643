/*
 * Carries a message and a success flag, mapped from JSON by Gson and passable between Android
 * components as a Parcelable. writeToParcel and the private parcel constructor must keep the same
 * order: the string, then the flag stored as an int.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CreateContext(
    @Expose val message: String,
    @Expose val success: Boolean
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; any nonzero int becomes true, and a null message
     * string makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CreateContext> {
        override fun createFromParcel(parcel: Parcel): CreateContext {
            return CreateContext(parcel)
        }

        override fun newArray(size: Int): Array<CreateContext?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateContext> = Creator()
    }
}
