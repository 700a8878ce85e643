package com.cynorix.mobile.services.bean.info;

import java.io.Serializable;

/**
 * One piece of reference data of the info service (e.g. "LOYALTYPROGRAMS"): its name, its value
 * (the data as text) and when it expires, in milliseconds since the epoch.
 */
public class Info implements Serializable {
    private String name;
    private String infoValue;
    private long expireMillisecondsTimeStamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public long getExpireMillisecondsTimeStamp() {
        return expireMillisecondsTimeStamp;
    }

    public void setExpireMillisecondsTimeStamp(long expireMillisecondsTimeStamp) {
        this.expireMillisecondsTimeStamp = expireMillisecondsTimeStamp;
    }
}
