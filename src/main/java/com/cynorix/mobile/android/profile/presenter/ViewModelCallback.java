package com.cynorix.mobile.android.profile.presenter;

import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;

public interface ViewModelCallback
{
    /**
     * Receives the passport view model once it has been fetched.
     */
    void onViewModelFetched(PassportInfoViewModel viewModel);
}
