/*
 * Turns a service response into upsell seat cart items by reading one list from the response and
 * wrapping each entry in an item.
 */
package com.cynorix.mobile.android.upsell;

import com.cynorix.apiclient.Response;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.upsell.UpsellSeatCartItem;

import java.util.List;
import java.util.Map;

/**
 * The UpsellSeatCartItemParser can extract UpsellSeatCartItem list from service response.
 *
 */
public class UpsellSeatCartItemParser {

    private static UpsellSeatCartItem toSeatCartItem(Map payload) {
        return new UpsellSeatCartItem(payload);
    }

    public static List<UpsellSeatCartItem> parseSeatCartItems(Response response) {
        // The list sits under the "FUpsellSeatInfoList" key and is cast to a raw List. Each entry
        // is expected to be a map of item fields, which toSeatCartItem hands to the item
        // constructor.
        List items = (List) response.get("FUpsellSeatInfoList");
        return CollectionUtils2.mapList(UpsellSeatCartItemParser::toSeatCartItem, items);
    }

}
