package app.baggageview;

/**
 * The bag search screen: besides showing the found bags' tracking, it opens the barcode scanner for
 * a bag tag.
 */
public interface BagsSearchView extends BagSearchNavigator {
    void openBarcodeScanner();
}
