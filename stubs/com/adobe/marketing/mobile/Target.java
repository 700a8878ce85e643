// Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: core, target, optimize), which no
// registry here serves. Marketing SDK, not rebuilt: it records nothing and sends nothing.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;
import java.util.List;

public final class Target {

    private Target() {
    }

    /** No Target server: each request gets its own default content back. */
    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            if (request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }
}
