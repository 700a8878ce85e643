package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A partner frequent flyer program on the customer's profile: its code and the member number.
 */
public class FreqFlyerProgram implements Serializable {
    @Expose
    private FFPCode ffpCode;
    @Expose
    private String ffpNumber;

    public FFPCode ffpCode() {
        return ffpCode;
    }

    public String ffpNumber() {
        return ffpNumber;
    }
}
