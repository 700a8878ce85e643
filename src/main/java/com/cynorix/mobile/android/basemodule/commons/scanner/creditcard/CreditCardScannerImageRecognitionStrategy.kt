package com.cynorix.mobile.android.basemodule.commons.scanner.creditcard

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.scanner.model.CreditCardScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ImageScanStrategy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Image detector strategy for credit card. Matches based on regex.
 */
class CreditCardScannerImageRecognitionStrategy : ImageScanStrategy<CreditCardScannable> {

    /**
     * Completion is invoked from the success listener, or with an empty number if recognition
     * fails.
     */
    override fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (CreditCardScannable) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, rotationDegrees)

        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val lines = visionText.text.split("\\n".toRegex()).sorted()
                // Lines are split on newlines and sorted before the search, so the order of lines
                // in the image does not matter.
                completion(findCardNumber(lines))
            }
            .addOnFailureListener {
                completion(CreditCardScannable(""))
            }
            .addOnCompleteListener {
                recognizer.close()
            }
    }

    /**
     * Determines the credit card number.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun findCardNumber(text: List<String>): CreditCardScannable {
        // Stays empty when no line passes; CreditCardScannable treats an empty number as FAILURE.
        var possibleCardNumber = ""

        for (line in text) {
            /**
             * Test for matching cc number text.
             * Credit card number can only be calculated after knowing the type of credit card it is and some have
             * different rules.
             */
            if (line.matches("[0-9 ]+".toRegex()) && line.length > 7) {
                val cleanedLineText = line.replace(" ", "")
                // A line is kept only if its type's pattern matches and it passes the Luhn check;
                // otherwise the loop moves to the next line.
                val type = CreditCardValidator.findCardType(cleanedLineText)
                    .takeIf { CreditCardValidator.isValidCard(it, cleanedLineText) }
                    ?.run { cleanedLineText }
                    ?: continue

                // A later valid line overwrites an earlier one, so the last valid line in sorted
                // order wins.
                possibleCardNumber = type
            }
        }

        return CreditCardScannable(possibleCardNumber)
    }
}
