package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.profile.presenter.ViewModelCallback;

/**
 * Delivers the profile view model through the callback rather than returning it.
 */
public interface ProfileViewModelProvider {
    /**
     * provide the view model for profile
     * @param viewModelCallback - callback for the view model
     */
    void fetchViewModel(ViewModelCallback viewModelCallback);
}
