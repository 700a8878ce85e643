package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

/**
 * The answer of a gift card lookup: the gift card found.
 */
public class DralavikGiftCardSearchResponse {

    private DralavikResponseModel giftCard;

    public DralavikResponseModel getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(DralavikResponseModel giftCard) {
        this.giftCard = giftCard;
    }
}
