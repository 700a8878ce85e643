/*
 * Tracking-event listener holding the DeepLinkRouter whose trackDeepLinkOpen created it, exposed
 * as a public field.
 */
package com.cynorix.mobile.android.deeplink;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingEvent;

public final class DeepLinkTrackingCallback implements TrackingEvent.Listener {
    public final DeepLinkRouter router;

    public DeepLinkTrackingCallback(DeepLinkRouter router) {
        this.router = router;
    }

}
