/*
 * Supplies detail values for one account activity: redeemed miles for miles-plus-cash entries,
 * otherwise the earned MQM total, and it always hides the MQD row.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.cynorix.mobile.services.bean.daldara.AccountActivities;

public class ActivityDetailsViewModel extends ActivityDetailsBaseViewModel {

    public ActivityDetailsViewModel(AccountActivities activities){
        this.activities = activities;
    }

    @Override
    public String getFormattedTotalMiles(){
        // Formats and returns the redeemed miles only when the product code is "MPC" and the
        // redeemed total is not the string "0". A null product code falls through to the
        // unformatted MQM total.
        if ("MPC".equals(activities.getProductCode()) && !"0".equals(activities.getMilesPlusCashTotalMilesRedeemed())) {
            return DeltaCommonUtils.formatNonDecimalNumber(activities.getMilesPlusCashTotalMilesRedeemed());
        }
        return activities.getTotalMqmEarned();
    }

    @Override
    public int mqdRowVisibility() {
        return View.GONE;
    }
}
