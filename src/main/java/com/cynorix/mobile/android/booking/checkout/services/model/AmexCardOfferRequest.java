package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Immutable request body for a card offer: every field is set once by the constructor, only read
 * afterwards, and serialized under its own field name. CartRequestPayload carries it under a
 * renamed JSON key.
 */
public class AmexCardOfferRequest implements ProguardJsonMappable
{
    @Expose
    private String amexCardApplication;
    @Expose
    private String browserAreaText;
    @Expose
    private String screenResolutionText;
    @Expose
    private String sessionId;

    @Expose
    private String languageCode;

    /**
     * Stores the five strings as given, with no null or blank checks, so callers must pass them in
     * exactly this order.
     */
    public AmexCardOfferRequest(String amexCardApplication, String browserAreaText, String screenResolutionText, String sessionId, String languageCode)
    {
        this.amexCardApplication = amexCardApplication;
        this.browserAreaText = browserAreaText;
        this.screenResolutionText = screenResolutionText;
        this.sessionId = sessionId;
        this.languageCode = languageCode;
    }

    public String getAmexCardApplication()
    {
        return amexCardApplication;
    }

    public String getBrowserAreaText()
    {
        return browserAreaText;
    }

    public String getScreenResolutionText()
    {
        return screenResolutionText;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }
}
