/*
 * Maps one saved payment card, with its holder and billing address, into the payment layer's
 * FormOfPayment and an AddressProfile. Both conversions read fopId: getFop splits it into a type
 * and an id, and both objects carry the whole fopId as their linking id.
 */
package com.cynorix.mobile.android.payment.upsell.models;

import androidx.annotation.NonNull;

import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.google.gson.annotations.SerializedName;

import logging.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CardModel {
    private String cardNumber;
    private String cardType;
    private String expiration;
    /**
     * Gson fills this field from the JSON key "cardHolder".
     */
    @SerializedName("cardHolder")
    private BillingAddress billingAddress;
    /**
     * getFop expects this value in the form type_id, for example "VI_123".
     */
    String fopId;

    private static final String TAG = CardModel.class.getSimpleName();

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpiration() {
        return expiration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CardModel cardModel = (CardModel) o;

        // All five fields are compared with equals and must be non-null; hashCode combines the
        // same five fields in the same order.
        if (!cardNumber.equals(cardModel.cardNumber)) {
            return false;
        }
        if (!cardType.equals(cardModel.cardType)) {
            return false;
        }
        if (!expiration.equals(cardModel.expiration)) {
            return false;
        }
        if (!fopId.equals(cardModel.fopId)) {
            return false;
        }
        return billingAddress.equals(cardModel.billingAddress);
    }

    @Override
    public int hashCode() {
        int result = cardNumber.hashCode();
        result = 31 * result + cardType.hashCode();
        result = 31 * result + expiration.hashCode();
        result = 31 * result + fopId.hashCode();
        result = 31 * result + billingAddress.hashCode();
        return result;
    }

    @NonNull
    public com.cynorix.mobile.android.payment.FormOfPayment getFop() {
        final com.cynorix.mobile.android.payment.FormOfPayment formOfPayment = new com.cynorix.mobile.android.payment.FormOfPayment();
        formOfPayment.setAccountNumber(cardNumber);
        formOfPayment.setAlias(cardNumber);

        try {
            // The expiration is read as month/year and rewritten, so "04/2027" becomes
            // "2027-04-01-00:00", the first day of the month at midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy", Locale.US);
            SimpleDateFormat ebsdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
            DateFormat dateFormat = sdf;
            formOfPayment.setExpirationDate(ebsdf.format(dateFormat.parse(expiration)));
        } catch (ParseException e) {
            Logger2.logWithPriority(TAG, e.getMessage(), 6);
        }

        formOfPayment.setNameAsAppearsOnFOP(billingAddress.getName());
        // With "VI_123" the type is "VI" and the id is "123". Any pieces after the second are
        // ignored, and a fopId with no underscore makes index 1 throw.
        formOfPayment.setType(fopId.split("_")[0]);
        formOfPayment.setId(fopId.split("_")[1]);
        formOfPayment.setSavedFOPId(fopId);
        formOfPayment.setTypeLongName(cardType);
        // The billing address id is the fopId, the same id that getAddress puts on the
        // AddressProfile, which ties the card to its address.
        formOfPayment.setBillingAddressId(fopId);
        return formOfPayment;
    }

    @NonNull
    public AddressProfile getAddress() {
        final AddressProfile addressProfile = new AddressProfile();
        addressProfile.setId(fopId);
        addressProfile.setAddressLine1(billingAddress.addressLine1);
        // City, state and ZIP are derived from addressLine2 by BillingAddress, and they are empty
        // strings when that line cannot be split.
        addressProfile.setAddressLine4(billingAddress.getCity());
        addressProfile.setAddressLine7(billingAddress.getState());
        addressProfile.setAddressLine9(billingAddress.getZipCode());
        return addressProfile;
    }
}
