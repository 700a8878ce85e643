package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One state of the Plan It modal (for example a billing state where Plan It is not offered),
 * found by its id: the header, message and button text it shows, and whether it can be closed.
 */
@Keep
data class PlanItModalState(
    @Expose
    val id: String,
    @Expose
    val header: String,
    @Expose
    val message: String,
    @Expose
    val primaryButton: String,
    @SerializedName("cancelable")
    @Expose
    val isCancelable: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /** Id, header, message, button, cancelable; createFromParcel reads them back in that order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(header)
        parcel.writeString(message)
        parcel.writeString(primaryButton)
        parcel.writeInt(if (isCancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItModalState> {
            override fun createFromParcel(parcel: Parcel): PlanItModalState {
                return PlanItModalState(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<PlanItModalState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
