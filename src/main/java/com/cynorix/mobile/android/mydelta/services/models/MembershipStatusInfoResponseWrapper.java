package com.cynorix.mobile.android.mydelta.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/** Answer of the membership status request. */
public class MembershipStatusInfoResponseWrapper implements ProguardJsonMappable {
    @Expose
    private DaldaRaMembershipStatusInfo membershipStatusInfoResponse;

    public DaldaRaMembershipStatusInfo getMembershipStatusInfoResponse() {
        return membershipStatusInfoResponse;
    }
}
