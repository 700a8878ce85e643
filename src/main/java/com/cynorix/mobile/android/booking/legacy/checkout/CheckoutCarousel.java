/*
 * A PromoView subclass that adds no behaviour; its single constructor forwards the context and the
 * XML attributes to PromoView.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.view.PromoView;

public class CheckoutCarousel extends PromoView {
    public CheckoutCarousel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
