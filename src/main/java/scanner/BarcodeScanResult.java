package scanner;

/**
 * What a barcode scan read: the barcode's text.
 */
public class BarcodeScanResult {

    private final String contents;

    public BarcodeScanResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
