/*
 * Gson model of one address input's rules from the address-fields service: label, required and
 * visible flags, a validation pattern, prefill text and optional dropdown options.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AddressField {

    /**
     * Holds the JSON member name, such as addressLine2; AddressFieldAdapter overwrites it with
     * that key after parsing the field body.
     */
    @Expose
    private String addressLine;

    @Expose
    private boolean required;

    @Expose
    private String label;

    @Expose
    private boolean visible;

    @Expose
    private String regex;

    @Expose
    private String prefillText;

    @Expose
    private List<DynamicAddressDropDownData> values;

    public String getAddressLine() {
        return addressLine;
    }

    public String getLabel() {
        return label;
    }

    public String getRegex() {
        return regex;
    }

    public List<DynamicAddressDropDownData> getValues() {
        return values;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }
}
