/*
 * Forwards modal UI events to a ProductModalListener. The view-seats and select clicks pass fixed
 * source tags, and a page scroll passes its position unchanged.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler;

import callbacks.ProductModalListener;

/**
 * Handler to be used for model buttons and/or any other appropriate element.
 */
public class ProductModalActionHandler {
    private ProductModalListener listener;

    public ProductModalActionHandler(ProductModalListener listener) {
        this.listener = listener;
    }

    public void onViewSeatsClick() {
        listener.viewSeats("view_seats_link");
    }

    public void onSelectClick() {
        listener.selectFlight("select_button");
    }

    public void onPageScrolled(int position) {
        listener.onPageScroll(position);
    }
}
