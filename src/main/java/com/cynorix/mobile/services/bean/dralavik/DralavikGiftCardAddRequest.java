package com.cynorix.mobile.services.bean.dralavik;

import java.util.List;

/**
 * The body that adds gift cards to the cart.
 */
public class DralavikGiftCardAddRequest {

    private List<DralavikGiftCardRequestModel> giftCards;

    public DralavikGiftCardAddRequest() {
    }

    public DralavikGiftCardAddRequest(List<DralavikGiftCardRequestModel> giftCards) {
        this.giftCards = giftCards;
    }

    public List<DralavikGiftCardRequestModel> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<DralavikGiftCardRequestModel> giftCards) {
        this.giftCards = giftCards;
    }
}
