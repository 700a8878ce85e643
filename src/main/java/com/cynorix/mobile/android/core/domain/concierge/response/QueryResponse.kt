/*
 * Models the two kinds of response fragment, plain text and a button with call-to-action data, as
 * subclasses of a sealed type so callers can match on them exhaustively. Gson fills each one from
 * JSON and maps the "__typename" key to typeName. Each subclass flattens itself into a Parcel and
 * rebuilds itself through its own CREATOR. No type tag is written, so whoever reads a parcel must
 * already know which subclass it holds.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

sealed class QueryResponse : Parcelable {
    @Keep
    data class AppSyncFragmentText(
        @Expose @SerializedName("__typename") val typeName: String,
        @Expose val value: String
    ) : QueryResponse() {
        override fun describeContents() = 0
        /**
         * Write order must match createFromParcel: typeName first, then value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(typeName)
                writeString(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppSyncFragmentText> = Creator()
        }

        class Creator : Parcelable.Creator<AppSyncFragmentText> {

            override fun createFromParcel(source: Parcel) =
                AppSyncFragmentText(
                    source.readString()!!,
                    source.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<AppSyncFragmentText>(size)
        }
    }

    @Keep
    data class AppSyncFragmentButton(
        @Expose @SerializedName("__typename") val typeName: String,
        @Expose @SerializedName("cta") val buttonData: ButtonData
    ) : QueryResponse() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(typeName)
                // The ButtonData fields follow typeName inline, so ButtonData.CREATOR must consume
                // exactly what this call writes.
                buttonData.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppSyncFragmentButton> = Creator()
        }

        class Creator : Parcelable.Creator<AppSyncFragmentButton> {

            override fun createFromParcel(source: Parcel) =
                AppSyncFragmentButton(
                    source.readString()!!,
                    ButtonData.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int) = arrayOfNulls<AppSyncFragmentButton>(size)
        }
    }
}
