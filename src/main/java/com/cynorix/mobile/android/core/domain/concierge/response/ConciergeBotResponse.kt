/*
 * Wraps the chat bot reply found under the JSON key "data" and makes it Parcelable by handing the
 * parcel straight to the wrapped ChatBotResponseData.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConciergeBotResponse(
    @SerializedName(
            value = "data"
    )
    @Expose
    val chatBotResponseData: ChatBotResponseData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written because the field is non-null, so the parcel holds only the
        // inner object's data, and createFromParcel reads it back the same way.
        chatBotResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConciergeBotResponse> {
        override fun createFromParcel(parcel: Parcel): ConciergeBotResponse {
            return ConciergeBotResponse(ChatBotResponseData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConciergeBotResponse?> {
            return arrayOfNulls(size)
        }
    }

}
