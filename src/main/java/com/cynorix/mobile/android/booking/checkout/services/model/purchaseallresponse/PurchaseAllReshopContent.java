/*
 * Holds the display content for a reshop purchase confirmation. Gson parses it from JSON, and it
 * is handed between Android components as a Parcelable. Gson fills the fields by name, with one
 * field renamed through SerializedName, and the getters expose them read-only. writeToParcel and
 * the private Parcel constructor mirror each other field for field. CREATOR wires that constructor
 * into Android's unparceling.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseAllReshopContent implements Parcelable, ProguardJsonMappable {

    @Expose
    private String eCreditRefund;

    @Expose
    private String skymilesRefund;

    /**
     * The JSON key is purchaseConfirmation, so renaming the Java field does not affect parsing.
     * Without this annotation, Gson would look for a purchaseConfirmationSubtitle key instead.
     */
    @Expose
    @SerializedName("purchaseConfirmation")
    private String purchaseConfirmationSubtitle;

    @Expose
    private String baggage;

    /**
     * When the JSON omits a flag, it stays at Java's default of false, because Gson only assigns
     * keys that are present.
     */
    @Expose
    private boolean showMilesRefund;

    @Expose
    private boolean showECreditRefund;

    @Expose
    private boolean showConfirmation;

    @Expose
    private boolean showBaggage;

    @Expose
    private String eCreditUrl;

    @Expose
    private String concurBanner;

    /**
     * This public no-arg constructor lets Gson create an empty instance before it assigns the
     * exposed fields reflectively.
     */
    public PurchaseAllReshopContent() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: four strings, four flag bytes,
     * then two strings. Reordering either side shifts every later value into the wrong field.
     */
    private PurchaseAllReshopContent(Parcel in) {
        eCreditRefund = in.readString();
        skymilesRefund = in.readString();
        purchaseConfirmationSubtitle = in.readString();
        baggage = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0, so a round trip
        // preserves each flag.
        showMilesRefund = in.readByte() != 0;
        showECreditRefund = in.readByte() != 0;
        showConfirmation = in.readByte() != 0;
        showBaggage = in.readByte() != 0;
        eCreditUrl = in.readString();
        concurBanner = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<PurchaseAllReshopContent> CREATOR = new Creator<PurchaseAllReshopContent>() {
        @Override
        public PurchaseAllReshopContent createFromParcel(Parcel in) {
            return new PurchaseAllReshopContent(in);
        }

        @Override
        public PurchaseAllReshopContent[] newArray(int size) {
            return new PurchaseAllReshopContent[size];
        }
    };

    public String geteCreditRefund() {
        return eCreditRefund;
    }

    public String getPurchaseConfirmationSubtitle() {
        return purchaseConfirmationSubtitle;
    }

    public String getBaggage() {
        return baggage;
    }

    public boolean isShowMilesRefund() {
        return showMilesRefund;
    }

    public boolean isShowECreditRefund() {
        return showECreditRefund;
    }

    public boolean isShowConfirmation() {
        return showConfirmation;
    }

    public boolean isShowBaggage() {
        return showBaggage;
    }

    public String geteCreditUrl() {
        return eCreditUrl;
    }

    public String getConcurBanner() {
        return concurBanner;
    }

    public String getSkymilesRefund() {
        return skymilesRefund;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eCreditRefund);
        dest.writeString(skymilesRefund);
        dest.writeString(purchaseConfirmationSubtitle);
        dest.writeString(baggage);
        dest.writeByte((byte) (showMilesRefund ? 1 : 0));
        dest.writeByte((byte) (showECreditRefund ? 1 : 0));
        dest.writeByte((byte) (showConfirmation ? 1 : 0));
        dest.writeByte((byte) (showBaggage ? 1 : 0));
        dest.writeString(eCreditUrl);
        dest.writeString(concurBanner);
    }
}
