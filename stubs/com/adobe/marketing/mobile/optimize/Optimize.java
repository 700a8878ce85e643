// Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: core, target, optimize), which no
// registry here serves. Marketing SDK, not rebuilt: it records nothing and sends nothing.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import java.util.List;
import java.util.Map;

public final class Optimize {

    private Optimize() {
    }

    /** No Optimize service: a given callback is told that the service is not available. */
    public static void updatePropositions(List<DecisionScope> decisionScopes, Map<String, Object> xdm,
                                          Map<String, Object> data,
                                          AdobeCallbackWithError<Map<DecisionScope, Proposition>> callback) {
        if (callback != null) {
            callback.fail(AdobeError.SERVICE_NOT_AVAILABLE);
        }
    }
}
