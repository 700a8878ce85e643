package com.cynorix.form.builder.model;

import com.google.gson.annotations.SerializedName;

public enum DropDownType {
    @SerializedName("gender")
    GENDER,
    @SerializedName("phoneCountryCode")
    PHONE_COUNTRY_CODE
}
