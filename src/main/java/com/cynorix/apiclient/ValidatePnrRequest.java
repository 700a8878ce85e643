package com.cynorix.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import java.util.Map;

/**
 * Checks that a trip (record locator) exists for the passenger's last name before check-in or a
 * trip lookup goes on.
 */
public class ValidatePnrRequest extends Request {

    private final String lastName;
    private final String recordLocator;

    public ValidatePnrRequest(String lastName, String recordLocator) {
        this.lastName = lastName;
        this.recordLocator = recordLocator;
    }

    @Override
    public String url() {
        return "/validatePNR";
    }

    @Override
    public String cacheKey() {
        return "validatePnrRequest." + recordLocator + "." + lastName;
    }

    @Override
    public String templateName() {
        return "validatePnrRequest";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("lastName", lastName), pair("recordLocator", recordLocator));
    }
}
