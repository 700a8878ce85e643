package com.cynorix.mobile.services.bean.dralavik;

import java.util.List;

/**
 * The body that takes gift cards off the cart.
 */
public class DralavikGiftCardRemoveRequest {

    private List<DralavikGiftCardRequestModel> giftCards;

    public DralavikGiftCardRemoveRequest() {
    }

    public DralavikGiftCardRemoveRequest(List<DralavikGiftCardRequestModel> giftCards) {
        this.giftCards = giftCards;
    }

    public List<DralavikGiftCardRequestModel> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<DralavikGiftCardRequestModel> giftCards) {
        this.giftCards = giftCards;
    }
}
