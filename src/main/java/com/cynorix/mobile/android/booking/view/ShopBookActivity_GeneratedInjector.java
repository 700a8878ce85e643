package com.cynorix.mobile.android.booking.view;

/**
 * Hilt_ShopBookActivity casts the activity component to this type to inject ShopBookActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface ShopBookActivity_GeneratedInjector {
    void injectShopBookActivity(ShopBookActivity instance);
}
