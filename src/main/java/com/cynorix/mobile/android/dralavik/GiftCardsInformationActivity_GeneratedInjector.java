package com.cynorix.mobile.android.dralavik;

/**
 * Hilt_GiftCardsInformationActivity casts the activity component to this type to inject GiftCardsInformationActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface GiftCardsInformationActivity_GeneratedInjector {
    void injectGiftCardsInformationActivity(GiftCardsInformationActivity instance);
}
