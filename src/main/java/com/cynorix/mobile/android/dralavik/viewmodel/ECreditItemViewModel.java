/*
 * Binds an e-credit Dralavik document to the view_dralavik_item_ecredit layout, adding nothing to
 * DralavikItemViewModel beyond its layout resource and data binding variable id, so all displayed
 * values come from the inherited class.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

public class ECreditItemViewModel extends DralavikItemViewModel {

    public ECreditItemViewModel(DralavikResponseModel dralavikResponseModel, Context context) {
        super(dralavikResponseModel, context);
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 243;
    }

    @Override
    public int layoutResId() {
        return R.layout.view_dralavik_item_ecredit;
    }
}
