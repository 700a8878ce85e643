package com.cynorix.mobile.android.core.customerinsights;

public final class R {
    private R() { }
}
