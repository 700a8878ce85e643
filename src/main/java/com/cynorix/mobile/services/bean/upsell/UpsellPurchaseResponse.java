package com.cynorix.mobile.services.bean.upsell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to an upsell (cabin upgrade) purchase: the amount charged, its currency, how many
 * passengers it covers and the card it was paid with. Handed to the purchase confirmation screen
 * as a parcel and read by UpgradeTrackingData for the purchase analytics.
 */
public class UpsellPurchaseResponse implements Parcelable {

    private String currencyCode;
    private String totalFare;
    private String paxCount;
    private PaymentInfo paymentInfo;

    public UpsellPurchaseResponse() {
    }

    protected UpsellPurchaseResponse(Parcel in) {
        currencyCode = in.readString();
        totalFare = in.readString();
        paxCount = in.readString();
        paymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getPaxCount() {
        return paxCount;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeString(totalFare);
        dest.writeString(paxCount);
        dest.writeParcelable(paymentInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpsellPurchaseResponse> CREATOR = new Creator<UpsellPurchaseResponse>() {
        @Override
        public UpsellPurchaseResponse createFromParcel(Parcel in) {
            return new UpsellPurchaseResponse(in);
        }

        @Override
        public UpsellPurchaseResponse[] newArray(int size) {
            return new UpsellPurchaseResponse[size];
        }
    };

    /** The card the upsell was paid with: its description ("VISA") and billing city and country. */
    public static class PaymentInfo implements Parcelable {
        private String creditCardDesc;
        private String cityName;
        private String countryCode;

        public PaymentInfo() {
        }

        protected PaymentInfo(Parcel in) {
            creditCardDesc = in.readString();
            cityName = in.readString();
            countryCode = in.readString();
        }

        public String getCreditCardDesc() {
            return creditCardDesc;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(creditCardDesc);
            dest.writeString(cityName);
            dest.writeString(countryCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
            @Override
            public PaymentInfo createFromParcel(Parcel in) {
                return new PaymentInfo(in);
            }

            @Override
            public PaymentInfo[] newArray(int size) {
                return new PaymentInfo[size];
            }
        };
    }
}
