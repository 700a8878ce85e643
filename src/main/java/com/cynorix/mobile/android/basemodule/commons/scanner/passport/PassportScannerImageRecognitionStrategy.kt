/*
 * Runs ML Kit's Latin text recognizer on a bitmap, keeps the lines likely to be MRZ, and fills a
 * passport result through PassportMrzParser. scanImage starts an asynchronous recognition task: on
 * success it parses and calls completion, on failure it calls completion with the object
 * unchanged, and either way the recognizer is closed afterwards.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.passport

import android.graphics.Bitmap
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ImageScanStrategy
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class PassportScannerImageRecognitionStrategy : ImageScanStrategy<PassportScannable> {

    /**
     * One instance is reused across scans and only overwritten field by field, so values from an
     * earlier scan stay when a later scan lacks a name line or a valid details line.
     */
    private val passportScannable = PassportScannable()

    override fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (PassportScannable) -> Unit) {

        val inputImage = InputImage.fromBitmap(bitmap, rotationDegrees)
        // A new client is made on each call; the complete listener closes it after success or
        // failure.
        val textRecognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        textRecognizer.process(inputImage)
            .addOnSuccessListener { resultText ->
                val scannedText = mutableListOf<String>()
                // Lines from every block go into one list in order; only lines whose text contains
                // "<" and whose confidence exceeds 0.7 are kept.
                resultText.textBlocks.map { it.lines }.map { textRecognitionLines ->
                    textRecognitionLines.filter { textRecognitionLine ->
                        textRecognitionLine.text.contains("<") && textRecognitionLine.confidence > 0.7
                    }.map { textRecognitionLine ->
                        scannedText.add(textRecognitionLine.text)
                    }
                }

                PassportMrzParser.parseMrzLines(scannedText, passportScannable)
                completion.invoke(passportScannable)
            }
            .addOnFailureListener { completion.invoke(passportScannable) }
            .addOnCompleteListener { textRecognizer.close() }
    }

    companion object
}
