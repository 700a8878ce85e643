/*
 * Carries the data for suggesting a move from one cabin to another: a heading, comparison table
 * rows, price texts and terms, plus name, id, fare type code, price and select button text for
 * each of the two cabins. It has no setters or constructor, so a reflective mapper fills it and
 * callers only read it.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import java.util.List;

public class UpgradeSuggestionModel {
    private String heading;
    /**
     * The getters return these lists themselves, so changes made through them alter this model.
     */
    private List<ComparisonTableModel> comparisonTable;
    private List<String> priceTextList;
    private TermsAndConditionModel termsAndConditions;
    private String fromCabinName;
    private String fromCabinId;
    private String fromCabinFareTypeCode;
    /**
     * Prices are strings used as given; nothing here parses or compares them.
     */
    private String fromCabinPrice;
    private String toCabinName;
    private String toCabinId;
    private String toCabinFareTypeCode;
    private String toCabinPrice;
    private String selectFromCabinButtonText;
    private String selectToCabinButtonText;

    public List<ComparisonTableModel> getComparisonTable() {
        return comparisonTable;
    }

    public TermsAndConditionModel getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getToCabinFareTypeCode() {
        return toCabinFareTypeCode;
    }

    public String getFromCabinFareTypeCode() {
        return fromCabinFareTypeCode;
    }

    public String getToCabinId() {
        return toCabinId;
    }

    public String getFromCabinId() {
        return fromCabinId;
    }

    public String getHeading() {
        return heading;
    }

    public String getToCabinName() {
        return toCabinName;
    }

    public String getFromCabinName() {
        return fromCabinName;
    }

    public String getToCabinPrice() {
        return toCabinPrice;
    }

    public String getFromCabinPrice() {
        return fromCabinPrice;
    }

    public String getSelectFromCabinButtonText() {
        return selectFromCabinButtonText;
    }

    public String getSelectToCabinButtonText() {
        return selectToCabinButtonText;
    }

    public List<String> getPriceTextList() {
        return priceTextList;
    }
}
