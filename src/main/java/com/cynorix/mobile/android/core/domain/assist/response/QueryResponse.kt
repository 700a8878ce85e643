/*
 * Models a message's response fragments as a sealed hierarchy with a button variant and a text
 * variant. Gson maps each variant from JSON that carries a __typename field, and each variant
 * parcels itself independently. MessageData writes fragments through writeParcelable, so the
 * concrete class name recorded there decides which nested CREATOR restores a fragment, not
 * typeName.
 */
package com.cynorix.mobile.android.core.domain.assist.response

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Declares no parcel logic of its own; each subclass supplies writeToParcel, describeContents and
 * a static CREATOR, which Android looks up by reflection.
 */
sealed class QueryResponse : Parcelable {
    @Keep
    data class AppSyncFragmentButton(
        @Expose @SerializedName("__typename") val typeName: String,
        @Expose @SerializedName("cta") val buttonData: ButtonData
    ) : QueryResponse() {
        /**
         * Reads the type name, then ButtonData's fields directly. There is no null marker, so
         * buttonData must be non-null when written.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ButtonData.CREATOR.createFromParcel(parcel) 
        )
        /**
         * Writes typeName first and then lets ButtonData append its own fields. Changing this
         * order requires the same change in the private constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(typeName)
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
        @Expose @SerializedName("__typename") val typeName: String,
        @Expose val value: String
    ) : QueryResponse() {
        /**
         * Same order as writeToParcel: the type name, then value. A null string here throws.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )
        /**
         * Both strings are written with no presence marker, so the layout is always exactly two
         * strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(typeName)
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
