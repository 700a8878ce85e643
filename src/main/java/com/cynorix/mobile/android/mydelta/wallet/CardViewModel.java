/*
 * Holds what one wallet card shows: the customer's name, the SkyMiles number and the background
 * image. The constructor copies these from an optional customer and loyalty account. getCardImage
 * chooses the image from the card type and falls back to the medallion status for types without a
 * fixed image.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.profile.Customer;

public class CardViewModel {
    private String customerName;
    private String skymilesNumber;
    private MedallionStatus medallionStatus;
    private final CardType cardType;

    public CardViewModel(@NonNull CardType cardType, @Nullable Customer customer,
                         @Nullable LoyaltyAccount loyaltyAccount) {
        this.cardType = cardType;

        // Without a loyalty account, skymilesNumber and medallionStatus stay null.
        if (loyaltyAccount != null) {
            skymilesNumber = loyaltyAccount.getSkymilesNumber();
            // The account's membership status info must be non-null here, or this throws.
            medallionStatus = MedallionStatus.get(loyaltyAccount.getMembershipStatusInfo().getMembershipLevel());
        }

        // Without a customer, customerName stays null and getCustomerName returns null.
        if (customer != null) {
            customerName = customer.getFullName();
        }
    }

    /**
     * Leaves name, number and medallion status null, so getCardImage works here only for the three
     * types that have a fixed image.
     */
    public CardViewModel(@NonNull CardType cardType) {
        this(cardType, null, null);
    }

    public int getCardImage() {
        int cardImage;

        switch (cardType) {
            case PELTANIA_CARD:
                cardImage = ResourceIds4.cardPeltaNia;
                break;
            case PELTANIA_GUEST:
                cardImage = ResourceIds4.cardPeltaNiaGuest;
                break;
            case DELTA_360_MEMBERSHIP_CARD:
                cardImage = ResourceIds4.cardDelta360;
                break;
            // SKYMILES_CARD lands here and needs a non-null medallionStatus from a loyalty
            // account, or this throws NullPointerException.
            default:
                cardImage = medallionStatus.getCardImage();
                break;
        }

        return cardImage;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    /**
     * Type of loyalty card
     */
    public enum CardType {
        DELTA_360_MEMBERSHIP_CARD,
        SKYMILES_CARD,
        PELTANIA_CARD,
        PELTANIA_GUEST
    }
}
