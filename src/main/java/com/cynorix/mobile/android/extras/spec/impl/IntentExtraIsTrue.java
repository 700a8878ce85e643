package com.cynorix.mobile.android.extras.spec.impl;

import android.content.Intent;

import com.cynorix.mobile.android.extras.spec.Specification;

/** Satisfied by the name of a boolean extra that the intent holds as true. */
public class IntentExtraIsTrue extends Specification<IntentExtraIsTrue, String> {

    private final Intent intent;

    public IntentExtraIsTrue(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean match(String extraName) {
        return intent != null && intent.getBooleanExtra(extraName, false);
    }
}
