/*
 * Holds a modal's title, header and list of states, parsed from JSON by Gson and passed as a
 * Parcelable. In the parcel, the title comes first, then the header's own fields, then the state
 * count and each state. createFromParcel reads them back in that order. copySettingContentHost
 * returns a copy where only the header, and through it the icon path, gets the host put in front.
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
data class PlanItModalContent(
    @SerializedName("modalTitle")
    @Expose
    val title: String,
    @SerializedName("modalHeader")
    @Expose
    val header: PlanItModalHeader,
    @Expose
    val states: List<PlanItModalState>
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        header.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many states follow. An empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(states.size)
        states.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * The host is not applied to the states, which are passed unchanged to the copy.
     */
    override fun copySettingContentHost(host: String): PlanItModalContent {
        return PlanItModalContent(
            title,
            header.copySettingContentHost(host),
            states
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItModalContent> {
            override fun createFromParcel(parcel: Parcel): PlanItModalContent {
                val title = parcel.readString()!!
                val header = PlanItModalHeader.CREATOR.createFromParcel(parcel)
                val listSize = parcel.readInt()
                // The count read from the parcel is used as the list's starting capacity. A
                // negative count makes ArrayList throw IllegalArgumentException.
                val states = ArrayList<PlanItModalState>(listSize).also {
                    for (i in 0 until listSize) {
                        it.add(PlanItModalState.CREATOR.createFromParcel(parcel))
                    }
                }
                return PlanItModalContent(title, header, states)
            }

            override fun newArray(size: Int): Array<PlanItModalContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
