/*
 * One code/value address dropdown option; the static toDropDownData maps it to the form builder's
 * DropDownData, code first and value second.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.model;

import com.cynorix.form.builder.model.DropDownData;
import com.google.gson.annotations.Expose;

public class DynamicAddressDropDownData {

    @Expose
    private String code;

    @Expose
    private String value;

    public static DropDownData toDropDownData(DynamicAddressDropDownData data) {
        return new DropDownData(data.getCode(), data.getValue());
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
