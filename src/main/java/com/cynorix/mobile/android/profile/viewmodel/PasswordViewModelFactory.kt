package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource

/**
 * Builds the PasswordViewModel of PasswordActivity over the given manage-profile data source.
 */
class PasswordViewModelFactory(
    private val repository: ManageProfileDataSource,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PasswordViewModel(repository) as T
    }
}
