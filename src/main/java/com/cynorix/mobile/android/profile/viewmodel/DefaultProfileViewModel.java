/*
 * Concrete profile view model that adds nothing to the base class: it forwards all six constructor
 * arguments unchanged, so it builds the same sections and keeps visibility at View.GONE.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

public class DefaultProfileViewModel extends BaseProfileViewModel2 {
    public DefaultProfileViewModel(RetrieveProfileResponse retrieveProfileResponse, PassportResponse passportResponse, boolean canEdit, Context context, Biometric biometric, EntertainmentPreferences entertainmentPreferences) {
        super(retrieveProfileResponse, passportResponse, canEdit, context, biometric, entertainmentPreferences);
    }
}
