/*
 * Describes a request to "/getUmnrPinValidate" that checks a PIN for a confirmation number. It
 * sends both values as mappings and fills the "umnrPinValidationRequest" template.
 */
package com.cynorix.mobile.android.umnr;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;

import java.util.Map;

public class ValidatePinRequest extends Request {

    private String confirmationNumber;
    private String pin;

    public ValidatePinRequest( String confirmationNumber, String pin) {

        this.confirmationNumber = confirmationNumber;

        this.pin = pin;
    }

    @Override
    public String cacheKey() {
        // The key depends only on the confirmation number. Two different PINs for "ABC123" both
        // give "confirmationNumberABC123".
        return "confirmationNumber" + confirmationNumber;
    }

    @Override
    public Map requestMappings() {
        // The two mappings are sent under the names "confirmationNumber" and "pin".
        return CollectionUtils.toMap(CollectionUtils.pair("confirmationNumber", confirmationNumber),
                CollectionUtils.pair("pin", pin));
    }

    @Override
    public String templateName() {
        return "umnrPinValidationRequest";
    }

    @Override
    public String url() {
        return "/getUmnrPinValidate";
    }
}
