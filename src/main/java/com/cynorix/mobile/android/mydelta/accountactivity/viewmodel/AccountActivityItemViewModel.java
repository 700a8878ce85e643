/*
 * Concrete item whose miles amount is the Miles + Cash redeemed total when one applies, otherwise
 * the MQM earned total, otherwise "0".
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.daldara.AccountActivities;

public class AccountActivityItemViewModel extends AccountActivityItemBase {

    public AccountActivityItemViewModel(AccountActivities activity) {
        this.activities = activity;
    }

    @Override
    public String getMilesAmount() {
        if (hasMilesPlusCashRedeemed()) {
            return ListUtils.formatNumber(activities.getMilesPlusCashTotalMilesRedeemed());
        } else if (!StringUtils2.isEmpty(activities.getTotalMqmEarned())) {
            return ListUtils.formatNumber(activities.getTotalMqmEarned());
        }
        // Unlike formatMiles, a missing total gives "0" here rather than "--", so getSignedMiles
        // shows "+0".
        return "0";
    }

    public int getDisplayLimit() {
        return 8;
    }
}
