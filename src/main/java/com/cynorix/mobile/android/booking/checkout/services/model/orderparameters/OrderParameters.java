package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * What checkout hands to the payment screens (as JSON): the order, the purchaser's profile and the cart.
 */
public class OrderParameters implements ProguardJsonMappable {

    @Expose
    private Order order;

    @Expose
    private Profile profile;

    @Expose
    private String cartId;

    @Expose
    private String cacheKey;

    @Expose
    private String tripLinkUserId;

    public OrderParameters(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getTripLinkUserId() {
        return tripLinkUserId;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setTripLinkUserId(String tripLinkUserId) {
        this.tripLinkUserId = tripLinkUserId;
    }
}
