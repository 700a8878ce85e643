package com.cynorix.mobile.android.core.customerfeedback;

public final class R {
    private R() { }
}
