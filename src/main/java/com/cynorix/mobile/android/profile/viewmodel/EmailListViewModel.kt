/*
 * Loads the customer profile through ProfileManager and publishes its email list as a state flow.
 * fetchProfile subscribes an observer built by createProfileCallback. On a response, that observer
 * writes an EmailList state through updateEmailList. On either outcome it then runs the caller's
 * completion lambda. The flow holds the last list written.
 */
package com.cynorix.mobile.android.profile.viewmodel

import addressstate.EmailListState
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.flow.MutableStateFlow
import networkerror.NetworkErrorResolver

class EmailListViewModel(
    private val profileManager: ProfileManager?,
) : ViewModel() {

    /**
     * Starts at Empty so collectors see a value before any fetch completes.
     */
    private val emailStateFlow = MutableStateFlow<EmailListState>(EmailListState.Empty)
    /**
     * Same instance as emailStateFlow, so uiState hands out the very flow that updateEmailList
     * writes to.
     */
    private val uiStateFlow = emailStateFlow

    private fun createProfileCallback(onComplete: () -> Unit = {}): ResponseObserver<RetrieveProfileResponse> {
        return object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                val networkError = NetworkErrorResolver.resolve(e)
                val error: NetworkError =
                    (if (networkError.isPresent()) networkError.get() else null) ?: NetworkError()
                // Runs on the error path too, so the caller's completion action fires whether or
                // not the profile loaded.
                onComplete()
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                super.onNext(retrieveProfileResponse)
                // A null email collection becomes an empty list, so a loaded profile with no
                // emails still replaces Empty with EmailList.
                updateEmailList(
                    EmailListState.EmailList(
                        retrieveProfileResponse.profileResponse.customer.emails ?: ArrayList()
                    )
                )
                onComplete()
            }
        }
    }

    val uiState: MutableStateFlow<EmailListState>
        get() = uiStateFlow

    fun fetchProfile(
        skyMilesNumber: String?,
        bustCache: Boolean,
        doNotOverrideCache: Boolean,
        isAddEditEmailFragmentPopBack: () -> Unit = {}
    ) {
        // When profileManager is null nothing is subscribed, the state stays as it was and the
        // completion lambda is never called.
        profileManager?.getProfileWithOptions(
            true,
            skyMilesNumber,
            bustCache,
            doNotOverrideCache
        )
            ?.subscribe(createProfileCallback(isAddEditEmailFragmentPopBack))
    }

    fun updateEmailList(emailList: EmailListState.EmailList) {
        emailStateFlow.value = emailList
    }
}
