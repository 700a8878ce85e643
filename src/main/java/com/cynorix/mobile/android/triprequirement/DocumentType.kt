/*
 * Lists the kinds of trip document, with INVALID_DOC as an extra constant. Each constant is
 * parcelled as its name string and restored with valueOf.
 */
package com.cynorix.mobile.android.triprequirement

import android.os.Parcel
import android.os.Parcelable

enum class DocumentType : Parcelable {
    PASSPORT, VISA, CONTACT_TRACING, RETURN_DATE, GOVERNMENT_HEALTH_FORM, OFAC_FORM, SELF_DECLARATION_FORM,
    INVALID_DOC;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DocumentType> {
        override fun createFromParcel(parcel: Parcel): DocumentType {
            // A null string fails the !! check, and a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DocumentType?> {
            return arrayOfNulls(size)
        }
    }
}
