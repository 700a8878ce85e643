/*
 * Holds an Api and a LoyaltyApi read by Gson; there are no setters, only the two getters.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class SubmitAction {

    @Expose
    private Api api;

    @Expose
    private LoyaltyApi loyaltyApi;

    public Api getApi() {
        return api;
    }

    public LoyaltyApi getLoyaltyApi() {return loyaltyApi;}
}
