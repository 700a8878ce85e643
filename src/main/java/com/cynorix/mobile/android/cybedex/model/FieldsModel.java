package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** One form field. dataFormat is "radio", "check" or a text format; optionType names the options list it picks from. */
public class FieldsModel {
    @Expose
    private String name;
    @Expose
    private String label;
    @Expose
    private String value;
    @Expose
    private String dataFormat;
    @Expose
    private String optionType;
    @Expose
    private String maxLength;
    @Expose
    private String requirementType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getRequirementType() {
        return requirementType;
    }

    public void setRequirementType(String requirementType) {
        this.requirementType = requirementType;
    }
}
