/*
 * Wraps a seat-map benefits model for display: the model's description is inserted into a
 * localized string resource, and the same description decides whether that view is shown at all.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.seatmap.services.model.BenefitsModel;

public class BenefitsViewModel {
    private BenefitsModel benefitsModel;

    public BenefitsViewModel(BenefitsModel benefitsModel) {
        this.benefitsModel = benefitsModel;
    }

    public String getBenefitsDescription(Context context) {
        return context.getResources().getString(R.string.seat_map_benefits_description, benefitsModel.getDescription());
    }

    public int getBenefitsDescriptionVisibility() {
        // A null or empty description hides the view with GONE, so it takes no layout space; any
        // other text makes it VISIBLE.
        return (!StringUtils.isNullOrEmpty(benefitsModel.getDescription()) ? View.VISIBLE : View.GONE);
    }
}
