/*
 * Contract for injecting fields into DeltaApplication; DeltaAppEntryComponent implements it.
 */
package com.cynorix.mobile.android;

public interface DeltaHiltApplicationInjector {
    void injectApplication(DeltaApplication deltaApplication);
}
