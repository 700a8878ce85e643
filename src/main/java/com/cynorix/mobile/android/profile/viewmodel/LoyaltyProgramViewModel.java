/*
 * Builds the loyalty-program model through either base constructor, then hides the sky-bonus and
 * bluebiz number sections. The assignments come after super, so they replace whatever visibility
 * the base constructor set for those two sections.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.services.bean.profile.BusinessTripAgreementInfo;
import com.cynorix.mobile.services.bean.profile.Customer;

import java.util.List;

public class LoyaltyProgramViewModel extends LoyaltyProgramBaseViewModel {

    LoyaltyProgramViewModel(Customer customer) {
        super(customer);
        this.skyBonusVisibility = View.GONE;
        this.bluebizNumberVisibility = View.GONE;
    }

    LoyaltyProgramViewModel(Customer customer, List<BusinessTripAgreementInfo> businessTripAgreementInfoList, Resources resources) {
        super(customer, businessTripAgreementInfoList, resources);
        this.skyBonusVisibility = View.GONE;
        this.bluebizNumberVisibility = View.GONE;
    }
}
