/*
 * Collects business-payment flags and a usage type from either an eligible-forms-of-payment
 * response or an express-checkout model, and carries them between Android components as a
 * Parcelable. Both static factories return null when their source has nothing to report, so
 * callers must handle a null result. The constructors are private, so the factories and CREATOR
 * are the only ways to get an instance.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ExpressCheckoutConcurModel;
import com.google.gson.annotations.Expose;

public class OmnitureTrackingBusinessPaymentInfo implements Parcelable {

    @Expose
    private boolean concurFopPresent;

    @Expose
    private boolean isBusinessFopPresent;

    @Expose
    private boolean mandatoryFop;

    @Expose
    private String usageType;

    private OmnitureTrackingBusinessPaymentInfo(boolean concurFopPresent,
                                                boolean isBusinessFopPresent,
                                                boolean mandatoryFop, String usageType) {
        this.concurFopPresent = concurFopPresent;
        this.isBusinessFopPresent = isBusinessFopPresent;
        this.mandatoryFop = mandatoryFop;
        this.usageType = usageType;
    }

    /**
     * Each boolean was written as one byte, 1 for true and 0 for false, and any nonzero byte reads
     * back as true; the read order must match writeToParcel.
     */
    private OmnitureTrackingBusinessPaymentInfo(Parcel in) {
        concurFopPresent = in.readByte() != 0;
        isBusinessFopPresent = in.readByte() != 0;
        mandatoryFop = in.readByte() != 0;
        usageType = in.readString();
    }

    public String getUsageType() { return usageType; }

    public boolean isConcurFopPresent() { return concurFopPresent; }

    public boolean isBusinessFopPresent() { return isBusinessFopPresent; }

    public boolean isMandatoryFop() { return mandatoryFop; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (concurFopPresent ? 1 : 0));
        dest.writeByte((byte) (isBusinessFopPresent ? 1 : 0));
        dest.writeByte((byte) (mandatoryFop ? 1 : 0));
        dest.writeString(usageType);
    }

    /**
     * Returns null unless the response has stored forms of payment with a non-null, non-empty
     * business info map. The three flags come from the top level of the response, and the usage
     * type comes from whichever entry the map's iteration yields first, so any other entries are
     * ignored. The response argument itself must not be null.
     */
    public static OmnitureTrackingBusinessPaymentInfo
    getOmnitureBusinessPaymentInfo(RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse) {
        OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo = null;
        if(eligibleFormOfPaymentResponse.getStoredFormOfPayments() != null &&
                eligibleFormOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo() != null &&
                !eligibleFormOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().isEmpty()) {

            BusinessPaymentsInfo businessPaymentsAdditionalInfo = eligibleFormOfPaymentResponse.
                    getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().values().iterator().next();
            omnitureTrackingBusinessPaymentInfo = new OmnitureTrackingBusinessPaymentInfo(
                    eligibleFormOfPaymentResponse.isConcurFOPPresent(), eligibleFormOfPaymentResponse.isBusinessFOPPresent(),
                    eligibleFormOfPaymentResponse.isMandatoryFOP(), businessPaymentsAdditionalInfo.getUsageType());
        }

        return omnitureTrackingBusinessPaymentInfo;
    }

    public static OmnitureTrackingBusinessPaymentInfo
    getOmnitureBusinessPaymentInfo(Optional<ExpressCheckoutConcurModel> expressCheckoutConcurModelOptional,
                                   boolean mandatoryFop) {

        OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo = null;
        if(expressCheckoutConcurModelOptional.isPresent()) {

            ExpressCheckoutConcurModel expressCheckoutConcurModel = expressCheckoutConcurModelOptional.get();

            // The model supplies only isFopPresent, which fills concurFopPresent; the business
            // flag is fixed to false and the usage type to null, while mandatoryFop comes from the
            // caller.
            omnitureTrackingBusinessPaymentInfo = new OmnitureTrackingBusinessPaymentInfo(
                    expressCheckoutConcurModel.isFopPresent(), false, mandatoryFop, null);
        }

        return omnitureTrackingBusinessPaymentInfo;
    }

    /**
     * Rebuilds instances through the private Parcel constructor, which CREATOR can reach because
     * it is declared inside the class.
     */
    public static final Creator<OmnitureTrackingBusinessPaymentInfo> CREATOR = new Creator<OmnitureTrackingBusinessPaymentInfo>() {
        @Override
        public OmnitureTrackingBusinessPaymentInfo createFromParcel(Parcel in) {
            return new OmnitureTrackingBusinessPaymentInfo(in);
        }

        @Override
        public OmnitureTrackingBusinessPaymentInfo[] newArray(int size) {
            return new OmnitureTrackingBusinessPaymentInfo[size];
        }
    };
}
