/*
 * Holds six UI control flags for the reshop input screen, each mapped by SerializedName from a
 * differently named JSON key, and parcels them as six ints. There are only getters, so values come
 * from JSON deserialization or from a parcel. writeToParcel and the private parcel constructor
 * share one field order and go through the helpers intValue and readInt.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopInputIndicatorsModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("showRefundable")
    private boolean showRefundableOption;
    /**
     * Filled straight from the JSON key showRefundableUnchecked with no inversion, so a true in
     * that key makes isRefundableOptionChecked return true.
     */
    @Expose
    @SerializedName("showRefundableUnchecked")
    private boolean refundableOptionChecked;
    @Expose
    @SerializedName("disableCheckbox")
    private boolean firstFlightDisabled;
    @Expose
    @SerializedName("enableInput")
    private boolean firstFlightInputEnabled;
    @Expose
    @SerializedName("showInlineAdvisory")
    private boolean showReShopAdvisory;
    @Expose
    @SerializedName("enableInputIfChecked")
    private boolean firstFlightEnabledIfChecked;

    /**
     * readInt compares against TRUE_VALUE, while intValue writes the literal 1 for true, so
     * TRUE_VALUE has to stay 1 for a written flag to read back the same.
     */
    private final static int TRUE_VALUE = 1;
    private final static int FALSE_VALUE = 0;

    public ReshopInputIndicatorsModel() {

    }

    /**
     * Private, so only CREATOR builds instances from a parcel. The six reads follow
     * writeToParcel's order exactly; swapping any two would move one flag's value into another.
     */
    private ReshopInputIndicatorsModel(Parcel in) {
        this.showRefundableOption = readInt(in);
        this.refundableOptionChecked = readInt(in);
        this.firstFlightDisabled = readInt(in);
        this.firstFlightInputEnabled = readInt(in);
        this.showReShopAdvisory = readInt(in);
        this.firstFlightEnabledIfChecked = readInt(in);
    }

    public boolean showRefundableOption() {
        return showRefundableOption;
    }

    public boolean isRefundableOptionChecked() {
        return refundableOptionChecked;
    }

    public boolean isFirstFlightDisabled() {
        return firstFlightDisabled;
    }

    public boolean isFirstFlightInputEnabled() {
        return firstFlightInputEnabled;
    }

    public boolean showReShopAdvisory() {
        return showReShopAdvisory;
    }

    public boolean isFirstFlightEnabledIfChecked() {
        return firstFlightEnabledIfChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intValue(this.showRefundableOption));
        dest.writeInt(intValue(this.refundableOptionChecked));
        dest.writeInt(intValue(this.firstFlightDisabled));
        dest.writeInt(intValue(this.firstFlightInputEnabled));
        dest.writeInt(intValue(this.showReShopAdvisory));
        dest.writeInt(intValue(this.firstFlightEnabledIfChecked));
    }

    /**
     * Turns one parcel int into a flag: 1 gives true, and every other value, such as 0, gives
     * false.
     */
    private boolean readInt(Parcel parcel) {
        return parcel.readInt() == TRUE_VALUE;
    }

    private int intValue(boolean booleanValue) {
        return booleanValue ? 1 : 0;
    }

    public static final Creator<ReshopInputIndicatorsModel> CREATOR = new Creator<ReshopInputIndicatorsModel>() {
        @Override
        public ReshopInputIndicatorsModel createFromParcel(Parcel source) {
            return new ReshopInputIndicatorsModel(source);
        }

        @Override
        public ReshopInputIndicatorsModel[] newArray(int size) {
            return new ReshopInputIndicatorsModel[size];
        }
    };
}
