package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Lists of these go through writeParcelable, which records the concrete subclass, so each subclass
 * needs its own static CREATOR.
 */
sealed class QueryResponse : Parcelable {
    @Keep
    data class AppSyncFragmentButton(
        @Expose @SerializedName("__typename") val typeName: Boolean,
        @Expose @SerializedName("cta") val buttonData: ButtonData
    ) : QueryResponse() {
        /**
         * Reads the flag int, then ButtonData's fields directly. There is no null marker, so
         * buttonData must be non-null when written.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            ButtonData.CREATOR.createFromParcel(parcel) 
        )
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Boolean is written as 1 or 0. On read, any nonzero value is true.
            parcel.writeInt(if(typeName) 1 else 0)
            buttonData.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<AppSyncFragmentButton> {
            override fun createFromParcel(parcel: Parcel): AppSyncFragmentButton {
                return AppSyncFragmentButton(parcel)
            }

            override fun newArray(size: Int): Array<AppSyncFragmentButton?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppSyncFragmentButton> = Creator()
        }
    }
    @Keep
    data class AppSyncFragmentText(
        @Expose @SerializedName("__typename") val typeName: Boolean,
        @Expose val value: String
    ) : QueryResponse() {
        /**
         * Same order as writeToParcel: the flag int, then value. A null string here throws.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!
        )
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if(typeName) 1 else 0)
            parcel.writeString(value)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<AppSyncFragmentText> {
            override fun createFromParcel(parcel: Parcel): AppSyncFragmentText {
                return AppSyncFragmentText(parcel)
            }

            override fun newArray(size: Int): Array<AppSyncFragmentText?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppSyncFragmentText> = Creator()
        }
    }
}
