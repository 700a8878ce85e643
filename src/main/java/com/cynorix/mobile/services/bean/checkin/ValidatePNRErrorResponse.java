package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The error of a failed PNR validation, read from the "ociResponse" map of the error body
 * (ValidatePnrErrorFactory): the common error fields, the travel alert that check-in requires,
 * and the deep link error (message, button and link) that the splash screen and check-in show
 * instead of a plain error.
 */
public class ValidatePNRErrorResponse extends ErrorResponse {

    private final String requiredTravelAlert;

    private final DeepLinkDataErrorModel deepLinkData;

    public ValidatePNRErrorResponse(Map<?, ?> ociResponse) {
        super(ociResponse);
        Object alert = ociResponse == null ? null : ociResponse.get("requiredTravelAlert");
        requiredTravelAlert = alert == null ? null : String.valueOf(alert);
        Object deepLink = ociResponse == null ? null : ociResponse.get("deepLinkData");
        if (deepLink instanceof Map) {
            Gson gson = new Gson();
            deepLinkData = gson.fromJson(gson.toJsonTree(deepLink), DeepLinkDataErrorModel.class);
        } else {
            deepLinkData = null;
        }
    }

    public String getRequiredTravelAlert() {
        return requiredTravelAlert;
    }

    public Optional<DeepLinkDataErrorModel> getDeepLinkData() {
        return Optional.fromNullable(deepLinkData);
    }
}
