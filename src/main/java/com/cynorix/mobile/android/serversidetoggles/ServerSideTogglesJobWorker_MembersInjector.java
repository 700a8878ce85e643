package com.cynorix.mobile.android.serversidetoggles;

import com.cynorix.mobile.android.serversidetoggles.services.FeatureTogglesManager;

/**
 * Sets ServerSideTogglesJobWorker's injected field from the service component.
 */
public final class ServerSideTogglesJobWorker_MembersInjector {

    private ServerSideTogglesJobWorker_MembersInjector() {
    }

    public static void injectServerSideTogglesUtil(ServerSideTogglesJobWorker instance, FeatureTogglesManager serverSideTogglesUtil) {
        instance.serverSideTogglesUtil = serverSideTogglesUtil;
    }
}
