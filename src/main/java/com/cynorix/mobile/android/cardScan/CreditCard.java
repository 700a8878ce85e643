/*
 * Holds a scanned card's name and number plus a short issuer code chosen by CardType. It exposes
 * only the name and number as a string map through WebReadableModel.
 */
package com.cynorix.mobile.android.cardScan;

import com.cynorix.bridge.WebReadableModel;
import com.cynorix.mobile.android.util.CardType;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a simple holder class that holds and helps extract the CC info from the parts we use
 */
public class CreditCard implements WebReadableModel {

    /**
     * Fixed table from card types to two-character codes, filled once in the static block below.
     */
    private final static Map<CardType, String> cardTypeMapping = new HashMap<>();

    private final String cardName;
    private final String cardNumber;
    private final String cardCode;

    static {
        cardTypeMapping.put(CardType.AMERICAN_EXPRESS, "AX");
        cardTypeMapping.put(CardType.DINERS_CLUB, "DC");
        cardTypeMapping.put(CardType.VISA, "VI");
        cardTypeMapping.put(CardType.MASTERCARD, "CA");
        cardTypeMapping.put(CardType.DISCOVER, "DS");
        cardTypeMapping.put(CardType.JCB, "JC");
        cardTypeMapping.put(CardType.UNKNOWN, "--");
    }

    /**
     * cardCode is null when cardType has no entry in the table, for example a null cardType.
     */
    public CreditCard(String cardName, String cardNumber, CardType cardType) {
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardCode = cardTypeMapping.get(cardType);
    }

    /**
     * Builds a new map on each call holding only cc_number and cc_name; the card code is left out.
     */
    @Override
    public Map<String, String> get() {
        Map<String, String> ccMap = new HashMap<>();
        ccMap.put("cc_number", cardNumber);
        ccMap.put("cc_name", cardName);
        return ccMap;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
