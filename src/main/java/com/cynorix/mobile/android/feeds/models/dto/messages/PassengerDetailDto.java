/*
 * One passenger entry from a message's passenger list; each getter returns the raw string or null.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

public class PassengerDetailDto {

    @Expose
    private String firstNameNum;
    @Expose
    private String lastNameNum;

    public String getFirstNameNum() {
        return firstNameNum;
    }

    public String getLastNameNum() {
        return lastNameNum;
    }


}
