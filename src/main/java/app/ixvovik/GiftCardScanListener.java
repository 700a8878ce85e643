/*
 * Callback with one method, scanGiftCard, taking no arguments.
 */
package app.ixvovik;

public interface GiftCardScanListener {
    void scanGiftCard();
}
