/*
 * Adds nothing to PromoView; its only constructor is the two-argument form that layout inflation
 * calls.
 */
package com.cynorix.mobile.android.booking.checkout;

import android.content.Context;
import android.util.AttributeSet;

import com.cynorix.mobile.android.view.PromoView;

public class CheckoutCarousel extends PromoView {

    public CheckoutCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
