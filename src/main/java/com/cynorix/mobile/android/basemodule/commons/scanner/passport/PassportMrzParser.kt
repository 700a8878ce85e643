package com.cynorix.mobile.android.basemodule.commons.scanner.passport

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import java.util.Locale

object PassportMrzParser {

    /**
     * Parses a list of scanned MRZ lines and populates a [PassportScannable] object.
     */
    @JvmStatic
    fun parseMrzLines(scannedText: List<String>, passportScannable: PassportScannable) {
        // Lines are handled in order, so a later line of the same kind overwrites fields set by an
        // earlier one.
        for (scannedString in scannedText) {
            val mrzLine = normalizeMrzLine(scannedString)
            // The name test runs first, so a "P<" line longer than 30 characters is never parsed
            // as a details line.
            if (isNameLine(mrzLine)) {
                parseNameLine(mrzLine, passportScannable)
            } else if (isDetailsLine(mrzLine)) {
                parseDetailsLine(mrzLine, passportScannable)
            }
        }
    }

    private fun isNameLine(mrzLine: String) = mrzLine.length >= 6 && mrzLine.startsWith("P<")
    /**
     * Any other line longer than 30 characters counts as details; parseDetailsLine reads up to
     * index 27, so this length keeps every index in range.
     */
    private fun isDetailsLine(mrzLine: String) = mrzLine.length > 30

    private fun normalizeMrzLine(scannedString: String): String {
        return scannedString
            .replace("«", "<<") // OCR may read "<<" as a guillemet
            .replace(" ", "")
            .uppercase(Locale.ROOT)
    }

    private fun parseNameLine(mrzFirstLine: String, passportScannable: PassportScannable) {
        // Skips "P<" and the three-letter code and drops the final character.
        // "P<UTOERIKSSON<<ANNA<MARIA<<<" gives last name "ERIKSSON" and first name "ANNA MARIA".
        val namePortion = mrzFirstLine.substring(5, mrzFirstLine.length - 1)
        val names = namePortion.split("<<").filter { it.isNotBlank() }

        val firstName = names.getOrNull(1)?.split("<")?.joinToString(" ") ?: ""
        val lastName = names.firstOrNull()?.split("<")?.joinToString(" ") ?: ""
        // Fillers are stripped, so "D<<" becomes "D".
        val countryCodeRaw = mrzFirstLine.substring(2, 5).replace("<", "")
        val validCountryCode = validateCountryCode(countryCodeRaw)

        passportScannable.apply {
            this.firstName = firstName
            this.middleName = "" // Middle name is not explicitly parsed in this logic
            this.lastName = lastName
            this.issuingCountry = validCountryCode
        }
    }

    private fun parseDetailsLine(mrzSecondLine: String, passportScannable: PassportScannable) {
        // --- Passport Number ---
        val passportNumberField = mrzSecondLine.substring(0, 9)
        val passportNumber = passportNumberField.replace("<", "")
        val passportNumberCheckDigit = mrzSecondLine[9]
        // A bad passport-number check digit discards the whole line and leaves earlier fields
        // untouched. A bad date check digit only blanks that date.
        if (!isValidCheckDigit(passportNumber, passportNumberCheckDigit)) {
            return
        }

        // --- Nationality ---
        val countryCodeRaw = mrzSecondLine.substring(10, 13).replace("<", "")
        val validCountryCode = validateCountryCode(countryCodeRaw)

        // --- Gender ---
        val genderRaw = mrzSecondLine[20].toString()
        val gender = normalizeGender(genderRaw)

        // --- Date of Birth ---
        val dobField = mrzSecondLine.substring(13, 19)
        val dobCheckDigit = mrzSecondLine[19]
        val formattedDoB = if (isValidCheckDigit(dobField, dobCheckDigit)) {
            formatMrzDate(dobField)
        } else {
            ""
        }

        // --- Expiry Date ---
        val expiryField = mrzSecondLine.substring(21, 27)
        val expiryCheckDigit = mrzSecondLine[27]
        val formattedExpiry = if (isValidCheckDigit(expiryField, expiryCheckDigit)) {
            formatMrzDate(expiryField)
        } else {
            ""
        }

        passportScannable.apply {
            this.passportNumber = passportNumber
            this.dateOfBirth = formattedDoB
            this.gender = gender
            this.nationality = validCountryCode
            this.expiry = formattedExpiry
        }
    }

    /**
     * Validates if a country code string is valid.
     * A valid code consists of one or more uppercase letters.
     */
    private val COUNTRY_CODE_REGEX = "[A-Z]+$".toRegex()
    private fun validateCountryCode(countryCode: String): String {
        return if (COUNTRY_CODE_REGEX.matches(countryCode)) countryCode else ""
    }

    /**
     * Validates the MRZ check digit for a given field with weights 7, 3, 1.
     *
     * Converts each character to its numeric value:
     * - Digits '0'–'9' map to 0–9.
     * - Letters 'A'–'Z' map to 10–35.
     * Multiplies each value by the weight cycling through 7,3,1 and sums all products.
     * The check digit is valid if the sum modulo 10 equals the provided check digit.
     */
    @JvmStatic
    @VisibleForTesting
    fun isValidCheckDigit(value: String, checkDigitChar: Char): Boolean {
        // A check character that is not a digit, such as "<", always fails.
        val checkDigit = checkDigitChar.digitToIntOrNull() ?: return false
        val weights = intArrayOf(7, 3, 1)
        var sum = 0
        var weightIndex = 0

        for (char in value) {
            val charValue = charToMrzValue(char)
            if (charValue <= -1) return false
            sum += charValue * weights[weightIndex % 3]
            weightIndex++
        }

        // Example: "520727" gives 35+6+0+49+6+7 = 103, so the check digit must be 3.
        return sum % 10 == checkDigit
    }

    /**
     * Converts an MRZ character to its numeric value for check digit calculation.
     *
     * Digits '0'–'9' map to 0–9.
     * Uppercase letters 'A'–'Z' map to 10–35.
     * The filler character '<' maps to 0.
     * Returns -1 for any other character to indicate an invalid character.
     */
    @JvmStatic
    @VisibleForTesting
    fun charToMrzValue(c: Char): Int {
        return when {
            c.isDigit() -> c.digitToInt()
            // Input is uppercased before parsing; only 'A'–'Z' count as letters.
            c in 'A'..'Z' -> c.code - 55 // 'A' → 10, 'B' → 11, ..., 'Z' → 35
            c.toString() == "<" -> 0
            else -> -1
        }
    }

    /**
     * Normalizes a gender character from MRZ format.
     */
    @JvmStatic
    @VisibleForTesting
    fun normalizeGender(genderChar: String): String {
        return when (genderChar) {
            "<" -> "X" // unspecified
            "M", "F" -> genderChar
            else -> ""
        }
    }

    /**
     * Formats a 6-digit MRZ date (YYMMDD) into a standard "MMM dd, yyyy" format.
     * Uses DateFormatter utility to reformat the date string.
     */
    @JvmStatic
    @VisibleForTesting
    fun formatMrzDate(dateString: String): String {
        return try {
            // Any parse failure yields an empty string instead of throwing.
            DateFormatter.getConvertedDateString(
                dateString,
                "yyMMdd",
                "MMM dd, yyyy"
            )
        } catch (e: Exception) {
            logging.Logger2.logException("DetectPassportDetails", e)
            ""
        }
    }

}
