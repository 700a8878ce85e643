/*
 * Request body for the retrieveAll and tripTotalForAllPax calls. Setters fill the cart id, channel
 * and offer id, while appId and channelId default to mobile. An optional card offer request goes
 * under a renamed JSON key.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequestPayload implements ProguardJsonMappable
{
    @Expose
    private String cartId;

    @Expose
    private String channel;

    @Expose
    private String offerId;

    /**
     * MOBILE is a compile-time constant, so it is already set when these initializers run, even
     * though it is declared below them.
     */
    @Expose
    private String appId = MOBILE;

    @Expose
    private String channelId = MOBILE;

    private static final String MOBILE = "mobile";

    @Expose
    @SerializedName("AmexCardOfferRQ")
    private AmexCardOfferRequest amexCardOfferRequest;

    public String getCartId()
    {
        return cartId;
    }

    public String getChannel() {
        return channel;
    }

    public String getOfferId()
    {
        return offerId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setCardOfferRequest(AmexCardOfferRequest amexCardOfferRequest) {
        this.amexCardOfferRequest = amexCardOfferRequest;
    }

    /**
     * channelId can be overridden here; appId has no setter.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
