package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The code of a frequent flyer program: the airline and its loyalty program.
 */
public class FFPCode implements Serializable {
    @Expose
    private String airline;
    @Expose
    private String loyaltyProgram;

    public String airline() {
        return airline;
    }

    public String loyaltyProgram() {
        return loyaltyProgram;
    }
}
