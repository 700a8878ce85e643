package com.cynorix.mobile.android.core.domain.booking.flightdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Terminal a flight leaves from or arrives at.
 */
@Keep
data class TerminalInfoModel(
    @field:Expose val terminalName: String? = null,
    @field:Expose val terminalCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(terminalName, terminalCode).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<TerminalInfoModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TerminalInfoModel {
            val loader = TerminalInfoModel::class.java.classLoader
            return TerminalInfoModel(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<TerminalInfoModel?> = arrayOfNulls(size)
    }
}
