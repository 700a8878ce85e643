/*
 * Defines the card brands used for payments, detects a brand from a typed card number, and finds
 * one by its two-letter abbreviation. Each constant holds a compiled prefix pattern, an image
 * resource id, an abbreviation, a maximum number length and a security code length. Both lookups
 * walk the caller's accepted list in its own order and return the first hit, or UNKNOWN, so the
 * list order settles ties.
 */
package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.ResourceIds4;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Enum class for common credit card types.
 * Supports auto-detection through builtin matching Regular Expressions.
 * Supports card resource image lookups (via {@code drawable}).
 */
public enum CardType {

    UNKNOWN,
    SKYMILES("^dummy$", ResourceIds4.cardSkymiles, "SM", 15, 4),
    /**
     * Patterns end in [0-9]{0,}, so a bare prefix already matches: "4" is VISA and "37" is
     * AMERICAN_EXPRESS while the user is still typing.
     */
    VISA("^4[0-9]{0,}$", ResourceIds4.cardVisa, "VI", 19, 3),
    AMERICAN_EXPRESS("^3[47][0-9]{0,}$", ResourceIds4.cardAmericanExpress, "AX", 15, 4),
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]{0,}$", ResourceIds4.cardMastercard, "CA", 16, 3),
    DISCOVER("^(6011|65|64[4-9]|62212[6-9]|6221[3-9]|622[2-8]|6229[01]|62292[0-5])[0-9]{0,}$", ResourceIds4.cardDiscover, "DS", 19, 3),
    JCB("^(?:2131|1800|35)[0-9]{0,}$", ResourceIds4.cardJcb, "JC", 16, 3),
    DINERS_CLUB("^3(?:0[0-59]{1}|[689])[0-9]{0,}$", ResourceIds4.cardDinersClub, "DC", 16, 3),
    /**
     * UATP overlaps JCB: "1800123" fits both patterns, so detect returns whichever of the two
     * comes first in the accepted list.
     */
    UATP("^(1[0-9]+)$", ResourceIds4.cardUatp, "TP", 15, 0);

    /**
     * Only the blank check trims; the number is matched untrimmed, so surrounding spaces make
     * every pattern fail.
     */
    public static CardType detect(String cardNumber, List<CardType> acceptedCardTypes) {
        if (cardNumber == null || cardNumber.trim().isEmpty()) {
            return UNKNOWN;
        }
        return acceptedCardTypes.stream()
                .filter(cardType -> cardType.matches(cardNumber, acceptedCardTypes))
                .findFirst()
                .orElse(UNKNOWN);
    }

    /**
     * Case-insensitive, so "vi" finds VISA; a null abbreviation or one not in the accepted list
     * yields UNKNOWN.
     */
    public static CardType forAbbreviation(String abbreviation, List<CardType> acceptedCardTypes) {
        return acceptedCardTypes.stream()
                .filter(cardType -> cardType.hasAbbreviation(abbreviation))
                .findFirst()
                .orElse(UNKNOWN);
    }

    private final Pattern pattern;

    private final int drawable;
    private final String abbreviation;
    private final int cardNumberMaxLength;
    private final int securityCodeLength;

    // Used by UNKNOWN, which has no pattern to match against
    CardType() {
        this.pattern = null;
        this.drawable = ResourceIds4.cardUnknown;
        this.abbreviation = "UN";
        this.cardNumberMaxLength = 19;
        this.securityCodeLength = 3;
    }

    CardType(String regex, int drawable, String abbreviation, int cardNumberMaxLength, int securityCodeLength) {
        this.pattern = Pattern.compile(regex);
        this.drawable = drawable;
        this.abbreviation = abbreviation;
        this.cardNumberMaxLength = cardNumberMaxLength;
        this.securityCodeLength = securityCodeLength;
    }

    private boolean hasAbbreviation(String abbreviation) {
        return this.abbreviation != null && abbreviation != null
                && this.abbreviation.equalsIgnoreCase(abbreviation);
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getCardNumberMaxLength() {
        return cardNumberMaxLength;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    public boolean isSecurityCodeRequired() {
        return this != UATP;
    }

    /**
     * A type outside the accepted list never matches, and the length limit is checked before the
     * pattern: a 16-digit "37..." number fails AMERICAN_EXPRESS, whose limit is 15.
     */
    public boolean matches(String cardNumber, List<CardType> acceptedCardTypes) {
        return acceptedCardTypes.contains(this)
                && cardNumber != null
                && cardNumber.length() <= cardNumberMaxLength
                && pattern.matcher(cardNumber).matches();
    }
}
