// Stand-in for card.io (io.card:android-sdk), which no registry here serves. The card scanner needs the camera,
// a device that is not rebuilt here: the scan screen closes at once as cancelled, so no card is ever read.
package io.card.payment;

/** The kind of a scanned card. */
public enum CardType {
    UNKNOWN("Unknown");

    private final String displayName;

    CardType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName(String languageOrLocale) {
        return displayName;
    }
}
