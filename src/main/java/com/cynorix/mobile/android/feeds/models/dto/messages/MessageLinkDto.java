/*
 * Link attached to a message, holding a text and an address; either is null if absent.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

public class MessageLinkDto {

    @Expose
    private String ruleText;
    @Expose
    private String urlAdr;

    public String getRuleText() {
        return ruleText;
    }

    public String getUrlAdr() {
        return urlAdr;
    }
}
