package com.cynorix.mobile.android.profile.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.profile.ProfileViewModelProvider;
import com.cynorix.mobile.android.profile.presenter.PassportResponseBinder;
import com.cynorix.mobile.android.profile.presenter.ViewModelCallback;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import toggles.FeatureFlagChecker;

/**
 * A passport shown in PassportInfoActivity's fl_content: the passport handed in as the
 * "passportData" argument, held in a PassportInfoViewModel that the activity's presenter fetches
 * through fetchViewModel (country codes turned into names by PassportResponseBinder).
 */
public abstract class PassportInfoBaseFragment extends Hilt_PassportInfoBaseFragment implements ProfileViewModelProvider {

    static final String ARG_PASSPORT_DATA = "passportData";

    FeatureFlagChecker featureFlagChecker;

    NameValidator nameValidator;

    private PassportInfoViewModel viewModel;

    static Bundle passportArguments(PassportResponse passportResponse) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PASSPORT_DATA, passportResponse);
        return arguments;
    }

    /** The passport argument; an empty passport when none was given. */
    @NonNull
    protected PassportResponse getPassportResponse() {
        PassportResponse passportResponse = getArguments() == null ? null
                : getArguments().getParcelable(ARG_PASSPORT_DATA);
        return passportResponse == null ? new PassportResponse() : passportResponse;
    }

    /** Built once, from the passport argument, after injection (it needs the name validator). */
    @NonNull
    protected PassportInfoViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new PassportInfoViewModel(getResources(), nameValidator);
            new PassportResponseBinder(new CountryCodeRepository(requireContext()))
                    .bindPassportResponse(viewModel, getPassportResponse());
            viewModel.refreshDisplayDates();
        }
        return viewModel;
    }

    @Override
    public void fetchViewModel(ViewModelCallback viewModelCallback) {
        viewModelCallback.onViewModelFetched(getViewModel());
    }
}
