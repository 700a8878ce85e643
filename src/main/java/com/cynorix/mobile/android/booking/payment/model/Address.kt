/*
 * Holds a billing address as seven nullable strings and builds it from three other address types
 * used by payment services. The secondary constructors each delegate to the primary one with named
 * arguments. The Parcelable members write and read the fields in primary-constructor order, so an
 * Address can travel in a Bundle or Intent. Equality and hashing are value-based, not
 * identity-based.
 */
package com.cynorix.mobile.android.booking.payment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.AddressV2
import com.cynorix.mobile.android.core.domain.booking.payment.response.Address as DomainAddress

@Keep
class Address(var addressLine1Text: String? = null,
              var addressLine2Text: String? = null,
              var districtTownName: String? = null,
              var cityLocalityName: String? = null,
              var countryCode: String? = null,
              var countrySubdivisionCode: String? = null,
              var postalCode: String? = null) : Parcelable {

    /**
     * districtTownName is not passed here, so it stays at its null default. The domain-address
     * constructor below does the same. The BillingAddress constructor copies all seven fields.
     */
    constructor(addressV2: AddressV2) : this(
        addressLine1Text = addressV2.addressLine1Text,
        addressLine2Text = addressV2.addressLine2Text,
        cityLocalityName = addressV2.cityLocalityName,
        countryCode = addressV2.countryCode,
        countrySubdivisionCode = addressV2.countrySubdivisionCode,
        postalCode = addressV2.postalCode,
    )

    constructor(billingAddress: BillingAddress) : this(
        addressLine1Text = billingAddress.addressLine1Text,
        addressLine2Text = billingAddress.addressLine2Text,
        districtTownName = billingAddress.districtTownName,
        cityLocalityName = billingAddress.cityLocalityName,
        countryCode = billingAddress.countryCode,
        countrySubdivisionCode = billingAddress.countrySubdivisionCode,
        postalCode = billingAddress.postalCode
    )

    constructor(address: DomainAddress) : this(
        addressLine1Text = address.addressLine1Text,
        addressLine2Text = address.addressLine2Text,
        cityLocalityName = address.cityLocalityName,
        countryCode = address.countryCode,
        countrySubdivisionCode = address.countrySubdivisionCode,
        postalCode = address.postalCode
    )

    /**
     * 0 declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Requires exactly the Address class, then compares field by field with Kotlin ==, so two
     * nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || Address::class.java != other.javaClass) {
            return false
        }
        val that = other as Address

        return addressLine1Text == that.addressLine1Text && addressLine2Text == that.addressLine2Text && cityLocalityName == that.cityLocalityName && countryCode == that.countryCode && countrySubdivisionCode == that.countrySubdivisionCode && postalCode == that.postalCode
    }

    /**
     * Combines the same fields that equals compares, so equal addresses hash equally; a null field
     * adds 0. Example: with only addressLine1Text = "A" (hash 65), the result is 65 × 31^5 =
     * 1860894815.
     */
    override fun hashCode(): Int {
        var result =
            addressLine1Text?.hashCode() ?: 0
        result = 31 * result + (addressLine2Text?.hashCode() ?: 0)
        result = 31 * result + (cityLocalityName?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (countrySubdivisionCode?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    /**
     * This write order must match createFromParcel, which hands the seven strings positionally to
     * the primary constructor. Adding a field means changing both places in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressLine1Text)
        dest.writeString(addressLine2Text)
        dest.writeString(districtTownName)
        dest.writeString(cityLocalityName)
        dest.writeString(countryCode)
        dest.writeString(countrySubdivisionCode)
        dest.writeString(postalCode)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which is where
     * Android's Parcel looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
