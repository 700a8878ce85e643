package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** One option: its code, shown name and, in phone-code lists, the dialling code. */
public class OptionsModel {
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String phoneCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
