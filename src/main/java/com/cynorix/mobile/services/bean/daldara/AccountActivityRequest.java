package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The account activity request: the app's request info, the member's SkyMiles number and the
 * search (getAccountActivityRequest). The element names are the field names; the answer's
 * getAccountActivityResponse mirrors the inner one.
 */
@Root(name = "accountActivityRequest")
public class AccountActivityRequest {

    @Element(required = false)
    private RequestInfo requestInfo;

    @Element(required = false)
    private String smNumber;

    @Element
    private GetAccountActivityRequest getAccountActivityRequest;

    public AccountActivityRequest(RequestInfo requestInfo, String smNumber,
                                  GetAccountActivityRequest getAccountActivityRequest) {
        this.requestInfo = requestInfo;
        this.smNumber = smNumber;
        this.getAccountActivityRequest = getAccountActivityRequest;
    }
}
