/*
 * Injection entry point that fills in the dependencies of a DeltaEmbeddedWeb instance.
 */
package com.cynorix.mobile.android.webview;

public interface DeltaEmbeddedWebInjector {
    void injectDeltaEmbeddedWeb(DeltaEmbeddedWeb deltaEmbeddedWeb);
}
