package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A reason the member may be contacted on an email or phone: the event code and, for promotions,
 * the interest code.
 */
public class ReasonForContact implements Serializable {
    @Expose
    private EventCodeType eventCode;
    @Expose
    private InterestCodeType interestCode;

    public EventCodeType getEventCode() {
        return eventCode;
    }

    public InterestCodeType getInterestCode() {
        return interestCode;
    }
}
