/*
 * Carries checkout session values: the cart id and cache key, a payment reference, a banner text,
 * a trip link user id, a price type and two booleans. It is filled from JSON and through setters,
 * then moved between Android components as a Parcelable. Three fields carry no @Expose, so a Gson
 * set to require @Expose neither reads nor writes them. They are then set only in code or restored
 * from a parcel.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    private String cartId;
    @Expose
    private String cacheKey;

    /**
     * linkList is not written to the parcel, so a copy restored through CREATOR has a null link
     * list even when the original had one.
     */
    @Expose
    @SerializedName("links")
    private List<CartLink> linkList;

    @Expose
    private String paymentReferenceId;

    /**
     * The JSON key bannerTitle lands in businessBannerText.
     */
    @Expose @SerializedName("bannerTitle")
    private String businessBannerText;

    @Expose
    private String concurTripLinkUserId;

    /**
     * Filled only through its setter or from a parcel, like hasPolicy and
     * shouldCallLoginFareVerification below.
     */
    private String amexCardApplicationStatus;

    @Expose
    private String priceType;

    private boolean hasPolicy;

    private boolean shouldCallLoginFareVerification;

    /**
     * Leaves every field null or false, so an instance built this way must be filled through
     * setters.
     */
    public CheckoutModel()
    {
    }

    /**
     * Reads must match writeToParcel field for field: cartId, cacheKey, card application status,
     * payment reference, banner text, trip link user id, then price type and the two flags. A new field goes at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected CheckoutModel(Parcel in)
    {
        cartId = in.readString();
        cacheKey = in.readString();
        amexCardApplicationStatus = in.readString();
        paymentReferenceId = in.readString();
        businessBannerText = in.readString();
        concurTripLinkUserId = in.readString();
        priceType = in.readString();
        hasPolicy = in.readByte() != 0;
        shouldCallLoginFareVerification = in.readByte() != 0;
    }

    /**
     * Hands each Parcel to the protected constructor, restoring the seven strings and two flags
     * that writeToParcel wrote.
     */
    public static final Creator<CheckoutModel> CREATOR = new Creator<CheckoutModel>()
    {
        @Override
        public CheckoutModel createFromParcel(Parcel in)
        {
            return new CheckoutModel(in);
        }

        @Override
        public CheckoutModel[] newArray(int size)
        {
            return new CheckoutModel[size];
        }
    };

    public String getCartId()
    {
        return cartId;
    }

    public String getCacheKey()
    {
        return cacheKey;
    }

    public List<CartLink> getLinkList()
    {
        return linkList;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }


    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public String getBusinessBannerText() {
        return businessBannerText;
    }

    public String getConcurTripLinkUserId() {
        return concurTripLinkUserId;
    }

    public void setConcurTripLinkUserId(String concurTripLinkUserId) {
        this.concurTripLinkUserId = concurTripLinkUserId;
    }


    public String getAmexCardApplicationStatus() {
        return amexCardApplicationStatus;
    }

    public void setAmexCardApplicationStatus(String amexCardApplicationStatus) {
        this.amexCardApplicationStatus = amexCardApplicationStatus;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getLinkList.
     */
    public void setLinkList(List<CartLink> linkList) {
        this.linkList = linkList;
    }

    public void setBusinessBannerText(String businessBannerText) {
        this.businessBannerText = businessBannerText;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /** The search had a corporate travel policy. */
    public boolean getHasPolicy() {
        return hasPolicy;
    }

    public void setHasPolicy(boolean hasPolicy) {
        this.hasPolicy = hasPolicy;
    }

    /** A guest shopping a non-revenue fare must log in for the fare to be verified. */
    public boolean isShouldCallLoginFareVerification() {
        return shouldCallLoginFareVerification;
    }

    public void setShouldCallLoginFareVerification(boolean shouldCallLoginFareVerification) {
        this.shouldCallLoginFareVerification = shouldCallLoginFareVerification;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes seven strings and then two flag bytes as 1 or 0; the Parcel constructor turns any
     * nonzero byte back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(cartId);
        dest.writeString(cacheKey);
        dest.writeString(amexCardApplicationStatus);
        dest.writeString(paymentReferenceId);
        dest.writeString(businessBannerText);
        dest.writeString(concurTripLinkUserId);
        dest.writeString(priceType);
        dest.writeByte((byte) (hasPolicy ? 1 : 0));
        dest.writeByte((byte) (shouldCallLoginFareVerification ? 1 : 0));
    }
}
