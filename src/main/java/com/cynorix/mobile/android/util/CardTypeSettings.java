/*
 * Holds the accepted card types, with defaults that toggle UATP and rebuild the list from
 * abbreviations. Each default reads through the getters and writes back through setCardTypes.
 */
package com.cynorix.mobile.android.util;

import java.util.List;
import java.util.stream.Collectors;

public interface CardTypeSettings {

    List<CardType> getCardTypes();

    void setCardTypes(List<CardType> cardTypes);

    List<CardType> getSupportedCardTypes();

    private static CardType findCardType(List supportedCardTypes, String abbreviation) {
        return CardType.forAbbreviation(abbreviation, supportedCardTypes);
    }

    private static boolean isKnownCardType(CardType cardType) {
        return cardType != CardType.UNKNOWN;
    }

    default boolean isUatpEnabled() {
        return getCardTypes().contains(CardType.UATP);
    }

    /**
     * Edits the list from getCardTypes in place, so it must be mutable; the contains check stops
     * UATP being added twice.
     */
    default void setUatpEnabled(boolean uatpEnabled) {
        List<CardType> acceptedCardTypes = getCardTypes();

        if (uatpEnabled && !acceptedCardTypes.contains(CardType.UATP)) {
            acceptedCardTypes.add(CardType.UATP);
        }

        if (!uatpEnabled) {
            acceptedCardTypes.remove(CardType.UATP);
        }

        setCardTypes(acceptedCardTypes);
    }

    /**
     * Keeps input order and duplicates; unsupported abbreviations resolve to UNKNOWN and are
     * dropped, so ["VI", "XX"] gives [VISA].
     */
    default void setAcceptedCardAbbreviations(List<String> acceptedCardTypeAbbreviations) {
        List supportedCardTypes = getSupportedCardTypes();
        setCardTypes(acceptedCardTypeAbbreviations.stream()
                .map(abbreviation -> findCardType(supportedCardTypes, abbreviation))
                .filter(cardType -> isKnownCardType(cardType))
                .collect(Collectors.toList()));
    }
}
