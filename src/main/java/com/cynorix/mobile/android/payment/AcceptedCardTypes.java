package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.CardTypeSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcceptedCardTypes implements CardTypeSettings {
    private final List<CardType> defaultCardTypes = new ArrayList<CardType>(
            Arrays.asList(CardType.VISA, CardType.MASTERCARD, CardType.AMERICAN_EXPRESS,
                    CardType.DISCOVER, CardType.DINERS_CLUB, CardType.UATP));

    /**
     * Starts as the same list object as defaultCardTypes. Changes to the list returned by
     * getCardTypes therefore also change getSupportedCardTypes until setCardTypes replaces it.
     */
    private List<CardType> selectedCardTypes = defaultCardTypes;

    @Override
    public List<CardType> getSupportedCardTypes() {
        return defaultCardTypes;
    }

    @Override
    public List<CardType> getCardTypes() {
        return selectedCardTypes;
    }

    /**
     * Narrows the accepted types to the card codes ("VI", "AX", ...) that the eligible credit/debit
     * form of payment lists; codes of no supported type are skipped, and with none known the types
     * stay as they are.
     */
    public void applyAdditionalInfo(final List<String> cardCodes) {
        List<CardType> accepted = new ArrayList<>();
        for (String cardCode : cardCodes) {
            CardType cardType = CardType.forAbbreviation(cardCode, getSupportedCardTypes());
            if (cardType != CardType.UNKNOWN && !accepted.contains(cardType)) {
                accepted.add(cardType);
            }
        }
        if (!accepted.isEmpty()) {
            setCardTypes(accepted);
        }
    }

    @Override
    public void setCardTypes(final List<CardType> cardTypes) {
        // Keeps the caller's list as given, with no copy and no null check.
        this.selectedCardTypes = cardTypes;
    }
}
