/*
 * Holds one passenger's checkout data: identity, loyalty, email, travel info and secure flight
 * data as nested models, plus flags the server sends as dobExist, genderExist, sfpdMatch and
 * sfpdExist. Gson maps the @Expose fields from JSON. The Parcel constructor and writeToParcel copy
 * a subset of the fields between components. Setters let the screen fill in its own state, such as
 * the companion choice, the type label and the chosen infant association. Fields not written in
 * writeToParcel are not carried by a Parcel, so they read back as false, null or zero.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengersModel implements Parcelable, ProguardJsonMappable {

    private boolean isLoggedInPassengerTraveling;

    /**
     * Client-side companion marker: not exposed to Gson, not parcelled, and false until
     * setCompanion runs.
     */
    private boolean isCompanion;

    /**
     * Filled from the JSON key dobExist. It is not written to a Parcel, so an instance rebuilt
     * from one reports false.
     */
    @Expose
    @SerializedName("dobExist")
    private boolean hasDateOfBirth;

    /**
     * Filled from genderExist. Like hasDateOfBirth, it is left out of the Parcel and reads false
     * after a round trip.
     */
    @Expose
    @SerializedName("genderExist")
    private boolean hasGender;

    @Expose
    private BasicInfoModel basicInfo;

    @Expose
    private LoyaltyAccountDetailsModel loyaltyAccount;

    @Expose
    private EmailAddressModel emailAddress;

    @Expose
    private TravelInfoModel travelInfo;

    @Expose
    private SecureFlightPassengerDataModel secureFlightPassengerData;

    /**
     * sfpdMatch and sfpdExist are each parcelled as one byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("sfpdMatch")
    private boolean secureFlightPassengerDataMatch;

    @Expose
    @SerializedName("sfpdExist")
    private boolean secureFlightPassengerDataExist;

    @Expose
    private boolean saveAsCompanion;

    @Expose
    private String travelDate;

    /**
     * Plain int from JSON. It stays 0 when the key is absent and is parcelled with writeInt.
     */
    @Expose
    private int count;

    private String companionSequenceNumber;

    /**
     * Mapped from the JSON key fopAccrualInfoList and parcelled as a typed list, so null stays
     * null and an empty list stays empty.
     */
    @Expose
    @SerializedName("fopAccrualInfoList")
    private List<FormOfPaymentAccrualInfo> formOfPaymentAccrualInfoList;

    private String formattedPassengerTypeLabel;

    /**
     * Client-side int, 0 until set. It is neither exposed to Gson nor parcelled.
     */
    private int selectedInfantAssociatePassengerReferenceId;

    public PassengersModel() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: five parcelables, three flag bytes, the
     * travel date, the count and the accrual list. A change on one side must be made on the other,
     * or every later field reads misaligned data.
     */
    protected PassengersModel(Parcel in) {
        basicInfo = in.readParcelable(BasicInfoModel.class.getClassLoader());
        loyaltyAccount = in.readParcelable(LoyaltyAccountDetailsModel.class.getClassLoader());
        emailAddress = in.readParcelable(EmailAddressModel.class.getClassLoader());
        travelInfo = in.readParcelable(TravelInfoModel.class.getClassLoader());
        secureFlightPassengerData = in.readParcelable(SecureFlightPassengerDataModel.class.getClassLoader());
        secureFlightPassengerDataMatch = in.readByte() != 0;
        secureFlightPassengerDataExist = in.readByte() != 0;
        saveAsCompanion = in.readByte() != 0;
        travelDate = in.readString();
        count = in.readInt();
        formOfPaymentAccrualInfoList = in.createTypedArrayList(FormOfPaymentAccrualInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(basicInfo, flags);
        dest.writeParcelable(loyaltyAccount, flags);
        dest.writeParcelable(emailAddress, flags);
        dest.writeParcelable(travelInfo, flags);
        dest.writeParcelable(secureFlightPassengerData, flags);
        // Booleans go out as bytes because Parcel reading here decodes any nonzero byte as true.
        dest.writeByte((byte) (secureFlightPassengerDataMatch ? 1 : 0));
        dest.writeByte((byte) (secureFlightPassengerDataExist ? 1 : 0));
        dest.writeByte((byte) (saveAsCompanion ? 1 : 0));
        dest.writeString(travelDate);
        dest.writeInt(count);
        dest.writeTypedList(formOfPaymentAccrualInfoList);
    }

    public static final Creator<PassengersModel> CREATOR = new Creator<PassengersModel>() {
        @Override
        public PassengersModel createFromParcel(Parcel in) {
            return new PassengersModel(in);
        }

        @Override
        public PassengersModel[] newArray(int size) {
            return new PassengersModel[size];
        }
    };

    public BasicInfoModel getBasicInfo() {
        return basicInfo;
    }

    public LoyaltyAccountDetailsModel getLoyaltyAccount() {
        return loyaltyAccount;
    }

    public EmailAddressModel getEmailAddress() {
        return emailAddress;
    }

    public TravelInfoModel getTravelInfo() {
        return travelInfo;
    }

    public SecureFlightPassengerDataModel getSecureFlightPassengerData() {
        return secureFlightPassengerData;
    }

    public void setEmailAddress(EmailAddressModel emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setTravelInfo(TravelInfoModel travelInfo) {
        this.travelInfo = travelInfo;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public int getCount() {
        return count;
    }

    public void setBasicInfo(BasicInfoModel basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setLoyaltyAccount(LoyaltyAccountDetailsModel loyaltyAccount) {
        this.loyaltyAccount = loyaltyAccount;
    }

    public void setSecureFlightPassengerData(SecureFlightPassengerDataModel secureFlightPassengerData) {
        this.secureFlightPassengerData = secureFlightPassengerData;
    }
    /**
     * @description This method is to check the dobExist property from response
     * @return dobExist value
     */
    public boolean hasDateOfBirth() {

        return hasDateOfBirth;
    }
    /**
     * @description This method is to check the genderExist property from response
     * @return genderExist value
     */
    public boolean hasGender() {
        return hasGender;
    }

    public boolean isCompanion() {
        return isCompanion;
    }

    public void setCompanion(boolean companion) {
        isCompanion = companion;
    }

    public void setSaveAsCompanion(boolean saveAsCompanion) {
        this.saveAsCompanion = saveAsCompanion;
    }

    public boolean isLoggedInPassengerTraveling() {
        return isLoggedInPassengerTraveling;
    }

    public void setLoggedInPassengerTraveling(boolean loggedInPassengerTraveling) {
        isLoggedInPassengerTraveling = loggedInPassengerTraveling;
    }

    public String getCompanionSequenceNumber() {
        return companionSequenceNumber;
    }

    public void setCompanionSequenceNumber(String companionSequenceNumber) {
        this.companionSequenceNumber = companionSequenceNumber;
    }

    public boolean isSaveAsCompanion() {
        return saveAsCompanion;
    }

    /**
     * Wraps the possibly null label with Optional.fromNullable, so callers test for presence
     * rather than compare with null.
     */
    public Optional<String> getFormattedPassengerTypeLabel() {
        return Optional.fromNullable(formattedPassengerTypeLabel);
    }

    public void setFormattedPassengerTypeLabel(String formattedPassengerTypeLabel) {
        this.formattedPassengerTypeLabel = formattedPassengerTypeLabel;
    }

    public int getSelectedInfantAssociatePassengerReferenceId() {
        return selectedInfantAssociatePassengerReferenceId;
    }

    public void setSelectedInfantAssociatePassengerReferenceId(int selectedInfantAssociatePassengerReferenceId) {
        this.selectedInfantAssociatePassengerReferenceId = selectedInfantAssociatePassengerReferenceId;
    }
}
