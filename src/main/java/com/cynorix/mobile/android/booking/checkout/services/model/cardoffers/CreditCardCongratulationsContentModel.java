/*
 * Carries the content shown in a credit card congratulations banner: title, copy, banner type,
 * credit and total amounts with their labels, a miles amount with a visibility flag, and a card
 * image URL. Instances come from Gson, from the Builder, or from a Parcel through CREATOR, and
 * writeToParcel flattens them back so they can pass between Android components. The Builder
 * mutates one instance it creates up front, and build() hands that same instance back.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * This is used to define the GetCreditCardCongratulationsContent response parameters
 */

public class CreditCardCongratulationsContentModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String totalMilesAmount;

    @Expose
    private String totalAfterCreditLabel;

    @Expose
    private boolean totalMilesAmountVisibility;

    @Expose
    private String offerCreditAmount;

    @Expose
    private String content;

    @Expose
    private String totalAfterCreditAmount;

    @Expose
    private String title;

    @Expose
    private String offerCreditLabel;

    @Expose
    private String bannerType;

    @Expose
    private String cardImageUrl;

    public CreditCardCongratulationsContentModel(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding or reordering a field in only one of the two methods shifts every later read and
     * yields wrong values.
     */
    private CreditCardCongratulationsContentModel(Parcel in) {
        content = in.readString();
        title = in.readString();
        bannerType = in.readString();
        offerCreditAmount = in.readString();
        offerCreditLabel = in.readString();
        totalAfterCreditAmount = in.readString();
        totalAfterCreditLabel = in.readString();
        totalMilesAmount = in.readString();
        // Booleans travel as one byte: 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        totalMilesAmountVisibility = in.readByte() != 0;
        cardImageUrl = in.readString();
    }

    /**
     * This write order is the contract for the private Parcel constructor: content, title, banner
     * type, credit amount, credit label, total after credit amount, total after credit label,
     * miles amount, visibility byte, then image URL.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(bannerType);
        dest.writeString(offerCreditAmount);
        dest.writeString(offerCreditLabel);
        dest.writeString(totalAfterCreditAmount);
        dest.writeString(totalAfterCreditLabel);
        dest.writeString(totalMilesAmount);
        dest.writeByte((byte) (totalMilesAmountVisibility ? 1 : 0));
        dest.writeString(cardImageUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * newArray lets it create typed arrays of this class.
     */
    public static final Creator<CreditCardCongratulationsContentModel> CREATOR = new Creator<CreditCardCongratulationsContentModel>() {
        @Override
        public CreditCardCongratulationsContentModel createFromParcel(Parcel in) {
            return new CreditCardCongratulationsContentModel(in);
        }

        @Override
        public CreditCardCongratulationsContentModel[] newArray(int size) {
            return new CreditCardCongratulationsContentModel[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getOfferCreditAmount() {
        return offerCreditAmount;
    }

    public String getOfferCreditLabel() {
        return offerCreditLabel;
    }

    public String getTotalAfterCreditAmount() {
        return totalAfterCreditAmount;
    }

    public String getTotalAfterCreditLabel() {
        return totalAfterCreditLabel;
    }

    public String getTotalMilesAmount() {
        return totalMilesAmount;
    }

    public boolean getTotalMilesAmountVisibility() {
        return totalMilesAmountVisibility;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    /**
     * Sets fields directly on one instance. Because build() returns that instance rather than a
     * copy, calling build() twice gives the same object, and with-calls made after build() change
     * an object already handed out.
     */
    public static class Builder {

        private CreditCardCongratulationsContentModel congratulationsContentModel;

        public Builder() {
            congratulationsContentModel = new CreditCardCongratulationsContentModel();
        }

        public Builder withContent(String content){
            congratulationsContentModel.content = content;
            return this;
        }

        public Builder withTitle(String title){
            congratulationsContentModel.title = title;
            return this;
        }

        public Builder withBannerType(String bannerType){
            congratulationsContentModel.bannerType = bannerType;
            return this;
        }

        public Builder withOfferCreditAmount(String offerCreditAmount){
            congratulationsContentModel.offerCreditAmount = offerCreditAmount;
            return this;
        }

        public Builder withOfferCreditLabel(String offerCreditLabel){
            congratulationsContentModel.offerCreditLabel = offerCreditLabel;
            return this;
        }

        public Builder withTotalAfterCreditAmount(String totalAfterCreditAmount){
            congratulationsContentModel.totalAfterCreditAmount = totalAfterCreditAmount;
            return this;
        }

        public Builder withTotalAfterCreditLabel(String totalAfterCreditLabel){
            congratulationsContentModel.totalAfterCreditLabel = totalAfterCreditLabel;
            return this;
        }

        public Builder withTotalMilesAmount(String totalMilesAmount){
            congratulationsContentModel.totalMilesAmount = totalMilesAmount;
            return this;
        }

        /**
         * If this is never called, the flag keeps its default of false.
         */
        public Builder withTotalMilesAmountVisibility(boolean totalMilesAmountVisibility){
            congratulationsContentModel.totalMilesAmountVisibility = totalMilesAmountVisibility;
            return this;
        }

        public Builder withCardImageUrl(String cardImageUrl){
            congratulationsContentModel.cardImageUrl = cardImageUrl;
            return this;
        }

        public CreditCardCongratulationsContentModel build() {
            return congratulationsContentModel;
        }

    }

}
