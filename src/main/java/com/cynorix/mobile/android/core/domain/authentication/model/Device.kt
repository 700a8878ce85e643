/*
 * Represents one device record whose fields are exposed to Gson and which can also travel through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must visit the
 * fields in the same order: strings through bypassExpiration, then two flagged booleans, two
 * strings and two more flagged booleans. Each nullable Boolean is stored as a presence int
 * followed, only when present, by its value int, so null survives the round trip.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Keeps the class and its field names through code shrinking, so Gson's reflective mapping still
 * matches the JSON keys.
 */
@Keep
data class Device(

    @Expose
    val id: String?,

    @Expose
    val type: String? = null,

    @Expose
    val target: String? = null,

    @Expose
    var name: String? = null,

    @Expose
    val nickname: String? = null,

    @Expose
    val role: String? = null,

    @Expose
    val applicationId: String? = null,

    @Expose
    val bypassExpiration: String? = null,

    @Expose
    val bypassed: Boolean? = false,

    @Expose
    val pushEnabled: Boolean? = false,

    @Expose
    val osVersion: String? = null,

    @Expose
    val applicationVersion: String? = null,

    @Expose
    val usable: Boolean? = false,

    @Expose
    var defaultDevice: Boolean? = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(target)
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(role)
        parcel.writeString(applicationId)
        parcel.writeString(bypassExpiration)
        // The presence flag comes first. Null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1, so the reader can tell whether a second int follows.
        parcel.writeInt(if (bypassed == null) 0 else 1)
        bypassed?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (pushEnabled == null) 0 else 1)
        pushEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(osVersion)
        parcel.writeString(applicationVersion)
        parcel.writeInt(if (usable == null) 0 else 1)
        usable?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (defaultDevice == null) 0 else 1)
        defaultDevice?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(incomingData: Parcel): Device {
            // Each boolean if-expression reads the value int only when the flag is nonzero,
            // matching the writer; an extra or missing read would shift every later field.
            return Device(
                id = incomingData.readString(),
                type = incomingData.readString(),
                target = incomingData.readString(),
                name = incomingData.readString(),
                nickname = incomingData.readString(),
                role = incomingData.readString(),
                applicationId = incomingData.readString(),
                bypassExpiration = incomingData.readString(),
                bypassed = if (incomingData.readInt() == 0) null else incomingData.readInt() != 0,
                pushEnabled = if (incomingData.readInt() == 0) null else incomingData.readInt() != 0,
                osVersion = incomingData.readString(),
                applicationVersion = incomingData.readString(),
                usable = if (incomingData.readInt() == 0) null else incomingData.readInt() != 0,
                defaultDevice = if (incomingData.readInt() == 0) null else incomingData.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
