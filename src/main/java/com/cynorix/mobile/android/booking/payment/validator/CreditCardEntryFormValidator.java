/*
 * Checks card entry inputs: a holder name, a number validated by the rules of the card type
 * detected from a supplied list, a security code for a given card type, and an expiry month and
 * year against today's calendar date.
 */
package com.cynorix.mobile.android.booking.payment.validator;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.InputValidator;

import java.util.Calendar;
import java.util.List;

public class CreditCardEntryFormValidator {

    public boolean isCreditCardNameValid(String name) {
        return !InputValidator.isNullOrEmpty(name) && StringUtils2.isValidName(name);
    }

    /**
     * Null or empty input is rejected at once; otherwise the type detected among cardTypes picks
     * whose abbreviation rules check the number.
     */
    public boolean isCreditCardNumberValid(String creditCardNumber, List<CardType> cardTypes) {
        if (!InputValidator.isNullOrEmpty(creditCardNumber)) {
            CardType cardType = CardType.detect(creditCardNumber, cardTypes);
            return InputValidator.isValidCardNumber(cardType.getAbbreviation(), creditCardNumber);
        }
        return false;
    }

    public boolean isSecurityCodeValid(String securityCode, String cardTypeAbbreviation) {
        return InputValidator.isValidSecurityCode(cardTypeAbbreviation, securityCode);
    }

    public boolean validExpiryMonth(int selectedYear, int selectedMonth) {
        Calendar beforeDate = Calendar.getInstance();
        beforeDate.set(Calendar.DAY_OF_MONTH, 1);

        Calendar afterDate = Calendar.getInstance();
        // The month argument is 1-based, hence the minus one; both calendars keep the current time
        // of day, so picking the current month passes while any earlier month fails.
        afterDate.set(selectedYear, selectedMonth-1, 1);

        return  (!afterDate.before(beforeDate)) && (selectedMonth > 0);
    }

    public boolean validExpiryYear(int selectedYear) {
        return selectedYear >= Calendar.getInstance().get(Calendar.YEAR);
    }
}
