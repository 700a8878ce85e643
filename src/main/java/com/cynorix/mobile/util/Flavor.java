/*
 * Two flavors, each carrying a lowercase name string that getFlavorName returns unchanged.
 */
package com.cynorix.mobile.util;

public enum Flavor {
    DELTA("delta"), VIRGIN("virgin");

    private final String flavorName;

    Flavor(String flavorName) {
        this.flavorName = flavorName;
    }

    public String getFlavorName() {
        return flavorName;
    }
}
