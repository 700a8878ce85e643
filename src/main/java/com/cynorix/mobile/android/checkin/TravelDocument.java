/*
 * Extends PassportData with a name, document fields, a US address and a save-to-profile flag, and
 * adds Parcelable support. writeToParcel and the Parcel constructor handle the superclass state
 * first and then this class's fields in one fixed order. fromTRMTravelDoc copies an
 * IdentityDocument into a new instance, using the inherited setters for most fields. Only name,
 * type and usAddress carry Gson's @Expose.
 */
package com.cynorix.mobile.android.checkin;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.core.domain.triprequirements.response.IdentityDocument;
import com.cynorix.mobile.android.triprequirement.DocumentStatus;
import com.cynorix.mobile.services.bean.internationalcheckin.USAddress;
import com.cynorix.mobile.services.bean.passengerinfo.Name;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressLint("ParcelCreator")
public class TravelDocument extends PassportData implements Serializable {
    private static final long serialVersionUID = -2588241842306137955L;
    private static final String USA = "USA";
    @Expose
    private Name name = new Name();
    @Expose
    private String type;
    @Expose
    private USAddress usAddress;

    private String documentNumber;
    private String documentType;
    private String documentIssueDate;
    private String issueCountryCode;
    private String travelInfoProvided;
    private String passengerNumber;
    private String onwardTravelDate;
    private String zipCodeUSAddress;
    private boolean saveToMyProfile = false;

    public TravelDocument() {
    }

    public static TravelDocument fromTRMTravelDoc(IdentityDocument identityDocument, DocumentStatus status) {
        TravelDocument travelDocument = new TravelDocument();

        // A null identityDocument returns an empty document. When it is present, the country of
        // residence, nationality, gender and issuing country must each be non-null, because
        // getCode is called on them.
        if (identityDocument != null) {
            travelDocument.setFirstName(identityDocument.getGivenNames());
            travelDocument.setLastName(identityDocument.getSurname());
            travelDocument.setNumber(identityDocument.getNumber());
            travelDocument.setCountryOfResidence(identityDocument.getCountryOfResidence().getCode());
            travelDocument.setCitizenship(identityDocument.getNationality().getCode());
            travelDocument.setDateOfBirth(identityDocument.getBirthDate());
            travelDocument.setExpirationDate(identityDocument.getExpirationDate());
            travelDocument.setGenderCode(identityDocument.getGender().getCode());
            travelDocument.setIssuingCountry(identityDocument.getIssuingCountry().getCode());
            // The swiped indicator is true only for DocumentStatus.VERIFIED; any other status,
            // including null, gives false.
            travelDocument.setSwipedIndicator(status == DocumentStatus.VERIFIED);
        }

        return travelDocument;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocumentIssueDate() {
        return documentIssueDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFirstName() {
        return name != null ? name.getFirstName() : null;
    }

    public String getIssueCountryCode() {
        return issueCountryCode;
    }

    public String getLastName() {
        return name != null ? name.getLastName() : null;
    }

    public String getMiddleName() {
        return name != null ? name.getMiddleName() : null;
    }

    public Name getName() {
        return name;
    }

    public String getOnwardTravelDate() {
        return onwardTravelDate;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public boolean getSaveToMyProfile() {
        return saveToMyProfile;
    }

    public String getTravelInfoProvided() {
        return travelInfoProvided;
    }

    public String getType() {
        return type;
    }

    public USAddress getUsAddress() {
        return usAddress;
    }

    public String getZipCodeUSAddress() {
        return zipCodeUSAddress;
    }

    public boolean hasUSCitizenship() {
        // Compares the citizenship to "USA" ignoring case; a null citizenship gives false.
        // isUSResident applies the same rule to the country of residence.
        return USA.equalsIgnoreCase(getCitizenship());
    }

    public boolean isUSResident() {
        return USA.equalsIgnoreCase(getCountryOfResidence());
    }

    public void setDocumentNumber(String number) {
        documentNumber = number;
    }

    public void setDocumentType(String type) {
        documentType = type;
    }

    public void setFirstName(String fName) {
        name.setFirstName(fName);
    }

    public void setIssueCountryCode(String issueCode) {
        issueCountryCode = issueCode;
    }

    public void setLastName(String lName) {
        name.setLastName(lName);
    }

    public void setMiddleName(String mName) {
        name.setMiddleName(mName);
    }

    public void setOnwardTravelDate(String onwardDate) {
        onwardTravelDate = onwardDate;
    }

    public void setPassengerNumber(String ticketNumber) {
        passengerNumber = ticketNumber;
    }

    public void setSaveToMyProfile(boolean saveToMyProfile) {
        this.saveToMyProfile = saveToMyProfile;
    }

    public void setSwipedIndicator(Boolean indicator) {
        // indicator is unboxed by toString, so null throws NullPointerException. The inherited
        // field stores the text "true" or "false".
        this.swipedIndicator = indicator.toString();
    }

    public void setTravelInfoProvided(String infoProvided) {
        travelInfoProvided = infoProvided;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsAddress(USAddress usAddress) {
        this.usAddress = usAddress;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Adding or
        // moving a field on one side only would misalign every later value.
        super.writeToParcel(out, flags);
        out.writeParcelable(name, flags);
        out.writeString(type);
        out.writeSerializable(usAddress);
        out.writeString(documentNumber);
        out.writeString(documentType);
        out.writeString(documentIssueDate);
        out.writeString(issueCountryCode);
        out.writeString(travelInfoProvided);
        out.writeString(passengerNumber);
        out.writeString(onwardTravelDate);
        out.writeString(zipCodeUSAddress);
        // The boolean is written as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        out.writeByte((byte) (saveToMyProfile ? 1 : 0));
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads in the same order
     * as writeToParcel.
     */
    public static final Parcelable.Creator<TravelDocument> CREATOR
            = new Parcelable.Creator<TravelDocument>() {
        @Override
        public TravelDocument createFromParcel(Parcel in) {
            return new TravelDocument(in);
        }

        @Override
        public TravelDocument[] newArray(int size) {
            return new TravelDocument[size];
        }
    };

    protected TravelDocument(Parcel in) {
        super(in);
        // name is read with Name's class loader, the counterpart of writeParcelable. A null
        // written there comes back as null, which the name getters tolerate.
        name = in.readParcelable(Name.class.getClassLoader());
        type = in.readString();
        // usAddress is written as a Serializable, so it is read back with a cast to USAddress.
        usAddress = (USAddress) in.readSerializable();
        documentNumber = in.readString();
        documentType = in.readString();
        documentIssueDate = in.readString();
        issueCountryCode = in.readString();
        travelInfoProvided = in.readString();
        passengerNumber = in.readString();
        onwardTravelDate = in.readString();
        zipCodeUSAddress = in.readString();
        saveToMyProfile = in.readByte() != 0;
    }
}
