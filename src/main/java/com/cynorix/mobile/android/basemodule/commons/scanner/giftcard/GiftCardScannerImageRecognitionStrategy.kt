/*
 * Runs text recognition on a card image and pulls a card number and a PIN out of the recognized
 * words. processImageToText splits the text on whitespace into sorted, non-empty tokens and hands
 * them to findGiftCard. findGiftCard tests each token against the number pattern and the PIN
 * pattern. The completion gets a full or partial GiftCardScannable, or null when nothing matches
 * or recognition fails. The recognizer is closed once the task completes, whether it succeeded or
 * failed.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.giftcard

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.scanner.model.GiftCardScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ImageScanStrategy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.regex.Pattern

/**
 * Image detector strategy for gift card. Matches based on regex.
 */
class GiftCardScannerImageRecognitionStrategy : ImageScanStrategy<GiftCardScannable?> {

    private fun validateCardNumber(text: String): String? {
        // Accepts a 13-digit token that starts with 00603 or 00605.
        return if (Pattern.matches("^(0060[35]\\d{8})?$", text)) {
            text
        } else {
            null
        }
    }

    private fun validatePin(text: String): String? {
        // Accepts exactly nine uppercase letters or digits.
        return if (Pattern.matches("^([A-Z0-9]{9})?$", text)) {
            text
        } else {
            null
        }
    }

    private fun processImageToText(bitmap: Bitmap, rotationDegrees: Int, completion: (GiftCardScannable?) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, rotationDegrees)

        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val lines = visionText.text.split("\\s".toRegex()).filter { it.isNotEmpty() }.sorted()

                completion(findGiftCard(lines))
            }
            .addOnFailureListener {
                completion(null)
            }
            .addOnCompleteListener {
                recognizer.close()
            }
    }

    override fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (GiftCardScannable?) -> Unit) {
        processImageToText(bitmap, rotationDegrees, completion)
    }

    /**
     * Determines the gift card number and pin number.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun findGiftCard(text: List<String>): GiftCardScannable? {
        var number: String? = null
        var pin: String? = null

        for (line in text) {
            /**
             * Test for matching gift card.
             */

            val cardNumber = validateCardNumber(line)
            val pinNumber = validatePin(line)

            // A token taken as the card number is never also taken as the PIN. Only the first
            // match of each kind is kept.
            if (cardNumber != null && number == null) {
                number = cardNumber
            } else if (pinNumber != null && pin == null) {
                pin = pinNumber
            }

            //if number is found and pin is found, we should immediately return.
            if (number != null && pin != null) return GiftCardScannable(number, pin)
        }

        //returns partial recognition when only the card number or only the pin was found.
        return if (!number.isNullOrEmpty() || !pin.isNullOrEmpty()) GiftCardScannable(number, pin) else null
    }
}
