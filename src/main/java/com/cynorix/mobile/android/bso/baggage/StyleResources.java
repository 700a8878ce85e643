package com.cynorix.mobile.android.bso.baggage;

/** The raw map-style JSON that the bag-tracking map is drawn with. */
public final class StyleResources {
    public static final int defaultStyle = R.raw.default_style;

    private StyleResources() {
    }
}
