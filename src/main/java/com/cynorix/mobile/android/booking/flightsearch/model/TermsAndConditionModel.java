/*
 * Holds a terms block of header, link text, subheader and text lines; having only getters, it must
 * be filled reflectively, such as by a JSON mapper.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import java.util.List;

public class TermsAndConditionModel {
    private String header;
    private String linkText;
    private String subHeader;
    private List<String> data;

    public String getHeader() {
        return header;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public List<String> getData() {
        return data;
    }
}
