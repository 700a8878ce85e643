/*
 * Receives Intents forwarded from broadcasts; PnrRefreshController also calls it with null.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Intent;

public interface ItineraryBroadcastHandler {
    void onBroadcastIntent(Intent intent);
}
