/*
 * Describes a device pairing option by a required device type plus an optional application name
 * and id. It is exposed to Gson and can be passed through an Android Parcel, where the three
 * strings are written and read in the same fixed order.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DevicePairingMethod(
    @Expose
    val deviceType: String,

    @Expose
    val applicationName: String? = null,

    @Expose
    val applicationId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null optional fields print as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "DevicePairingMethod{deviceType='" + deviceType + "', applicationName='" + applicationName +
            "', applicationId='" + applicationId + "'}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(deviceType)
            writeString(applicationName)
            writeString(applicationId)
        }
    }

    companion object CREATOR : Parcelable.Creator<DevicePairingMethod> {

        /**
         * deviceType is asserted non-null, so a parcel whose first string is null throws
         * NullPointerException here.
         */
        override fun createFromParcel(incomingData: Parcel): DevicePairingMethod {
            return DevicePairingMethod(
                deviceType = incomingData.readString()!!,
                applicationName = incomingData.readString(),
                applicationId = incomingData.readString()
            )
        }

        override fun newArray(size: Int): Array<DevicePairingMethod?> {
            return arrayOfNulls(size)
        }
    }
}
