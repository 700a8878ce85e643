package com.cynorix.mobile.android.baggage;

/**
 * BaseFileReportForBaggageActivity casts the activity component to this type to inject
 * FileReportForBaggageActivity; the component (FragmentInjectors' ActivityCImpl) implements it.
 */
public interface FileReportForBaggageInjector {
    void inject(FileReportForBaggageActivity activity);
}
