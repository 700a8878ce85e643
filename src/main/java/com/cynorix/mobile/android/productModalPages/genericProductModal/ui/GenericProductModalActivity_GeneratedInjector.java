package com.cynorix.mobile.android.productModalPages.genericProductModal.ui;

/**
 * The activity component implements this so that Hilt_GenericProductModalActivity can inject the
 * screen's members.
 */
public interface GenericProductModalActivity_GeneratedInjector {
    void injectGenericProductModalActivity(GenericProductModalActivity genericProductModalActivity);
}
