/*
 * Shared view model logic for loading and saving entertainment preferences through
 * EntertainmentPreferencesService. Each operation sets loading to true, runs the service call in
 * viewModelScope, and clears loading in its error and success branches. A fetch publishes its
 * outcome through state and, on success, replaces preferencesHolder with a holder built from the
 * response. An update reports failures through the caller's onError callback after calling
 * restoreCheckboxes on the current holder, and sets EmptyState on success. setState is the only
 * writer of _state, so callers outside the class can also push states.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.graphql.ProfileGraphQlRequest
import app.profile.graphql.ProfilePreferencesRequest
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.UpdatePreferencesResponse
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import entertainment.EntertainmentPreferencesService
import entertainment2.EmptyState
import entertainment2.EntertainmentPreferencesError as EntertainmentPreferencesErrorState
import entertainment2.EntertainmentPreferencesState
import entertainment2.IdleState
import kotlinx.coroutines.launch

abstract class EntertainmentPreferencesBaseViewModel(
    val repository: EntertainmentPreferencesService
) : ViewModel() {
    /**
     * Stays null until the first fetch result or setState call.
     */
    private val _state = MutableLiveData<EntertainmentPreferencesState?>(null)

    @JvmField
    val state: LiveData<EntertainmentPreferencesState?> = _state

    private val _loading = MutableLiveData(false)

    val loading: LiveData<Boolean> = _loading

    /**
     * Replaced on each successful fetch; failed updates call restoreCheckboxes on whichever holder
     * is current.
     */
    @JvmField
    var preferencesHolder = EntertainmentPreferencesViewModel2()

    fun fetchEntertainmentPreferences(
        context: Context,
        entertainmentPreferencesFetchRequest: ProfileGraphQlRequest
    ) {
        _loading.value = true
        viewModelScope.launch {
            val result = repository.fetchPreferences(entertainmentPreferencesFetchRequest)
            when (result) {
                is ErrorResult -> {
                    _loading.value = false
                    // With no error object, the error state receives a null message.
                    val error = result.error as NetworkError?
                    setState(EntertainmentPreferencesErrorState(error?.getErrorMessage(context.resources)))
                }

                is SuccessResult<*> -> {
                    _loading.value = false
                    val response = result.data as EntertainmentPreferences?
                    if (response == null) {
                        setState(EntertainmentPreferencesErrorState())
                        return@launch
                    }
                    if (response.data == null) {
                        // A response with no data whose errors include one whose path contains
                        // "ife_preferences" is treated as idle, not as a failure. For example, a
                        // single error on that path leaves the screen idle instead of showing an
                        // error.
                        val hasIfeFailureError = response.errors?.any { error ->
                            error.path?.contains("ife_preferences") == true
                        } ?: false
                        if (hasIfeFailureError) {
                            setState(IdleState)
                            return@launch
                        }

                        // Otherwise only the first error's message is shown. With no errors, or no
                        // message, the default error state is used.
                        val message = response.errors?.firstOrNull()?.message
                        if (message != null) {
                            setState(EntertainmentPreferencesErrorState(message))
                        } else {
                            setState(EntertainmentPreferencesErrorState())
                        }
                        return@launch
                    }

                    // Only a response with non-null data gets here, so the holder never wraps a
                    // failed response.
                    preferencesHolder =
                        EntertainmentPreferencesViewModel2(
                            preferences = response
                        )
                    setState(IdleState)
                }

                // No result at all: nothing to show.
                null -> {}
            }
        }
    }

    fun setState(state: EntertainmentPreferencesState) {
        _state.value = state
    }

    fun updateEntertainmentPreferences(
        context: Context,
        entertainmentPreferencesUpdateRequest: ProfilePreferencesRequest,
        onError: (Context, String?) -> Unit
    ) {
        _loading.value = true
        viewModelScope.launch {
            val result =
                repository.updatePreferences(entertainmentPreferencesUpdateRequest)
            when (result) {
                is ErrorResult -> {
                    _loading.value = false
                    // Called before onError, so the holder is reset before the caller reacts.
                    preferencesHolder.restoreCheckboxes()
                    val error = result.error as NetworkError?
                    onError(context, error?.getErrorMessage(context.resources))
                }

                is SuccessResult<*> -> {
                    _loading.value = false
                    val response = result.data as UpdatePreferencesResponse?
                    if (response == null || response.data == null) {
                        preferencesHolder.restoreCheckboxes()
                        onError(context, null)
                        return@launch
                    }
                    // Success moves state to EmptyState without refetching; preferencesHolder is
                    // left as it was.
                    setState(EmptyState)
                }

                null -> {}
            }
        }
    }
}
