package com.cynorix.mobile.android.basemodule.commons.scanner.model

import androidx.annotation.StringRes
import com.cynorix.mobile.android.basemodule.commons.scanner.barcode.BarcodeScannerImageRecognitionStrategy
import com.cynorix.mobile.android.basemodule.commons.scanner.creditcard.CreditCardScannerImageRecognitionStrategy
import com.cynorix.mobile.android.basemodule.commons.scanner.giftcard.GiftCardScannerImageRecognitionStrategy
import com.cynorix.mobile.android.basemodule.commons.scanner.passport.PassportScannerImageRecognitionStrategy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import w2.StringIds

/**
 * Extra values must stay distinct, because fromExtraValue maps each back to a single entry. They are
 * file-level so that the enum entries can use them before the companion is initialized.
 */
private const val GIFT_CARD_EXTRA_VALUE = 1
private const val CREDIT_CARD_EXTRA_VALUE = 2
private const val PASSPORT_EXTRA_VALUE = 3
private const val BAGGAGE_SCANNER_EXTRA_VALUE = 4

/**
 * The kinds of scanner available, each identified by an extra value and a name string resource
 */
public enum class ScannerType(
    public val extraValue: Int,
    @StringRes
    public val nameResourceId: Int
) {
    GIFT_CARD(GIFT_CARD_EXTRA_VALUE, StringIds.pl_gift_card_scanner),
    CREDIT_CARD(CREDIT_CARD_EXTRA_VALUE, StringIds.pl_credit_card_scanner),
    PASSPORT(PASSPORT_EXTRA_VALUE, StringIds.pl_mrz_scanner),
    BAGGAGE(BAGGAGE_SCANNER_EXTRA_VALUE, StringIds.pl_baggage_scanner);

    public companion object {
        public const val BAGGAGE_EXTRA_VALUE: Int = BAGGAGE_SCANNER_EXTRA_VALUE
        private val SCANNER_TYPE_DEFAULT: ScannerType = GIFT_CARD

        /**
         * Any unknown extra value, including 0 or negative numbers, falls back to GIFT_CARD
         * instead of failing.
         */
        public fun fromExtraValue(extraValue: Int): ScannerType {
            return when (extraValue) {
                GIFT_CARD_EXTRA_VALUE -> GIFT_CARD
                CREDIT_CARD_EXTRA_VALUE -> CREDIT_CARD
                PASSPORT_EXTRA_VALUE -> PASSPORT
                BAGGAGE_EXTRA_VALUE -> BAGGAGE
                else -> SCANNER_TYPE_DEFAULT
            }
        }

        /**
         * Creates a strategy implementation specific to the given [ScannerType] value
         */
        public fun createStrategy(scannerType: ScannerType): ImageScanStrategy<out Scannable?> {
            // Each call builds a new strategy instance, and nothing is cached between calls.
            return when (scannerType) {
                GIFT_CARD -> GiftCardScannerImageRecognitionStrategy()
                CREDIT_CARD -> CreditCardScannerImageRecognitionStrategy()
                PASSPORT -> PassportScannerImageRecognitionStrategy()
                // BAGGAGE is the only type whose strategy takes configured options; the format
                // flags are passed as given.
                BAGGAGE -> {
                    // barcode format flags to look for
                    val options = BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(2, 1)
                        .build()

                    BarcodeScannerImageRecognitionStrategy(options)
                }
            }
        }
    }
}
