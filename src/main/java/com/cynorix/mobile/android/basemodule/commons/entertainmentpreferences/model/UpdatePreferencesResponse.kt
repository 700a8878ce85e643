/*
 * Parcelable wrapper around an optional DataIfePreferences: writeToParcel writes an int presence
 * flag before the payload, and CREATOR reads that flag to decide whether to rebuild the payload or
 * leave data null.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class UpdatePreferencesResponse(
    @Expose val data: DataIfePreferences?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            // Flag 0 marks a null payload, and nothing is written after it.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdatePreferencesResponse> {
        override fun createFromParcel(parcel: Parcel): UpdatePreferencesResponse {
            // Any nonzero flag counts as present, and the rest of the parcel goes to the parcelize
            // creator for DataIfePreferences, which must read exactly what data.writeToParcel
            // wrote.
            val data = if (parcel.readInt() == 0) null else parcelableCreator<DataIfePreferences>().createFromParcel(parcel)
            return UpdatePreferencesResponse(data)
        }

        override fun newArray(size: Int): Array<UpdatePreferencesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
