/*
 * Describes a request to "/checkUmnrPinValidity" that checks PIN session validity for one
 * confirmation number. It sends that number under the "confirmationNumber" mapping.
 */
package com.cynorix.mobile.android.umnr;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;

import java.util.Map;

public class PinSessionValidityRequest extends Request {

    private String confirmationNumber;

    public PinSessionValidityRequest( String confirmationNumber) {

        this.confirmationNumber = confirmationNumber;
    }

    @Override
    public String cacheKey() {
        // With "ABC123", the key is "confirmationNumABC123"; a null number gives
        // "confirmationNumnull".
        return "confirmationNum" + confirmationNumber;
    }

    @Override
    public Map requestMappings() {
        return CollectionUtils.toMap(CollectionUtils.pair("confirmationNumber", confirmationNumber));
    }

    @Override
    public String templateName() {
        return "pinSessionValidation";
    }

    @Override
    public String url() {
        return "/checkUmnrPinValidity";
    }
}
