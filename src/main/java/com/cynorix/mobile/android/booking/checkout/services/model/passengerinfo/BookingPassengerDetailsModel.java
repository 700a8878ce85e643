/*
 * Bundles a booking's passenger data, phone, email and sales affiliation records into one
 * JSON-mapped, parcelable object. Gson fills passengerData from the JSON key bookingPsgrData, and
 * the email and affiliation fields from emailAddress and salesAffiliationInfo; phoneInfo uses its
 * own field name. Each child is parcelled as a nested object, so this class only fixes their
 * order: passenger data, phone, email, affiliation.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingPassengerDetailsModel implements Parcelable, ProguardJsonMappable {

    /**
     * The JSON key differs from the field name. Renaming the field keeps the mapping, but changing
     * the annotation value breaks it.
     */
    @Expose
    @SerializedName("bookingPsgrData")
    private PassengerDataModel passengerData;

    @Expose
    private PhoneInfoModel phoneInfo;

    @Expose
    @SerializedName("emailAddress")
    private EmailAddressModel emailAddressModel;

    @Expose
    @SerializedName("salesAffiliationInfo")
    private SalesAffiliationInfoModel salesAffiliationInfoModel;

    public BookingPassengerDetailsModel() {

    }

    /**
     * Each readParcelable gets the child's own class loader so the nested creator can be resolved.
     * A child written as null reads back as null.
     */
    public BookingPassengerDetailsModel(Parcel in) {
        passengerData = in.readParcelable(PassengerDataModel.class.getClassLoader());
        phoneInfo = in.readParcelable(PhoneInfoModel.class.getClassLoader());
        emailAddressModel = in.readParcelable(EmailAddressModel.class.getClassLoader());
        salesAffiliationInfoModel = in.readParcelable(SalesAffiliationInfoModel.class.getClassLoader());
    }

    public static final Creator<BookingPassengerDetailsModel> CREATOR = new Creator<BookingPassengerDetailsModel>() {
        @Override
        public BookingPassengerDetailsModel createFromParcel(Parcel in) {
            return new BookingPassengerDetailsModel(in);
        }

        @Override
        public BookingPassengerDetailsModel[] newArray(int size) {
            return new BookingPassengerDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(passengerData, flags);
        dest.writeParcelable(phoneInfo, flags);
        dest.writeParcelable(emailAddressModel, flags);
        dest.writeParcelable(salesAffiliationInfoModel, flags);
    }

    public PassengerDataModel getPassengerData() {
        return passengerData;
    }

    public PhoneInfoModel getPhoneInfo() {
        return phoneInfo;
    }

    public EmailAddressModel getEmailAddressModel() {
        return emailAddressModel;
    }

    public SalesAffiliationInfoModel getSalesAffiliationInfoModel() {
        return salesAffiliationInfoModel;
    }

    /**
     * Only phone and email have setters. Passenger data and affiliation info cannot be replaced
     * through this class's methods after Gson or a parcel fills them.
     */
    public void setPhoneInfo(PhoneInfoModel phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setEmailAddressModel(EmailAddressModel emailAddressModel) {
        this.emailAddressModel = emailAddressModel;
    }
}
