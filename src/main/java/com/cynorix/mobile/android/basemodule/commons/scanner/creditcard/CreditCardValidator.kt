/*
 * Checks a cleaned card number in two stages. findCardType picks the first CreditCardValidations
 * entry whose pattern matches the whole string. isValidCard then checks the number against that
 * entry's pattern again and runs a Luhn checksum.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.creditcard

import java.util.regex.Matcher
import java.util.regex.Pattern

object CreditCardValidator {

    /**
     * Finds the first entry with the given applicationCardTypeReference and tests its pattern
     * against the whole string. Any reference that no entry carries gives false.
     */
    fun matchesCardPattern(cardID: Int, cleanCCNumber: String): Boolean {
        for (cardType in CreditCardValidations.values()) {
            if (cardType.applicationCardTypeReference == cardID) {
                val pattern: Pattern = cardType.cardPattern
                val matcher: Matcher = pattern.matcher(cleanCCNumber)
                return matcher.matches()
            }
        }
        return false
    }

    fun passesLuhnCheck(ccNumber: String): Boolean {
        var checksumSum = 0
        var alternate = false
        var number: Int

        // Goes from right to left, doubling every second digit and taking 9 from any result above
        // 9. For "18", the 8 adds 8 and the 1 doubles to 2, so the total is 10 and the check
        // passes. Every character must be a digit, or toInt throws.
        for (j in ccNumber.length - 1 downTo 0) {
            number = ccNumber.substring(j, j + 1).toInt()
            if (alternate) {
                number *= 2
                if (number > 9) {
                    number -= 9
                }
            }
            checksumSum += number
            alternate = !alternate
        }

        return checksumSum % 10 == 0
    }

    /**
     * Entries are tried in declaration order, so the first matching pattern decides the type.
     */
    fun findCardType(ccNumber: String?): Int {
        if (ccNumber != null) {
            for (cardType in CreditCardValidations.values()) {
                val pattern: Pattern = cardType.cardPattern
                val matcher: Matcher = pattern.matcher(ccNumber)
                if (matcher.matches()) {
                    return cardType.applicationCardTypeReference
                }
            }
        }
        // no supported card type matched
        return 999
    }

    fun isValidCard(cardID: Int, ccNumber: String?): Boolean {
        val cleaned = ccNumber?.filter { it.isLetterOrDigit() }

        return cleaned?.let {
            val patternOK = matchesCardPattern(cardID, cleaned)
            if (!patternOK) {
                false
            } else {
                passesLuhnCheck(cleaned)
            }
        } ?: false
    }
}
