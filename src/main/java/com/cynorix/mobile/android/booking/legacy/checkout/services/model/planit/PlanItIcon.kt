/*
 * Holds an icon's path and scale, parsed from JSON by Gson (the path comes from the "iconPath"
 * key) and passed between Android components as a Parcelable. The parcel holds path then scale,
 * and createFromParcel reads them back in that same order. copySettingContentHost returns a new
 * icon whose path has the host put in front.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class PlanItIcon(
    @SerializedName("iconPath")
    @Expose
    val path: String,
    @Expose
    val scale: String
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(scale)
    }

    override fun copySettingContentHost(host: String): PlanItIcon {
        // This is plain string joining, so the host must carry its own trailing separator: host
        // "cdn/" and path "a.png" give "cdn/a.png". Scale is kept as is.
        return PlanItIcon(host + path, scale)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItIcon> {
            // Reads in write order. The !! makes a null string in the parcel throw
            // NullPointerException instead of building an icon with a null path or scale.
            override fun createFromParcel(parcel: Parcel): PlanItIcon {
                return PlanItIcon(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlanItIcon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
