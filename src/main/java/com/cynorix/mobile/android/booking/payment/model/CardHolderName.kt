/*
 * Wraps a card holder's first and last name, built from three source name types or read back from
 * a Parcel. Secondary constructors delegate to the primary one, equality compares both names, and
 * parceling writes them in constructor order.
 */
package com.cynorix.mobile.android.booking.payment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.CardHolderNameV2
import com.cynorix.mobile.android.core.domain.booking.payment.response.CardHolderName as DomainCardHolderName

@Keep
class CardHolderName(var firstName: String? = null,
                     var lastName: String? = null) :
    Parcelable {

    /**
     * The fully qualified type avoids a clash with this class's own name. The three constructors
     * differ only in their source type, and each copies the same two fields.
     */
    constructor(cardHolderName: com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.CardHolderName) : this(
        cardHolderName.firstName, cardHolderName.lastName
    )

    constructor(cardHolderNameV2: CardHolderNameV2) : this(
        firstName = cardHolderNameV2.firstName,
        lastName = cardHolderNameV2.lastName
    )

    constructor(cardHolderName: DomainCardHolderName) : this(
        cardHolderName.firstName, cardHolderName.lastName
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nulls compare equal to nulls, and the other object must be exactly a CardHolderName.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || CardHolderName::class.java != other.javaClass) {
            return false
        }
        val that = other as CardHolderName

        return firstName == that.firstName && lastName == that.lastName
    }

    /**
     * Example: firstName "A" (hash 65) with a null lastName gives 65 × 31 + 0 = 2015.
     */
    override fun hashCode(): Int {
        var result =
            firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        return result
    }

    /**
     * createFromParcel reads firstName and then lastName, so this order must not change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
    }

    companion object CREATOR : Parcelable.Creator<CardHolderName> {
        override fun createFromParcel(parcel: Parcel): CardHolderName {
            return CardHolderName(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardHolderName?> {
            return arrayOfNulls(size)
        }
    }
}
