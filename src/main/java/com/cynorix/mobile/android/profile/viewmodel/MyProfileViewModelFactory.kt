package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.profile.ProfileTracker

/**
 * Factory class for creating instances of [MyProfileViewModel].
 *
 * This class is responsible for creating instances of [MyProfileViewModel] with the necessary dependencies.
 *
 * @param repository The [MyProfileDataSource] used to retrieve user profile information.
 * @param omniture The [ProfileTracker] used for analytics tracking.
 */
class MyProfileViewModelFactory(
    private val repository: MyProfileDataSource,
    private val omniture: ProfileTracker
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of [MyProfileViewModel].
     *
     * This function is called by the [ViewModelProvider.get] method to create a new instance of [MyProfileViewModel].
     *
     * @param modelClass The class of the ViewModel to create.
     * @return A new instance of [MyProfileViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every request returns a MyProfileViewModel. Use this
        // factory only for that class; any other type fails with a ClassCastException where the
        // caller uses the result.
        return MyProfileViewModel(repository, omniture) as T
    }
}
