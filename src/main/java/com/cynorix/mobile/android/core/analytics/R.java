package com.cynorix.mobile.android.core.analytics;

public final class R {

    private R() { }

}
