// Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: core, target, optimize), which no
// registry here serves. Marketing SDK, not rebuilt: it records nothing and sends nothing.
package com.adobe.marketing.mobile;

public final class AdobeError {
    /** Reported for every request: there is no Adobe service behind this stand-in. */
    public static final AdobeError SERVICE_NOT_AVAILABLE = new AdobeError("service not available");

    private final String errorName;

    private AdobeError(String errorName) {
        this.errorName = errorName;
    }

    @Override
    public String toString() {
        return errorName;
    }
}
