/*
 * Models the response used to populate passenger entry: booking passenger details, the customer
 * record, frequent flyer and corporate program lists, an SME display flag kept as a string,
 * booleans for email and Canadian traveler number, and a loyalty number string. Gson maps the
 * @Expose fields using the @SerializedName keys where given. The Parcel constructor and
 * writeToParcel pass these same eight values between components. businessBannerText is
 * client-side: it is not exposed or parcelled and is set only through its setter.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopulatePassengerResponseModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private BookingPassengerDetailsModel bookingPassengerDetails;
    @Expose
    @SerializedName("customer")
    private CustomerModel customerModel;
    /**
     * Mapped from ffProgramList. It stays null when the key is missing, so
     * getFrequentFlyerProgramModelList can return null.
     */
    @Expose
    @SerializedName("ffProgramList")
    private List<FrequentFlyerProgramModel> frequentFlyerProgramModelList;
    /**
     * Mapped from corporateProgList. Like the frequent flyer list, it may be null and is parcelled
     * as a typed list.
     */
    @Expose
    @SerializedName("corporateProgList")
    private List<CorporateProgramModel> corporateProgramModelList;
    /**
     * Kept as the raw string from showSMEFlag. This class never turns it into a boolean.
     */
    @Expose
    @SerializedName("showSMEFlag")
    private String smallMediumEnterpriseFlag;
    /**
     * True when the booking needs a contact email for this passenger.
     */
    @Expose
    @SerializedName("isEmailRequired")
    private boolean emailRequired;
    /**
     * True when the form asks for a Canadian traveler number.
     */
    @Expose
    @SerializedName("showCanadianTravelNumber")
    private boolean showCanadianTravelNumber;
    /**
     * The signed-in customer's SkyMiles number; absent for guests.
     */
    @Expose
    private String skyMilesNumber;

    private String businessBannerText;

    public PopulatePassengerResponseModel() {}

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    /**
     * Order must mirror writeToParcel: two parcelables, two typed lists, one string, the email and Canadian traveler number flag bytes, then the SkyMiles number. A list
     * written as null reads back as null.
     */
    protected PopulatePassengerResponseModel(Parcel in) {
        bookingPassengerDetails = in.readParcelable(BookingPassengerDetailsModel.class.getClassLoader());
        customerModel = in.readParcelable(CustomerModel.class.getClassLoader());
        frequentFlyerProgramModelList = in.createTypedArrayList(FrequentFlyerProgramModel.CREATOR);
        corporateProgramModelList = in.createTypedArrayList(CorporateProgramModel.CREATOR);
        smallMediumEnterpriseFlag = in.readString();
        emailRequired = in.readByte() != 0;
        showCanadianTravelNumber = in.readByte() != 0;
        skyMilesNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor. Any added field must take the
        // same position in both methods.
        dest.writeParcelable(bookingPassengerDetails, flags);
        dest.writeParcelable(customerModel, flags);
        dest.writeTypedList(frequentFlyerProgramModelList);
        dest.writeTypedList(corporateProgramModelList);
        dest.writeString(smallMediumEnterpriseFlag);
        // Each flag goes out as a single byte, 1 for true, and reads back as true for any nonzero
        // byte.
        dest.writeByte((byte) (emailRequired ? 1 : 0));
        dest.writeByte((byte) (showCanadianTravelNumber ? 1 : 0));
        dest.writeString(skyMilesNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PopulatePassengerResponseModel> CREATOR = new Creator<PopulatePassengerResponseModel>() {
        @Override
        public PopulatePassengerResponseModel createFromParcel(Parcel in) {
            return new PopulatePassengerResponseModel(in);
        }

        @Override
        public PopulatePassengerResponseModel[] newArray(int size) {
            return new PopulatePassengerResponseModel[size];
        }
    };

    public BookingPassengerDetailsModel getBookingPassengerDetails() {
        return bookingPassengerDetails;
    }

    public CustomerModel getCustomerModel() {
        return customerModel;
    }

    public List<FrequentFlyerProgramModel> getFrequentFlyerProgramModelList() {
        return frequentFlyerProgramModelList;
    }

    public List<CorporateProgramModel> getCorporateProgramModelList() {
        return corporateProgramModelList;
    }

    public boolean isShowCanadianTravelNumber() {
        return showCanadianTravelNumber;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public String getSmallMediumEnterpriseFlag() {
        return smallMediumEnterpriseFlag;
    }

    public void setSmallMediumEnterpriseFlag(String smallMediumEnterpriseFlag) {
        this.smallMediumEnterpriseFlag = smallMediumEnterpriseFlag;
    }

    /**
     * Stores the customer model reference as passed. It is not copied.
     */
    public void setCustomerModel(CustomerModel customerModel) {
        this.customerModel = customerModel;
    }

    public String getBusinessBannerText() {
        return businessBannerText;
    }

    public void setBusinessBannerText(String businessBannerText) {
        this.businessBannerText = businessBannerText;
    }
}
