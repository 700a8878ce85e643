package com.cynorix.mobile.android.serversidetoggles;

/**
 * ServerSideTogglesJobWorker casts its service component to this type to inject its members; the
 * component (FragmentInjectors) implements it.
 */
public interface ServerSideTogglesJobWorker_GeneratedInjector {
    void injectServerSideTogglesJobWorker(ServerSideTogglesJobWorker instance);
}
