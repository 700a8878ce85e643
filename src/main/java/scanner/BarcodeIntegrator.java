package scanner;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.basemodule.commons.scanner.model.BarcodeScannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.Scannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;

/**
 * Opens the app's camera scanner for a bag tag barcode from a fragment, and reads the barcode back
 * from the scanner's result (request code {@link #REQUEST_CODE}).
 */
public class BarcodeIntegrator {

    public static final int REQUEST_CODE = 49374;

    private final Fragment fragment;

    public BarcodeIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void initiateScan() {
        Intent intent = new Intent(fragment.requireContext(), ScannerActivity.class);
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.BAGGAGE_EXTRA_VALUE);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The scanned barcode, or null when the result is another request's, cancelled or empty. */
    public static BarcodeScanResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Scannable scannable = data.getParcelableExtra(ScannerActivity.EXTRA_SCANNABLE);
        if (scannable instanceof BarcodeScannable) {
            return new BarcodeScanResult(((BarcodeScannable) scannable).getRawValue());
        }
        return null;
    }
}
