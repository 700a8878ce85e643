package com.cynorix.mobile.android.bso.baggage;

/** Dimension resource ids of the bag-service screens; each is the dimen of the same name. */
public final class DimensionResources {
    public static final int bagTypeContainerHeight = R.dimen.bagTypeContainerHeight;
    public static final int checkIconSize = R.dimen.checkIconSize;
    public static final int errorIconSize = R.dimen.errorIconSize;

    private DimensionResources() {
    }
}
