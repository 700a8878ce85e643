/*
 * Groups a customer's loyalty member corporate agreements and companion list as mapped from JSON
 * by Gson. Its parcel form holds the companion list, written as a typed list and rebuilt with
 * CompanionModel.CREATOR.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CustomerModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private List<LoyaltyMemberCorporateAgreement> loyaltyMemberCorporateAgreementList;

    @Expose
    private List<CompanionModel> companionList;

    public CustomerModel() {

    }

    protected CustomerModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null. Otherwise it
        // returns a new ArrayList with each companion read through CompanionModel's creator, in
        // the original order.
        companionList = in.createTypedArrayList(CompanionModel.CREATOR);
    }

    public static final Creator<CustomerModel> CREATOR = new Creator<CustomerModel>() {
        @Override
        public CustomerModel createFromParcel(Parcel in) {
            return new CustomerModel(in);
        }

        @Override
        public CustomerModel[] newArray(int size) {
            return new CustomerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(companionList);
    }

    public List<CompanionModel> getCompanionList() {
        return companionList;
    }

    public List<LoyaltyMemberCorporateAgreement> getLoyaltyMemberCorporateAgreementList() {
        return loyaltyMemberCorporateAgreementList;
    }

    /**
     * Stores the caller's list reference directly, with no copy, so later changes to that list
     * show up here.
     */
    public void setCompanionList(List<CompanionModel> companionList) { this.companionList = companionList; }
}
