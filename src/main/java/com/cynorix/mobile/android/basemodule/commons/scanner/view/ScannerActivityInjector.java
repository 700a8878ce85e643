package com.cynorix.mobile.android.basemodule.commons.scanner.view;

/**
 * Injector interface for {@link ScannerActivity}, implemented by the generated component.
 */
public interface ScannerActivityInjector {
    void injectScannerActivity(ScannerActivity activity);
}
