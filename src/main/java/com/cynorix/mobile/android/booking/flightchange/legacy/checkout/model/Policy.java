package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A policy section of the flight change checkout: its header and its paragraphs.
 */
public class Policy implements ProguardJsonMappable {

    @Expose private String sectionHeader;
    @Expose private List<String> sectionText = new ArrayList<>();

    public String getSectionHeader() {
        return sectionHeader;
    }

    public List<String> getSectionText() {
        return sectionText;
    }
}
