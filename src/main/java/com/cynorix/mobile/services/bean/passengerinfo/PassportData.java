/*
 * Holds a passenger's passport details, filled from JSON, copied from a check-in travel document,
 * or restored from a Parcel. Every expiry check derives from expirationDateCount through
 * remainingDaysToExpiry. That sorts each document into expired, expiring within 180 days, or not
 * expired, and leaves all three false when the count is null. The swiped indicator is copied, and
 * can count as verified, only while the new_passport_info toggle is on. The verified check reads
 * that same toggle at call time.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

public class PassportData implements Parcelable {

    /**
     * These bounds apply to the adjusted day count from remainingDaysToExpiry, not to the raw
     * count.
     */
    private static final int EXPIRED_DAYS_START_RANGE = 0; //The passport is expired if the days left is 0 or less
    private static final int GETTING_EXPIRED_DAYS_START_RANGE = 180; //The passport is getting expired if the days left is between 0 and 180

    @Expose private String number;
    @Expose private String expirationDate;
    @Expose private String issuingCountry;
    @Expose private String citizenship;
    @Expose
    @SerializedName("gender") private String genderCode;
    @Expose private String dateOfBirth;
    @Expose private String countryOfResidence;
    @Expose protected String swipedIndicator;
    @Expose private Integer expirationDateCount;
    @Expose private String expirationStatus;
    @Expose private String countryOfResidenceName;
    /**
     * Either "Y" or the string "true", in any letter case, marks the passport as swiped.
     */
    private static final String SWIPED_INDICATOR_YES = "Y";

    /**
     * Copies fields one by one from the travel document. expirationStatus and
     * countryOfResidenceName are left null, and the swiped indicator stays null unless the toggle
     * is on when this runs.
     */
    public static PassportData fromTravelDoc(TravelDocument travelDocument) {
        PassportData passportData = new PassportData();
        passportData.setNumber(travelDocument.getNumber());
        passportData.setCountryOfResidence(travelDocument.getCountryOfResidence());
        passportData.setCitizenship(travelDocument.getCitizenship());
        passportData.setDateOfBirth(travelDocument.getDateOfBirth());
        passportData.setExpirationDate(travelDocument.getExpirationDate());
        passportData.setGenderCode(travelDocument.getGenderCode());
        passportData.setIssuingCountry(travelDocument.getIssuingCountry());

        if (newPassportInfoToggleIsOn()) {
            passportData.setSwipedIndicator(travelDocument.getSwipedIndicator());
        }

        passportData.setExpirationDateCount(travelDocument.getExpirationDateCount());
        return passportData;
    }

    /**
     * Looked up on every call instead of being stored, so both the copy and the verified check see
     * the toggle's current state.
     */
    private static boolean newPassportInfoToggleIsOn() {
        return DeltaApplication.environmentsManager.isToggleOn("new_passport_info");
    }

    public PassportData() {
        //Default Constructor
    }

    public String getNumber() {
        return number;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getCountryOfResidenceName() {
        return countryOfResidenceName;
    }

    public Integer getExpirationDateCount() {
        return expirationDateCount;
    }

    public String getSwipedIndicator() {
        return swipedIndicator;
    }

    public String getExpirationStatus() {
        return expirationStatus;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setCountryOfResidence(String countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    public void setCountryOfResidenceName(String countryOfResidenceName) {
        this.countryOfResidenceName = countryOfResidenceName;
    }

    public void setExpirationDateCount(Integer expirationDateCount) {
        this.expirationDateCount = expirationDateCount;
    }

    public void setSwipedIndicator(String swipedIndicator) {
        this.swipedIndicator = swipedIndicator;
    }

    public void setExpirationStatus(String expirationStatus) {
        this.expirationStatus = expirationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a new field
        // must go at the same position in both.
        dest.writeString(number);
        dest.writeString(expirationDate);
        dest.writeString(issuingCountry);
        dest.writeString(citizenship);
        dest.writeString(genderCode);
        dest.writeString(dateOfBirth);
        dest.writeString(countryOfResidence);
        dest.writeString(swipedIndicator);
        // Uses writeValue rather than writeInt so that a null count survives the round trip.
        dest.writeValue(expirationDateCount);
        dest.writeString(expirationStatus);
        dest.writeString(countryOfResidenceName);
    }

    public static final Parcelable.Creator<PassportData> CREATOR = new Parcelable.Creator<PassportData>() {
        public PassportData createFromParcel(Parcel in) {
            return new PassportData(in);
        }

        public PassportData[] newArray(int size) {
            return new PassportData[size];
        }
    };

    public PassportData(Parcel in) {
        number = in.readString();
        expirationDate = in.readString();
        issuingCountry = in.readString();
        citizenship = in.readString();
        genderCode = in.readString();
        dateOfBirth = in.readString();
        countryOfResidence = in.readString();
        swipedIndicator = in.readString();
        // Read back as a boxed value with the Integer class loader, matching writeValue above, so
        // null is preserved.
        expirationDateCount = (Integer) in.readValue(Integer.class.getClassLoader());
        expirationStatus = in.readString();
        countryOfResidenceName = in.readString();
    }

    /**
     * Adds one day to any positive count and leaves zero, negative and null counts unchanged. For
     * example, 179 becomes 180, 0 stays 0 and -3 stays -3.
     */
    public Integer remainingDaysToExpiry() {
        if (expirationDateCount == null) return expirationDateCount;

        return expirationDateCount > 0 ? expirationDateCount + 1 : expirationDateCount;
    }

    /**
     * An adjusted count of 0 or less is expired. A raw count of 0 therefore counts as expired,
     * while a raw count of 1 becomes 2 and does not.
     */
    public boolean isExpired() {
        return remainingDaysToExpiry() == null ? false :
                remainingDaysToExpiry() <= EXPIRED_DAYS_START_RANGE;
    }

    /**
     * The window is 1 to 180 adjusted days. Raw 179 gives 180 and is included; raw 180 gives 181
     * and falls into isNotExpired instead.
     */
    public boolean isGettingExpired() {
        return remainingDaysToExpiry() == null ? false :
                (remainingDaysToExpiry() <= GETTING_EXPIRED_DAYS_START_RANGE &&
                        remainingDaysToExpiry() > EXPIRED_DAYS_START_RANGE);
    }

    /**
     * Means above 180 adjusted days. Null yields false here too, so a missing count is neither
     * expired, nor expiring, nor valid.
     */
    public boolean isNotExpired() {
        return remainingDaysToExpiry() == null ? false :
                remainingDaysToExpiry() > GETTING_EXPIRED_DAYS_START_RANGE;
    }

    /**
     * Returns false whenever the toggle is off, even if deserialization or a Parcel has already
     * set a swiped indicator.
     */
    public boolean isPassportDataVerified() {
        return newPassportInfoToggleIsOn() &&
                (SWIPED_INDICATOR_YES.equalsIgnoreCase(getSwipedIndicator()) ||
                        Boolean.TRUE.toString().equalsIgnoreCase(getSwipedIndicator()));
    }

    /**
     * Presence is judged by the passport number alone: a null, empty or whitespace-only number
     * means no passport data.
     */
    public boolean isPassportDataPresent() {
       return StringUtils.isNotBlank(getNumber());
    }
}
