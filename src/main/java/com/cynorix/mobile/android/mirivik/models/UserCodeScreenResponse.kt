/*
 * Wraps an optional header for a user-code screen, readable by Gson through @Expose and parcelled
 * as a presence flag followed by the header's own data.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class UserCodeScreenResponse(@Expose val header: ConnectedCabinHeaderResponse?) : Parcelable {
    // The header is written as a 0/1 presence flag followed by its contents.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserCodeScreenResponse> {
        override fun createFromParcel(parcel: Parcel): UserCodeScreenResponse {
            // Any nonzero flag hands the parcel to ConnectedCabinHeaderResponse.CREATOR to read
            // the header's data; a 0 yields a null header and reads nothing further, matching the
            // single 0 that writeToParcel emits for a null header.
            return UserCodeScreenResponse(
                if (parcel.readInt() == 0) null
                else ConnectedCabinHeaderResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserCodeScreenResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCodeScreenResponse> = Creator()
    }
}
