/*
 * Describes one travel companion: a loyalty program, basic personal data, a sequence number and
 * two boolean flags, isSFPDOnFile and isSFPDMatch. All are read from JSON by Gson and parcelled
 * for transfer between Android components. The three-argument constructor leaves both flags false,
 * and no setter changes them, so only Gson or a parcel sets them.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanionModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("loyaltyProgram")
    private LoyaltyProgramModel loyaltyProgramModel;

    @Expose
    @SerializedName("basicCompanionData")
    private BasicCompanionDataModel basicCompanionDataModel;

    @Expose
    private boolean isSFPDOnFile;

    @Expose
    private boolean isSFPDMatch;

    /**
     * Kept as a string rather than a number, and supplied by the three-argument constructor.
     */
    @Expose
    private String sequenceNumber;

    public CompanionModel(){

    }

    public CompanionModel(LoyaltyProgramModel loyaltyProgramModel, BasicCompanionDataModel basicCompanionDataModel, String sequenceNumber) {
        this.loyaltyProgramModel = loyaltyProgramModel;
        this.basicCompanionDataModel = basicCompanionDataModel;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Each boolean travels as a single byte, and any non-zero byte reads as true. The field order
     * must match writeToParcel exactly.
     */
    public CompanionModel(Parcel in) {
        loyaltyProgramModel = in.readParcelable(LoyaltyProgramModel.class.getClassLoader());
        basicCompanionDataModel = in.readParcelable(BasicCompanionDataModel.class.getClassLoader());
        isSFPDOnFile = in.readByte() != 0;
        isSFPDMatch = in.readByte() != 0;
        sequenceNumber = in.readString();
    }

    public static final Creator<CompanionModel> CREATOR = new Creator<CompanionModel>() {
        @Override
        public CompanionModel createFromParcel(Parcel in) {
            return new CompanionModel(in);
        }

        @Override
        public CompanionModel[] newArray(int size) {
            return new CompanionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(loyaltyProgramModel, flags);
        dest.writeParcelable(basicCompanionDataModel, flags);
        // Writes 1 for true and 0 for false. For example, isSFPDOnFile true and isSFPDMatch false
        // give bytes 1 then 0, which the Parcel constructor turns back into true and false.
        dest.writeByte((byte) (isSFPDOnFile ? 1 : 0));
        dest.writeByte((byte) (isSFPDMatch ? 1 : 0));
        dest.writeString(sequenceNumber);
    }

    public BasicCompanionDataModel getBasicCompanionDataModel() {
        return basicCompanionDataModel;
    }

    public LoyaltyProgramModel getLoyaltyProgramModel() {
        return loyaltyProgramModel;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }
}
