package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each subtype writes no type tag, so a reader must already know which subtype's CREATOR to use.
 */
sealed class QueryResponse : Parcelable {
    @Keep
    data class AppSyncFragmentText(
        @Expose @SerializedName("__typename") val typeName: Boolean,
        @Expose val value: String
    ) : QueryResponse() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // The Boolean is stored as an int, 1 or 0. On reading, any nonzero value counts as
                // true.
                writeInt(if (typeName) 1 else 0)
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
                    source.readInt() != 0,
                    source.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<AppSyncFragmentText>(size)
        }
    }

    @Keep
    data class AppSyncFragmentButton(
        @Expose @SerializedName("__typename") val typeName: Boolean,
        @Expose @SerializedName("cta") val buttonData: ButtonData
    ) : QueryResponse() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(if (typeName) 1 else 0)
                // ButtonData's fields are written inline right after typeName. ButtonData.CREATOR
                // reads them back at the same position.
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
                    source.readInt() != 0,
                    ButtonData.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int) = arrayOfNulls<AppSyncFragmentButton>(size)
        }
    }
}
