package com.cynorix.mobile.android.basemodule.commons.scanner.creditcard

import java.util.regex.Pattern

/**
 * The card types a full card number can be recognised as: each with the app's reference for the
 * type and the pattern of a whole number of that type (digits only).
 */
enum class CreditCardValidations(val applicationCardTypeReference: Int, val cardPattern: Pattern) {
    VISA(0, Pattern.compile("^4[0-9]{12}(?:[0-9]{3}){0,2}$")),
    MASTERCARD(1, Pattern.compile("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")),
    AMERICAN_EXPRESS(2, Pattern.compile("^3[47][0-9]{13}$")),
    DISCOVER(3, Pattern.compile("^(?:6011|65[0-9]{2}|64[4-9][0-9])[0-9]{12}$")),
    DINERS_CLUB(4, Pattern.compile("^3(?:0[0-5]|[689][0-9])[0-9]{11}$")),
    JCB(5, Pattern.compile("^(?:2131|1800|35[0-9]{3})[0-9]{11}$")),
    UATP(6, Pattern.compile("^1[0-9]{14}$"))
}
