/*
 * Gson model of an error payload whose four fields may each be absent, parcelled as four nullable
 * strings in declaration order.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ManageFFErrorResponse(
        @Expose val errorHeader: String?,
        @Expose val errorMessage: String?,
        @Expose val reason: String?,
        @Expose val status: String?
) : Parcelable {
    /**
     * Unlike the other models here, reads without !!, so a null written for any field comes back
     * as null instead of throwing.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Order must stay errorHeader, errorMessage, reason, status to match the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(errorHeader)
        writeString(errorMessage)
        writeString(reason)
        writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageFFErrorResponse> = object : Parcelable.Creator<ManageFFErrorResponse> {
            override fun createFromParcel(source: Parcel): ManageFFErrorResponse = ManageFFErrorResponse(source)

            override fun newArray(size: Int): Array<ManageFFErrorResponse?> = arrayOfNulls(size)
        }
    }
}
