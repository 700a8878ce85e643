/*
 * Loads a member's profile, keeps its first sales affiliation (a corporate rewards program) and
 * lets a Compose screen pick a program and edit its account number before adding, updating or
 * deleting it through the repository. getUserProfile fetches the profile on a background
 * scheduler, and its observer, on the main thread, seeds the selection and account number from the
 * first affiliation. updateAffiliation and deleteAffiliation build the same affiliation in two
 * request classes and pass both to makeRequest. After a successful write, makeRequest reloads the
 * profile with the action code, so the observer calls onSuccess instead of reseeding.
 * getUserProfile must run first, because it stores the skyMilesNumber that every write uses.
 */
package com.cynorix.mobile.android.profile.viewmodel

import schedulers.AppSchedulers
import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.SalesAffiliationType
import com.cynorix.mobile.android.core.domain.profile.request.AffiliationsRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.SalesAffiliations
import com.cynorix.mobile.android.core.domain.profile.request.SalesAffiliationsRequest
import com.cynorix.mobile.android.core.domain.profile.request.SalesAffliations
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.constants.ProgramTypes
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.bean.profile.SalesAffiliation
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.launch
import networkerror.NetworkErrorResolver

/**
 * onError receives an error title and an error message resolved from the failing network error.
 */
class CorporateRewardsProgramsViewModel(
    private val profileManager: ProfileManager,
    private val resources: Resources,
    private val repository: ManageProfileDataSource,
    private val onSuccess: () -> Unit,
    private val onError: (String?, String?) -> Unit,
    private val omniture: ProfileTracker,
    private val isZuluManageProfile: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModel() {

    /**
     * Null until getUserProfile stores it; makeRequest puts it in both requests and needs it to
     * reload afterwards.
     */
    private var skyMilesNumber: String? = null
    /**
     * Replaced by the observer with the profile's first affiliation; all writes take their id from
     * it.
     */
    private var existingSalesAffiliation = SalesAffiliation()
    /**
     * Null means no program is selected, so the derived getters fall back to "".
     */
    private val programTypeState: MutableState<ProgramTypes?> = mutableStateOf(null)
    val accountNumberState = mutableStateOf("")
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    val programRegEx get() = programTypeState.value?.regEx ?: ""
    val accountNumber: MutableState<String> get() = accountNumberState
    /**
     * Resource ids in enum declaration order; selectedProgramName resolves the same ids to text.
     */
    val programNames get() = ProgramTypes.values().map { it.programName }
    val selectedProgramName get() = programTypeState.value?.programName?.let { resources.getString(it) } ?: ""
    /**
     * With nothing selected this compares the existing type against null.
     */
    val isExistingProgramSelected get() = existingSalesAffiliation.type() == programTypeState.value?.programCode

    /**
     * An empty actionCode marks a first load that seeds state; a non-empty one marks a reload
     * after a write, which ends in onSuccess.
     */
    fun getUserProfile(
        context: Context,
        skyMilesNumber: String,
        bustCache: Boolean,
        doNotOverrideCache: Boolean,
        onSuccess: () -> Unit = {},
        actionCode: String = ""
    ) {
        this.skyMilesNumber = skyMilesNumber
        // Cleared by the observer on both success and error.
        loadingState.value = true

        profileManager.getProfileWithOptions(
            true,
            skyMilesNumber,
            bustCache,
            doNotOverrideCache,
        ).subscribeOn(AppSchedulers.scheduler())
            .observeOn(AppSchedulers.mainThread())
            .subscribe(getProfileObserver(context, onSuccess, actionCode))
    }

    /**
     * Deletes what was loaded, not what is on screen: id, type and number all come from
     * existingSalesAffiliation.
     */
    fun deleteAffiliation(context: Context) {
        loadingState.value = true
        val existingSalesAffiliations = SalesAffiliations(
            ACTION_CODE_DELETE,
            existingSalesAffiliation.id,
            existingSalesAffiliation.type()?.name,
            existingSalesAffiliation.accountNumber()
        )
        // Same data in the second request class; the repository receives both together with the
        // two feature flags.
        val existingSalesAffiliations2 = SalesAffliations(
            ACTION_CODE_DELETE,
            existingSalesAffiliation.id,
            existingSalesAffiliation.type()?.name,
            existingSalesAffiliation.accountNumber()
        )
        makeRequest(context, existingSalesAffiliations, existingSalesAffiliations2)
    }

    /**
     * Does nothing, and leaves loading false, when no program is selected or the selected one has
     * no programCode.
     */
    fun updateAffiliation(context: Context) {
        programTypeState.value?.let { state ->
            state.programCode?.let { programCode ->
                loadingState.value = true
                // Example: if the loaded affiliation has account number "123", the code is "U"; if
                // it has none, it is "A".
                val actionCode = if (existingSalesAffiliation.accountNumber() != null)
                    ACTION_CODE_UPDATE
                else
                    ACTION_CODE_ADD
                val newKeyedAffiliation = SalesAffiliations(
                    actionCode,
                    existingSalesAffiliation.id,
                    programCode.name,
                    accountNumberState.value
                )
                val oldKeyedAffiliation = SalesAffliations(
                    actionCode,
                    existingSalesAffiliation.id,
                    programCode.name,
                    accountNumberState.value
                )
                makeRequest(context, newKeyedAffiliation, oldKeyedAffiliation)
            }
        }
    }

    fun selectProgramByName(optionSelected: String) {
        // first throws NoSuchElementException when no program's localized name equals the option
        // text.
        programTypeState.value = ProgramTypes.values().first { optionSelected == resources.getString(it.programName) }
        // Re-derives the account field for the newly selected program.
        syncAccountNumber()
    }

    private fun getProfileObserver(
        context: Context,
        onSuccess: () -> Unit = {},
        actionCode: String
    ) = object : ResponseObserver<RetrieveProfileResponse>() {
        override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
            super.onNext(retrieveProfileResponse)
            loadingState.value = false
            // Only the first affiliation in the list is ever used.
            retrieveProfileResponse.profileResponse.customer.salesAffiliations.run {
                // On a first load with an empty list, onSuccess runs instead of seeding, and the
                // default onSuccess does nothing.
                if ("" == actionCode && this.isNotEmpty()) {
                    setExistingSalesAffiliation(this.first())
                } else {
                    onSuccess()
                }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            loadingState.value = false
            // Falls back to a default NetworkError when the throwable cannot be resolved, so a
            // title and message can still be built.
            val networkError = NetworkErrorResolver.resolve(e).run {
                if (isPresent) get() else NetworkError()
            }
            // Qualified so that it calls the constructor callback, not this observer's own
            // onError.
            this@CorporateRewardsProgramsViewModel.onError(
                networkError.getErrorTitle(context.resources),
                networkError.getErrorMessage(context.resources)
            )
        }
    }

    private fun setExistingSalesAffiliation(salesAffiliation: SalesAffiliation) {
        existingSalesAffiliation = salesAffiliation
        // find returns null when no program matches the stored type, which leaves the selection
        // empty.
        programTypeState.value = ProgramTypes.values().find { salesAffiliation.type() == it.programCode }
        accountNumberState.value = salesAffiliation.accountNumber() ?: ""
    }

    private fun makeRequest(
        context: Context,
        newKeyedAffiliation: SalesAffiliations,
        oldKeyedAffiliation: SalesAffliations
    ) {
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            // This and trackEnd bracket only the repository call, not the reload that follows.
            AnalyticsTracker.trackStart(CORPORATE_REWARDS_PROGRAMS_NET_CALL)
            val newProfileRequest = SalesAffiliationsRequest(
                skyMilesNumber,
                newKeyedAffiliation
            )

            val oldProfileRequest = ManageProfileRequest(
                updateAffiliationsRequest = AffiliationsRequest(
                    skyMilesNumber,
                    oldKeyedAffiliation
                )
            )
            val result = repository.updateSalesAffiliation(
                newProfileRequest = newProfileRequest,
                oldProfileRequest = oldProfileRequest,
                isZuluManageProfile = isZuluManageProfile,
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
            AnalyticsTracker.trackEnd(CORPORATE_REWARDS_PROGRAMS_NET_CALL)
            when (result) {
                is SuccessResult -> {
                    omniture.trackLegacyApiSuccess("manage profile corporate rewards")
                    // Reloads with bustCache true and the action code, for example "U", so the
                    // observer calls onSuccess. Loading stays true until that reload finishes.
                    skyMilesNumber?.let { skyMilesNumber ->
                        getUserProfile(
                            context = context,
                            skyMilesNumber = skyMilesNumber,
                            bustCache = true,
                            doNotOverrideCache = false,
                            onSuccess = onSuccess,
                            actionCode = newKeyedAffiliation.actionCode.orEmpty()
                        )
                    }
                }

                is ErrorResult -> {
                    // If the error is null, both the message and the title become null.
                    val errorMessage = (result.error as NetworkError?)?.getErrorMessage(context.resources)
                    omniture.trackLegacyApiFailure(
                        apiName = "manage profile corporate rewards",
                        errorMessage = errorMessage
                    )
                    // On failure loading is cleared here, because no reload follows.
                    loadingState.value = false
                    onError(
                        (result.error as NetworkError?)
                            ?.getErrorTitle(context.resources),
                        errorMessage
                    )
                }
            }
        }
    }

    /**
     * Example: the loaded program is X with "123". Picking Y while the field shows "123" clears
     * it, picking X again restores "123", and a number typed under Y carries over to Z.
     */
    private fun syncAccountNumber() {
        // For an unknown affiliation type the field is left exactly as the user has it.
        if (existingSalesAffiliation.type() == SalesAffiliationType.FLY_DELTA_UNKNOWN_AFFILIATION_TYPE) {
            return
        }
        accountNumberState.value = when (existingSalesAffiliation.type()) {
            programTypeState.value?.programCode -> existingSalesAffiliation.accountNumber()
            else -> when (existingSalesAffiliation.accountNumber()) {
                accountNumberState.value -> ""
                else -> accountNumberState.value
            }
        }
    }

    /**
     * The action codes are sent in the requests and echoed back to the observer as the reload
     * marker.
     */
    companion object {
        const val CORPORATE_REWARDS_PROGRAMS_NET_CALL = "Manage Profile Corporate Rewards"
        const val ACTION_CODE_ADD = "A"
        const val ACTION_CODE_UPDATE = "U"
        const val ACTION_CODE_DELETE = "D"
    }
}
