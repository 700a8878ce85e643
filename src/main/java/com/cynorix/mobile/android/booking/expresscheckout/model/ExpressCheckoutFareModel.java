package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The fare breakdown of an express checkout: its line items (fare, taxes, extras), each with
 * its items and their currency code.
 */
public class ExpressCheckoutFareModel implements ProguardJsonMappable {

    @Expose private List<LineItem> fareLineItems = new ArrayList<>();

    public List<LineItem> getFareLineItems() {
        return fareLineItems;
    }
}
