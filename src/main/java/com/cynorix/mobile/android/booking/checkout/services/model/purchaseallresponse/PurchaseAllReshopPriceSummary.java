/*
 * Models one row of a reshop price summary: a label, an optional post-label and preformatted value
 * text, plus flags marking the total row and the last row. Gson maps JSON keys to the field names
 * exactly as written. The class parcels its two booleans interleaved with the strings in
 * declaration order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PurchaseAllReshopPriceSummary implements Parcelable, ProguardJsonMappable {

    /**
     * The JSON key is isTotal verbatim, because Gson uses the field name rather than the getter
     * name.
     */
    @Expose
    private boolean isTotal;

    @Expose
    private String label;

    @Expose
    private boolean isLast;

    @Expose
    private String postLabel;

    /**
     * The value arrives already formatted as text, so no currency or number formatting happens in
     * this class.
     */
    @Expose
    private String formattedValue;

    public PurchaseAllReshopPriceSummary() {
    }

    /**
     * This order must track writeToParcel: byte, string, byte, string, string. Reading all the
     * strings first would assign a flag byte's data to a text field.
     */
    private PurchaseAllReshopPriceSummary(Parcel in) {
        isTotal = in.readByte() != 0;
        label = in.readString();
        isLast = in.readByte() != 0;
        postLabel = in.readString();
        formattedValue = in.readString();
    }

    public static final Creator<PurchaseAllReshopPriceSummary> CREATOR = new Creator<PurchaseAllReshopPriceSummary>() {
        @Override
        public PurchaseAllReshopPriceSummary createFromParcel(Parcel in) {
            return new PurchaseAllReshopPriceSummary(in);
        }

        @Override
        public PurchaseAllReshopPriceSummary[] newArray(int size) {
            return new PurchaseAllReshopPriceSummary[size];
        }
    };

    public boolean isTotal() {
        return isTotal;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLast() {
        return isLast;
    }

    public String getPostLabel() {
        return postLabel;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isTotal ? 1 : 0));
        dest.writeString(label);
        dest.writeByte((byte) (isLast ? 1 : 0));
        dest.writeString(postLabel);
        dest.writeString(formattedValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
