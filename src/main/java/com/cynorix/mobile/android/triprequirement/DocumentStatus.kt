/*
 * Lists the states a trip document can be in. Each constant is parcelled as its name alone, and
 * createFromParcel turns that name back into a constant with valueOf.
 */
package com.cynorix.mobile.android.triprequirement

import android.os.Parcel
import android.os.Parcelable

enum class DocumentStatus : Parcelable {
    VERIFIED, NOT_VERIFIED, ACTION_REQUIRED, REQUIRED, PENDING_REVIEW, ADDED, REQUIRED_NOT_AVAILABLE;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DocumentStatus> {
        override fun createFromParcel(parcel: Parcel): DocumentStatus {
            // valueOf throws IllegalArgumentException on a name that matches no constant, and !!
            // throws on a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DocumentStatus?> {
            return arrayOfNulls(size)
        }
    }

}
