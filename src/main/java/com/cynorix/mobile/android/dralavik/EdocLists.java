package com.cynorix.mobile.android.dralavik;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-docs that the eDoc search screens have gathered so far, kept apart by where they came
 * from: the primary (account) documents, those found by a document search, by a loyalty account,
 * by a credit card, and the gift cards. Each list stays mutable, since searches append to it.
 */
public class EdocLists {

    private List<DralavikResponseModel> primaryDralavik = new ArrayList<>();
    private List<DralavikResponseModel> searchResultDralavik = new ArrayList<>();
    private List<DralavikResponseModel> loyaltyDralavik = new ArrayList<>();
    private List<DralavikResponseModel> creditCardDralavik = new ArrayList<>();
    private List<DralavikResponseModel> giftCards = new ArrayList<>();

    @NonNull
    public List<DralavikResponseModel> getPrimaryDralavik() {
        return primaryDralavik;
    }

    public void setPrimaryDralavik(@NonNull List<DralavikResponseModel> primaryDralavik) {
        this.primaryDralavik = new ArrayList<>(primaryDralavik);
    }

    @NonNull
    public List<DralavikResponseModel> getSearchResultDralavik() {
        return searchResultDralavik;
    }

    public void setSearchResultDralavik(@NonNull List<DralavikResponseModel> searchResultDralavik) {
        this.searchResultDralavik = new ArrayList<>(searchResultDralavik);
    }

    @NonNull
    public List<DralavikResponseModel> getLoyaltyDralavik() {
        return loyaltyDralavik;
    }

    public void setLoyaltyDralavik(@NonNull List<DralavikResponseModel> loyaltyDralavik) {
        this.loyaltyDralavik = new ArrayList<>(loyaltyDralavik);
    }

    @NonNull
    public List<DralavikResponseModel> getCreditCardDralavik() {
        return creditCardDralavik;
    }

    public void setCreditCardDralavik(@NonNull List<DralavikResponseModel> creditCardDralavik) {
        this.creditCardDralavik = new ArrayList<>(creditCardDralavik);
    }

    @NonNull
    public List<DralavikResponseModel> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(@NonNull List<DralavikResponseModel> giftCards) {
        this.giftCards = new ArrayList<>(giftCards);
    }
}
