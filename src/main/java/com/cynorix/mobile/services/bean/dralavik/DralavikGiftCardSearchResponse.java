package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

/**
 * The answer of a gift card lookup: the gift card found.
 */
public class DralavikGiftCardSearchResponse {

    @Expose
    private DralavikResponseModel giftCard;

    public DralavikResponseModel getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(DralavikResponseModel giftCard) {
        this.giftCard = giftCard;
    }
}
