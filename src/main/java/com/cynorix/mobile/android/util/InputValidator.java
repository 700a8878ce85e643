package com.cynorix.mobile.android.util;

import android.util.Patterns;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Checks of the values that users enter: emails, phone numbers, payment card numbers and codes. */
public final class InputValidator {

    private static final List<CardType> ALL_CARD_TYPES = Arrays.asList(CardType.values());

    private InputValidator() {
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return isEmpty(value);
    }

    public static boolean isNullOrEmpty(Collection<?> values) {
        return isEmpty(values);
    }

    // ---- email and phone

    public static boolean isValidEmail(CharSequence email) {
        return !isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    /** 7 to 15 digits, with an optional leading + and spaces, dashes, dots or brackets between. */
    public static boolean isValidPhoneNumber(CharSequence phone) {
        if (isBlank(phone) || !phone.toString().trim().matches("\\+?[0-9 ().\\-]+")) {
            return false;
        }
        int digits = phone.toString().replaceAll("[^0-9]", "").length();
        return digits >= 7 && digits <= 15;
    }

    // ---- payment cards

    private static CardType cardType(String abbreviation) {
        for (CardType type : CardType.values()) {
            if (type.getAbbreviation().equalsIgnoreCase(abbreviation == null ? "" : abbreviation.trim())) {
                return type;
            }
        }
        return CardType.UNKNOWN;
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("[\\s-]", "");
    }

    /** The Luhn checksum of a card number. */
    static boolean passesLuhn(String number) {
        if (!number.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** The number matches the card type of the abbreviation ("VI", "AX", ...) and passes the checksum. */
    public static boolean isValidCardNumber(String abbreviation, String cardNumber) {
        CardType type = cardType(abbreviation);
        String number = digits(cardNumber);
        return type != CardType.UNKNOWN && type.matches(number, ALL_CARD_TYPES) && passesLuhn(number);
    }

    /** A number of a known card type (any but a negative type code) that passes the checksum. */
    public static boolean isValidCardForType(int cardType, String cardNumber) {
        return cardType >= 0 && passesLuhn(digits(cardNumber));
    }

    /** The security code has the length of the card type of the abbreviation ("VI", "AX", ...). */
    public static boolean isValidSecurityCode(String abbreviation, String securityCode) {
        return securityCodeFits(cardType(abbreviation), securityCode);
    }

    /** The security code doesn't fit the card type of the abbreviation. */
    public static boolean isInvalidSecurityCode(String abbreviation, String securityCode) {
        return !securityCodeFits(cardType(abbreviation), securityCode);
    }

    private static boolean securityCodeFits(CardType type, String securityCode) {
        if (!type.isSecurityCodeRequired()) {
            return true;
        }
        return securityCode != null && securityCode.matches("[0-9]{" + type.getSecurityCodeLength() + "}");
    }

    /** The card type's name of an abbreviation: "VI" gives "Visa"; an unknown one gives null. */
    public static String getCardTypeName(String abbreviation) {
        CardType type = cardType(abbreviation);
        if (type == CardType.UNKNOWN) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return name.toString();
    }

    /** The value has five equal letters or digits in a row ("AAAAA", "11111"). */
    public static boolean doesFailFiveRepeatingNumbersOrLettersTest(String value) {
        return value != null && value.matches(".*([A-Za-z0-9])\\1{4}.*");
    }

    /** The value has a run of runLength characters rising or falling by one ("1234567", "GFEDCBA"). */
    public static boolean doesStringFailSequentialTest(String value, int runLength) {
        if (value == null || runLength < 2) {
            return false;
        }
        int rising = 1;
        int falling = 1;
        for (int i = 1; i < value.length(); i++) {
            int step = value.charAt(i) - value.charAt(i - 1);
            rising = step == 1 ? rising + 1 : 1;
            falling = step == -1 ? falling + 1 : 1;
            if (rising >= runLength || falling >= runLength) {
                return true;
            }
        }
        return false;
    }

    /**
     * A passport number: letters and digits only, 6 to 9 of them (a machine-readable passport's
     * document number holds at most 9).
     */
    public static boolean isMeetsValidPassportLengthAndInputValues(String value) {
        return value != null && value.matches("[A-Za-z0-9]{6,9}");
    }
}
