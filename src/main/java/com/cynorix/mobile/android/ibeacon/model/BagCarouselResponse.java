package com.cynorix.mobile.android.ibeacon.model;

import com.cynorix.apiclient.Response;

/** The answer of the getBagCarousel call: the carousel ("bagCarousel") where the bags arrive. */
public class BagCarouselResponse {

    private final String bagCarousel;

    public BagCarouselResponse(Response response) {
        Object carousel = response.get("bagCarousel");
        this.bagCarousel = carousel != null ? String.valueOf(carousel) : null;
    }

    public String getBagCarousel() {
        return bagCarousel;
    }
}
