/*
 * Scans a bitmap for barcodes with ML Kit and reports through a callback. scanImage wraps the
 * bitmap and builds a scanner from the stored options; processImage runs the asynchronous scan,
 * maps success to the last barcode's value and failure to null, then closes the scanner.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.barcode

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.scanner.model.BarcodeScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ImageScanStrategy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Barcode scanner implementation, using the ML Kit barcode scanner.
 */
class BarcodeScannerImageRecognitionStrategy(
    private val barcodeOptions: BarcodeScannerOptions
) : ImageScanStrategy<BarcodeScannable?> {
    override fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (BarcodeScannable?) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, 0)
        // A new client is built for each call and released in processImage, so each scan owns its
        // scanner.
        val scanner = BarcodeScanning.getClient(barcodeOptions)
        processImage(scanner, image, completion)
    }

    @VisibleForTesting
    fun processImage(scanner: BarcodeScanner, image: InputImage, completion: (BarcodeScannable?) -> Unit) {
        // Processing is asynchronous; a failed scan completes with no barcode.
        val task = scanner.process(image)
        task.addOnSuccessListener { barcodes ->
            completion(barcodes.toBarcodeScannable())
        }.addOnFailureListener {
            completion(null)
        }.addOnCompleteListener {
            // The complete listener fires on success and on failure alike, so the client is
            // released in both cases.
            scanner.close()
        }
    }
}
