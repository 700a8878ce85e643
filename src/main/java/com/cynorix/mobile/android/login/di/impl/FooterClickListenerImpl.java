/*
 * Answers a footer's contact-us click by building a contact dialog for the given context.
 */
package com.cynorix.mobile.android.login.di.impl;

import android.app.Activity;
import android.content.Context;

import com.cynorix.mobile.android.contactus.ContactUsDialogBuilder;
import com.cynorix.mobile.android.login.view.FooterClickListener;

/**
 * Handles footer click events.
 */
public class FooterClickListenerImpl implements FooterClickListener {

    @Override
    public void onContactUsClicked(Context context) {
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException here.
        new ContactUsDialogBuilder((Activity) context).build();
    }
}
