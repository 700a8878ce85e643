/*
 * Holds six receipt strings from the purchase response, all filled by Gson. It passes them between
 * Android components as a Parcelable, and writeToParcel and the Parcel constructor handle the
 * strings in one shared sequence.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptDetails implements Parcelable, ProguardJsonMappable {

    public static final Creator<ReceiptDetails> CREATOR = new Creator<ReceiptDetails>() {
        @Override
        public ReceiptDetails createFromParcel(Parcel source) {
            return new ReceiptDetails(source);
        }

        @Override
        public ReceiptDetails[] newArray(int size) {
            return new ReceiptDetails[size];
        }
    };
    @Expose
    private String firstName;
    @Expose
    private String issueDate;
    @Expose
    private String lastName;
    @Expose
    private String recordLocator;
    @Expose
    private String ticketNumber;
    /**
     * Bound to the viewRecieptUri key. That string must match the response key exactly, while the
     * Java field name can change without effect.
     */
    @Expose
    @SerializedName("viewRecieptUri")
    private String viewReceiptUri;

    /**
     * Reads the six strings in the sequence writeToParcel wrote them. Any of them may be null, and
     * a null string reads back as null.
     */
    protected ReceiptDetails(Parcel in) {
        this.firstName = in.readString();
        this.issueDate = in.readString();
        this.lastName = in.readString();
        this.recordLocator = in.readString();
        this.ticketNumber = in.readString();
        this.viewReceiptUri = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.issueDate);
        dest.writeString(this.lastName);
        dest.writeString(this.recordLocator);
        dest.writeString(this.ticketNumber);
        dest.writeString(this.viewReceiptUri);
    }
}
