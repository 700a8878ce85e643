/*
 * Maps only the card code "DC": to the number 8 one way and to the name "Diners" the other; any
 * other code gives -1 or null.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.Map;

public class CardCodeMapper extends MfaRouteDestinations {

    @Override
    public int getCardCode(String cardName){
        if(cardName.equalsIgnoreCase("DC")){
            return 8;
        }
        return -1;
    }

    @Override
    public String getCardName(String cardCode){

        // This lookup is case-sensitive, unlike getCardCode, so "dc" gives null here but 8 there.
        Map<String, String> cardNames = CollectionUtils2.toMap(CollectionUtils2.entry("DC", "Diners"));
        return cardNames.get(cardCode);
    }

}
