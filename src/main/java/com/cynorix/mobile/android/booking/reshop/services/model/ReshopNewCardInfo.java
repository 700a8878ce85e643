/*
 * Carries a newly entered payment card for a reshop request: card type, number, expiry, security
 * code, holder name parts and billing address, all as strings. An instance is built either from
 * CreditCardEntryDetails, copying its values field by field, or from a parcel. After construction
 * no method here changes the values, since only getters follow. The parcel constructor and
 * writeToParcel move the seventeen strings in declaration order, so a new field must be added at
 * the same place in both.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryDetails;
import com.google.gson.annotations.Expose;

public class ReshopNewCardInfo implements Parcelable, ProguardJsonMappable {

    @Expose
    private String cardType;
    @Expose
    private String cardNumber;
    @Expose
    private String expirationMonth;
    @Expose
    private String expirationYear;
    @Expose
    private String cvvCode;
    /**
     * fullName is stored as its own value and is not built here from the split name parts that
     * follow.
     */
    @Expose
    private String fullName;
    @Expose
    private String firstName;
    @Expose
    private String middleName;
    @Expose
    private String lastName;
    @Expose
    private String addressLine1;
    @Expose
    private String addressLine2;
    @Expose
    private String districtTownName;
    @Expose
    private String prefectureName;
    /**
     * Holds the billing address's country subdivision code, taken from getCountrySubdivisionCode.
     */
    @Expose
    private String state;
    @Expose
    private String countryCode;
    @Expose
    private String city;
    @Expose
    private String postalCode;

    public ReshopNewCardInfo() {

    }

    /**
     * Requires non-null card holder name and billing address objects in creditCardDetails, since
     * each is dereferenced directly and a null one throws NullPointerException. Name fields come
     * from the holder-name object, where middleName takes the middle initial name. Address fields
     * come from the billing address, where prefectureName takes the area territory prefecture and
     * state takes the subdivision code. Strings are stored as returned, nulls included.
     */
    public ReshopNewCardInfo(CreditCardEntryDetails creditCardDetails) {
        this.cardType = creditCardDetails.getCardType();
        this.cardNumber = creditCardDetails.getPaymentCardNum();
        this.expirationMonth = creditCardDetails.getExpirationMonthNum();
        this.expirationYear = creditCardDetails.getExpirationYearNum();
        this.cvvCode = creditCardDetails.getPaymentCardSecurityCode();
        this.fullName = creditCardDetails.getCardHolderName().getFullName();
        this.firstName = creditCardDetails.getCardHolderName().getFirstName();
        this.lastName = creditCardDetails.getCardHolderName().getLastName();
        this.middleName = creditCardDetails.getCardHolderName().getMiddleInitialName();
        this.addressLine1 = creditCardDetails.getBillingAddress().getAddressLine1Text();
        this.addressLine2 = creditCardDetails.getBillingAddress().getAddressLine2Text();
        this.districtTownName = creditCardDetails.getBillingAddress().getDistrictTownName();
        this.prefectureName = creditCardDetails.getBillingAddress().getAreaTerritoryPrefecture();
        this.state = creditCardDetails.getBillingAddress().getCountrySubdivisionCode();
        this.countryCode = creditCardDetails.getBillingAddress().getCountryCode();
        this.city = creditCardDetails.getBillingAddress().getCityLocalityName();
        this.postalCode = creditCardDetails.getBillingAddress().getPostalCode();
    }

    /**
     * Protected, so subclasses can also restore from a parcel. It reads the seventeen strings in
     * exactly the order writeToParcel writes them, and any string written as null reads back as
     * null.
     */
    protected ReshopNewCardInfo(Parcel in) {
        this.cardType = in.readString();
        this.cardNumber = in.readString();
        this.expirationMonth = in.readString();
        this.expirationYear = in.readString();
        this.cvvCode = in.readString();
        this.fullName = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.districtTownName = in.readString();
        this.prefectureName = in.readString();
        this.state = in.readString();
        this.countryCode = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
    }

    public static final Creator<ReshopNewCardInfo> CREATOR = new Creator<ReshopNewCardInfo>() {
        @Override
        public ReshopNewCardInfo createFromParcel(Parcel in) {
            return new ReshopNewCardInfo(in);
        }

        @Override
        public ReshopNewCardInfo[] newArray(int size) {
            return new ReshopNewCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout: card fields first, then the four name fields,
        // then the seven address fields. Moving a line without changing the reading constructor
        // shifts every later value into the wrong field.
        dest.writeString(this.cardType);
        dest.writeString(this.cardNumber);
        dest.writeString(this.expirationMonth);
        dest.writeString(this.expirationYear);
        dest.writeString(this.cvvCode);
        dest.writeString(this.fullName);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.districtTownName);
        dest.writeString(this.prefectureName);
        dest.writeString(this.state);
        dest.writeString(this.countryCode);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
    }

    /**
     * Each getter returns its stored string unchanged, which is null when the source left it
     * unset.
     */
    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getDistrictTownName() {
        return districtTownName;
    }

    public String getPrefectureName() {
        return prefectureName;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
