/*
 * ViewModelProvider factory that passes its stored repository, number, manager and two feature
 * flags into a new UsernameViewModel each time create runs.
 */
package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.services.manager.ProfileManager

class ManageProfileViewModelFactory(
    private val repository: ManageProfileDataSource,
    private val skymilesNumber: String?,
    private val profileManager: ProfileManager,
    private val isZuluManageProfileEnabled: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a UsernameViewModel; the cast to T is unchecked, so the
     * result fits only when UsernameViewModel is the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UsernameViewModel(
            repository,
            skymilesNumber,
            profileManager,
            isZuluManageProfileEnabled,
            isManageProfileFacadeRewriteEnabled
        ) as T
    }
}
