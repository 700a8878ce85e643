/*
 * Describes a button's text, action target and type values, parsed from JSON and parcelled between
 * components. The six strings form a fixed sequence, so adding or reordering a field means
 * changing both parcel methods alike.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ButtonData(
    @Expose
    val title: String,
    @Expose
    val content: String,
    @Expose
    val actionUrl: String,
    @Expose
    val buttonLabel: String,
    @Expose
    val actionType: String,
    @Expose
    val ctaType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(actionUrl)
        parcel.writeString(buttonLabel)
        parcel.writeString(actionType)
        parcel.writeString(ctaType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonData> {
        override fun createFromParcel(parcel: Parcel): ButtonData {
            // Arguments are read in the exact order written: title, content, actionUrl,
            // buttonLabel, actionType, ctaType. Each !! throws if its slot held a null string.
            return ButtonData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ButtonData?> {
            return arrayOfNulls(size)
        }
    }
}
