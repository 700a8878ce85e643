/*
 * Extends the base card-type mapping with one flavor card: the code "DC", matched without regard
 * to case, maps to index 8 and to the name "Diners".
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;

public class AppPaymentCardTypeMapper extends PaymentCardTypeMapper {

    @Override
    public int flavorSpecificCardType(String cardTypeCode) {
        int index;
        // A null cardTypeCode throws NullPointerException here. Any code other than "DC" gives -1.
        if (cardTypeCode.equalsIgnoreCase("DC")) {
            index = 8;
        } else {
            index = -1;
        }
        return index;
    }

    @Override
    public String flavorSpecificName(String cardTypeCode) {
        return CollectionUtilities.hash(CollectionUtilities.pair("DC", "Diners")).get(cardTypeCode);
    }
}
