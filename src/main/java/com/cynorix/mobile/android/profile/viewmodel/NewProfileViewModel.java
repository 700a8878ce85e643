/*
 * Profile view model whose primary and secondary statuses are both hidden, so hasPrimaryStatus,
 * hasSecondaryStatus and hasCombinedStatus all return false.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.services.bean.profile.BusinessTripAgreementInfo;
import com.cynorix.mobile.services.bean.profile.Customer;

import java.util.List;

public class NewProfileViewModel extends BaseProfileViewModel {

    NewProfileViewModel(@NonNull Customer customerDetails, @Nullable List<BusinessTripAgreementInfo> tripAgreementInfo, Resources resources) {
        super(customerDetails, tripAgreementInfo, resources);
        // Replaces the visible defaults once the base constructor has finished; initialize never
        // reads these fields, so nothing else it derives changes.
        primaryStatus = secondaryStatus = View.GONE;
    }
}
