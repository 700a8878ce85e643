package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import json.GsonProvider;

/**
 * One of the checkout's "links": the cart request payload that loads the cart. The payload is not
 * Parcelable, so it crosses a Parcel as its JSON text.
 */
public class CartLink implements Parcelable, ProguardJsonMappable
{
    @Expose
    private CartRequestPayload cartRequestPayload;

    public CartLink()
    {
        //Leave empty
    }

    private CartLink(Parcel in)
    {
        String payloadJson = in.readString();
        cartRequestPayload = payloadJson != null ? GsonProvider.getGson().fromJson(payloadJson, CartRequestPayload.class) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(cartRequestPayload != null ? GsonProvider.getGson().toJson(cartRequestPayload) : null);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public CartRequestPayload getCartRequestPayload()
    {
        return cartRequestPayload;
    }

    public void setCartRequestPayload(CartRequestPayload cartRequestPayload)
    {
        this.cartRequestPayload = cartRequestPayload;
    }

    public static final Creator<CartLink> CREATOR = new Creator<CartLink>()
    {
        @Override
        public CartLink createFromParcel(Parcel in)
        {
            return new CartLink(in);
        }

        @Override
        public CartLink[] newArray(int size)
        {
            return new CartLink[size];
        }
    };
}
