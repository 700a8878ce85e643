/*
 * Second layer of the warm-up parcel chain, holding only a create context. Its JSON field keeps
 * the Kotlin name because no SerializedName is given, and parcelling forwards to the context with
 * no bytes of its own.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AssistWarmUpResponseData (
    @Expose
    val createContext: CreateContext
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        createContext.writeToParcel(parcel, flags)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssistWarmUpResponseData> {
        override fun createFromParcel(parcel: Parcel): AssistWarmUpResponseData {
            return AssistWarmUpResponseData(CreateContext.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AssistWarmUpResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
