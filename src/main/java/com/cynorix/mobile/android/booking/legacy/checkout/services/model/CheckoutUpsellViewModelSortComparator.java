package com.cynorix.mobile.android.booking.legacy.checkout.services.model;

import com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel;

import java.util.Comparator;

/**
 * Orders the checkout's upsell offers from the smallest price difference to the largest, so the
 * cheapest upgrade comes first.
 */
public class CheckoutUpsellViewModelSortComparator implements Comparator<CheckoutUpsellViewModel> {
    @Override
    public int compare(CheckoutUpsellViewModel first, CheckoutUpsellViewModel second) {
        return Double.compare(first.getRawUpsellAmount(), second.getRawUpsellAmount());
    }
}
