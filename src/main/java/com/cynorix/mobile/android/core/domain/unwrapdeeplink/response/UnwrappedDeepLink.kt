/*
 * Holds one optional URL. Gson can serialize it through the exposed field, and it can pass between
 * Android components as a Parcelable.
 */
package com.cynorix.mobile.android.core.domain.unwrapdeeplink.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UnwrappedDeepLink(
    @Expose
    var url: String? = null
): Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes only the url, so createFromParcel must read back exactly one string.
     */
    override fun writeToParcel(parcel: Parcel, pc: Int) {
        parcel.writeString(this.url)
    }

    class Creator : Parcelable.Creator<UnwrappedDeepLink> {
        override fun createFromParcel(psc: Parcel) = UnwrappedDeepLink(psc.readString())
        override fun newArray(sz: Int) = arrayOfNulls<UnwrappedDeepLink>(sz)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnwrappedDeepLink> = Creator()
    }
}
