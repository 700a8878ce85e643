/*
 * A custom card view that inflates the wallet card layout into itself and fills it from a
 * CardViewModel, either as a full card or as a guest card.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class MyWalletCardView extends LinearLayout {

    public MyWalletCardView(Context context, AttributeSet attrs) {
        // findActivity unwraps a Hilt fragment context to reach the activity's inflater; inflating
        // with attach set to true makes the layout's views children of this view.
        super(context, attrs);
        ((Activity) FragmentComponentManager.findActivity(context)).getLayoutInflater().inflate(
                ResourceIds2.viewMyWalletCard, this, true);
    }

    /**
     * Name and number may be null when the view model was built without a customer or loyalty
     * account.
     */
    public void setCard(CardViewModel cardViewModel) {
        ((TextView) findViewById(AppResourceIds.customerNameView)).setText(cardViewModel.getCustomerName());
        ((TextView) findViewById(AppResourceIds.skymilesNumberView)).setText(cardViewModel.getSkymilesNumber());
        // The background comes from the card type or medallion status; see
        // CardViewModel.getCardImage.
        setBackgroundResource(cardViewModel.getCardImage());
    }

    /**
     * Guest cards hide the guest label and detail views and set only the background; the name and
     * number views are left unchanged.
     */
    public void setCardGuest(CardViewModel cardViewModel) {
        findViewById(AppResourceIds.guestLabelView).setVisibility(View.GONE);
        findViewById(AppResourceIds.guestDetailView).setVisibility(View.GONE);
        setBackgroundResource(cardViewModel.getCardImage());
    }
}
