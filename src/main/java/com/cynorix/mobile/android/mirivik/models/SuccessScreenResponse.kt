/*
 * Pairs an optional header and optional body for a success screen and parcels each behind a
 * presence flag. The header and body types write and read their own contents through writeToParcel
 * and their CREATOR objects, so this class only fixes the order: header flag and data first, then
 * body flag and data.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class SuccessScreenResponse(
        @Expose val header: ConnectedCabinHeaderResponse?,
        @Expose val body: ConnectedCabinBodyResponse?
) : Parcelable {
        // Each value is written as a 0/1 presence flag followed by its contents.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (header == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        header.writeToParcel(parcel, flags)
                }
                if (body == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        body.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<SuccessScreenResponse> {
                override fun createFromParcel(parcel: Parcel): SuccessScreenResponse {
                        // Kotlin evaluates arguments left to right, so the header flag and all
                        // header contents are consumed before the body flag is read; swapping the
                        // arguments would read the parcel out of step with writeToParcel.
                        return SuccessScreenResponse(
                                if (parcel.readInt() == 0) null
                                else ConnectedCabinHeaderResponse.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() != 0) ConnectedCabinBodyResponse.CREATOR.createFromParcel(parcel)
                                else null
                        )
                }

                override fun newArray(size: Int): Array<SuccessScreenResponse?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SuccessScreenResponse> = Creator()
        }
}
