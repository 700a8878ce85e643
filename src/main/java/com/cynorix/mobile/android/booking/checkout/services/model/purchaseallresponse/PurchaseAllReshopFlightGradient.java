/*
 * Carries six independent brand flags for a flight. Gson parses them from JSON, and they are
 * packed into a Parcel as one byte each. writeToParcel and the Parcel constructor use the same
 * order: basic, main, comfortPlus, first, deltaOne, unknown. That shared order is the only thing
 * mapping each byte back to its field. Nothing here enforces that only one flag is set.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PurchaseAllReshopFlightGradient implements Parcelable, ProguardJsonMappable {

    @Expose
    private boolean basic;

    @Expose
    private boolean main;

    @Expose
    private boolean comfortPlus;

    @Expose
    private boolean first;

    @Expose
    private boolean deltaOne;

    @Expose
    private boolean unknown;

    /**
     * The no-arg constructor gives Gson an instance whose flags all start false until matching
     * JSON keys overwrite them.
     */
    public PurchaseAllReshopFlightGradient() {
    }

    /**
     * Each nonzero byte becomes true. For example, the bytes 0,1,0,0,0,0 yield an instance where
     * only main is set.
     */
    private PurchaseAllReshopFlightGradient(Parcel in) {
        basic = in.readByte() != 0;
        main = in.readByte() != 0;
        comfortPlus = in.readByte() != 0;
        first = in.readByte() != 0;
        deltaOne = in.readByte() != 0;
        unknown = in.readByte() != 0;
    }

    public static final Creator<PurchaseAllReshopFlightGradient> CREATOR = new Creator<PurchaseAllReshopFlightGradient>() {
        @Override
        public PurchaseAllReshopFlightGradient createFromParcel(Parcel in) {
            return new PurchaseAllReshopFlightGradient(in);
        }

        @Override
        public PurchaseAllReshopFlightGradient[] newArray(int size) {
            return new PurchaseAllReshopFlightGradient[size];
        }
    };

    public boolean isBasic() {
        return basic;
    }

    public boolean isMain() {
        return main;
    }

    public boolean isComfortPlus() {
        return comfortPlus;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isDeltaOne() {
        return deltaOne;
    }

    public boolean isUnknown() {
        return unknown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes because they are read back with readByte; this keeps both
        // sides symmetric.
        dest.writeByte((byte) (basic ? 1 : 0));
        dest.writeByte((byte) (main ? 1 : 0));
        dest.writeByte((byte) (comfortPlus ? 1 : 0));
        dest.writeByte((byte) (first ? 1 : 0));
        dest.writeByte((byte) (deltaOne ? 1 : 0));
        dest.writeByte((byte) (unknown ? 1 : 0));
    }
}
