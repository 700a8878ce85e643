package com.cynorix.mobile.android.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a card type code ("VI", "AX", ...) to the card's name. The codes every flavor of the app
 * accepts are mapped here; a flavor adds its own codes (and their index in its card list) in a
 * subclass.
 */
public abstract class PaymentCardTypeMapper {

    private static final Map<String, String> CARD_NAMES = new HashMap<>();

    static {
        CARD_NAMES.put("AX", "American Express");
        CARD_NAMES.put("VI", "Visa");
        CARD_NAMES.put("CA", "Mastercard");
        CARD_NAMES.put("DS", "Discover");
    }

    /** The flavor's index of the card type in its card list, or -1 when the flavor has none. */
    public abstract int flavorSpecificCardType(String cardTypeCode);

    /** The flavor's name of the card type, or null when the flavor has none. */
    public abstract String flavorSpecificName(String cardTypeCode);

    /**
     * The card's name for the code (matched exactly), the flavor's name otherwise; "" when neither
     * knows the code.
     */
    public String getName(String cardTypeCode) {
        String name = CARD_NAMES.get(cardTypeCode);
        if (name == null) {
            name = flavorSpecificName(cardTypeCode);
        }
        return name == null ? "" : name;
    }
}
