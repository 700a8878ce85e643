/*
 * Holds a sales affiliation: a flag to save the corporate program, an affiliation type and an
 * account number. Gson fills it from JSON, and a Parcel carries the flag byte followed by the two
 * strings. The string getters return Optional wrappers, while the flag getter returns the plain
 * boolean.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

public class SalesAffiliationInfoModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private boolean saveCorporateProgram;

    @Expose
    private String affiliationType;

    @Expose
    private String accountNumber;

    public SalesAffiliationInfoModel() {

    }

    /**
     * Reads the flag byte first, then the type and account number, matching writeToParcel. Any
     * nonzero byte reads as true.
     */
    public SalesAffiliationInfoModel(Parcel in) {
        saveCorporateProgram = in.readByte() != 0;
        affiliationType = in.readString();
        accountNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (saveCorporateProgram ? 1 : 0));
        dest.writeString(affiliationType);
        dest.writeString(accountNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalesAffiliationInfoModel> CREATOR = new Creator<SalesAffiliationInfoModel>() {
        @Override
        public SalesAffiliationInfoModel createFromParcel(Parcel in) {
            return new SalesAffiliationInfoModel(in);
        }

        @Override
        public SalesAffiliationInfoModel[] newArray(int size) {
            return new SalesAffiliationInfoModel[size];
        }
    };

    /**
     * Wraps the field with Optional.fromNullable, so a type missing from JSON or a Parcel reaches
     * callers as an Optional instead of a bare null.
     */
    public Optional<String> getAffiliationType() {
        return Optional.fromNullable(affiliationType);
    }

    public Optional<String> getAccountNumber() {
        return Optional.fromNullable(accountNumber);
    }

    public void setAffiliationType(String affiliationType) {
        this.affiliationType = affiliationType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setSaveCorporateProgram(boolean saveCorporateProgram) {
        this.saveCorporateProgram = saveCorporateProgram;
    }

    /**
     * Returns false when the flag was never set, because that is the boolean default and Gson
     * leaves it untouched when the key is absent.
     */
    public boolean getSaveCorporateProgram() {
        return  saveCorporateProgram;
    }
}
