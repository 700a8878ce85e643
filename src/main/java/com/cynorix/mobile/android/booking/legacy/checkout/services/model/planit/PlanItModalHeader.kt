/*
 * Pairs a header icon with header text for the modal. Gson maps them from the "modalIconHeader"
 * and "modalHeaderText" keys, and the header travels as a Parcelable. The icon's fields are
 * written inline before the text, so createFromParcel must read the icon through
 * PlanItIcon.CREATOR before it reads the text.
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
data class PlanItModalHeader(
    @SerializedName("modalIconHeader")
    @Expose
    val icon: PlanItIcon,
    @SerializedName("modalHeaderText")
    @Expose
    val text: String
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    /**
     * Hands the host to the icon, so it is added only to the icon path and the text is kept as is.
     * For example, host "cdn/" with icon path "h.png" gives "cdn/h.png".
     */
    override fun copySettingContentHost(host: String): PlanItModalHeader {
        return PlanItModalHeader(
            icon.copySettingContentHost(host),
            text
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItModalHeader> {
            override fun createFromParcel(parcel: Parcel): PlanItModalHeader {
                // Throws NullPointerException if the text slot after the icon holds null.
                return PlanItModalHeader(
                    PlanItIcon.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlanItModalHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
