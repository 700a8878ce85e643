/*
 * Reference part of a message holding two partner strings, each null when the JSON lacks that key.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

public class ReferenceDetailsDto {

    @Expose
    private String partnerCompanyName;
    @Expose
    private String salesPartnerId;

    public String getPartnerCompanyName() {
        return partnerCompanyName;
    }

    public String getSalesPartnerId() {
        return salesPartnerId;
    }

}
