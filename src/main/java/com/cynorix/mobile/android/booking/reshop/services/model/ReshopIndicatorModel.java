/*
 * Holds three yes/no flags for a reshop booking. The flags are filled from JSON through the
 * Gson-exposed fields or set through the setters, and the object is carried between Android
 * components as a Parcelable. The parcel constructor and writeToParcel encode the flags as three
 * ints in one fixed order, so the two must change together.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopIndicatorModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private boolean bookNewTicket;
    @Expose
    private boolean riskFreeWindow;
    @Expose
    private boolean sameDayChangeEligible;

    public ReshopIndicatorModel() {
    }

    /**
     * Reads the three ints in the order writeToParcel wrote them. Only the value 1 becomes true,
     * so 0 or any other number gives false.
     */
    public ReshopIndicatorModel(Parcel parcel) {
        this.bookNewTicket = parcel.readInt() == 1;
        this.riskFreeWindow = parcel.readInt() == 1;
        this.sameDayChangeEligible = parcel.readInt() == 1;
    }

    public boolean isBookNewTicket() {
        return bookNewTicket;
    }

    public void setBookNewTicket(boolean bookNewTicket) {
        this.bookNewTicket = bookNewTicket;
    }

    public boolean isRiskFreeWindow() {
        return riskFreeWindow;
    }

    public void setRiskFreeWindow(boolean riskFreeWindow) {
        this.riskFreeWindow = riskFreeWindow;
    }

    public boolean isSameDayChangeEligible() {
        return sameDayChangeEligible;
    }

    public void setSameDayChangeEligible(boolean sameDayChangeEligible) {
        this.sameDayChangeEligible = sameDayChangeEligible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes 1 or 0; for example, a true riskFreeWindow writes 1 as the second int.
        dest.writeInt(this.bookNewTicket ? 1 : 0);
        dest.writeInt(this.riskFreeWindow ? 1 : 0);
        dest.writeInt(this.sameDayChangeEligible ? 1 : 0);
    }

    public static final Creator<ReshopIndicatorModel> CREATOR = new Creator<ReshopIndicatorModel>() {
        @Override
        public ReshopIndicatorModel createFromParcel(Parcel source) {
            return new ReshopIndicatorModel(source);
        }

        @Override
        public ReshopIndicatorModel[] newArray(int size) {
            return new ReshopIndicatorModel[size];
        }
    };
}
