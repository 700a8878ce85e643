/*
 * Holds a card offer's terms text, its label and a list of link strings.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This holds data related to the terms
 */
public class CardTermsModel implements ProguardJsonMappable {

    @Expose
    private String terms;

    @Expose
    @SerializedName("termsAndConditionLabel")
    private String termsLabel;

    /**
     * Read from the JSON key bannerLinks. The empty-list default is set by the field initializer,
     * which runs when the constructor is used. With no no-argument constructor here, Gson normally
     * allocates without running initializers, so a missing key can still leave this null.
     */
    @Expose
    @SerializedName("bannerLinks")
    private List<String> termLinks = new ArrayList<>();

    public CardTermsModel(String terms, String termsLabel) {
        this.terms = terms;
        this.termsLabel = termsLabel;
    }

    public String getTerms() {
        return terms;
    }

    public String getTermsLabel() {
        return termsLabel;
    }

    public List<String> getTermLinks() {
        return termLinks;
    }
}
