/*
 * Builds deep link data from a URI's query parameters plus the intent supplied at construction,
 * and reports it to the listener synchronously before returning it.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.content.Intent;
import android.net.Uri;

import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;

public class ConnectedCabinDeepLinkHandler {
    private final DeepLinkCallback listener;
    private Intent intent;
    private DeepLinkType deepLinkType;

    public ConnectedCabinDeepLinkHandler(DeepLinkCallback listener, Intent intent, DeepLinkType deepLinkType) {
        this.listener = listener;
        this.intent = intent;
        this.deepLinkType = deepLinkType;
    }

    DeepLinkData buildDeepLinkData(Uri uri){
        // Writes into the intent passed to the constructor, so the caller's intent carries this
        // flag too; it is true only when the handler's type is CONNECTED_CABIN.
        intent.putExtra("com.cynorix.mobile.android.navigate_to_login", DeepLinkType.CONNECTED_CABIN.equals(deepLinkType));
        DeepLinkData deepLinkData = new DeepLinkData.Builder()
                .setDeepLinkType(deepLinkType).setIntent(intent).build();
        // Absent query parameters leave the matching fields null; confirmationNumber becomes the
        // record locator and userCode the scanned passcode.
        deepLinkData.setRecordLocator(uri.getQueryParameter("confirmationNumber"));
        deepLinkData.setOrigin(uri.getQueryParameter("origin"));
        deepLinkData.setDestination(uri.getQueryParameter("destination"));
        deepLinkData.setScannedConnectedCabinPasscode(uri.getQueryParameter("userCode"));
        deepLinkData.setDeepLinkType(deepLinkType);
        deepLinkData.setIntent(intent);
        return deepLinkData;
    }

    public DeepLinkData handle(Uri uri){
        DeepLinkData deepLinkData = buildDeepLinkData(uri);
        listener.onSuccess(deepLinkData);
        return deepLinkData;
    }
}
