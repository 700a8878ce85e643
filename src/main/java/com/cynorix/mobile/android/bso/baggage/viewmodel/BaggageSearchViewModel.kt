/*
 * Holds the state for a baggage search screen: a form of Compose states whose derived states
 * validate the bag id and last name as the fields change, and actions on stored recent searches.
 * The UI writes fields through setters or the form's mutable states and reads validity from
 * derived states, which recompute only when a state they read changes. Deletes run in
 * viewModelScope, and the recent-search list is observed as LiveData from the repository. The
 * companion's Factory builds the database, DAO adapter and repository chain that the ViewModel
 * needs.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import baggage.RecentBagSearchRepository as RecentBagSearchAction
import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDaoAdapter
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDatabase
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaggageSearchViewModel(
    private val recentBagSearchAction: RecentBagSearchAction
) : ViewModel() {

    /**
     * The returned Job lets a caller wait for the delete or cancel it, and it is cancelled when
     * the ViewModel is cleared.
     */
    fun deleteOldRecentSearch(): Job {
        return viewModelScope.launch {
            recentBagSearchAction.deleteOld()
        }
    }

    /**
     * Despite the singular name, this clears every stored search.
     */
    fun deleteRecentSearch(): Job {
        return viewModelScope.launch {
            recentBagSearchAction.clearAll()
        }
    }

    /**
     * Returns the repository's LiveData directly, with no caching here.
     */
    fun getRecentSearches(): LiveData<List<RecentBagSearch>> {
        return recentBagSearchAction.observeAllSearches()
    }

    /**
     * The single form instance lives as long as the ViewModel, so field values survive
     * configuration changes.
     */
    private val searchForm = BaggageSearchForm()
    fun getSearchForm(): BaggageSearchForm {
        return searchForm
    }

    /**
     * None of the form's derived states read searchEnabled, so this does not change
     * searchEnabledState.
     */
    fun setSearchEnabled(enabled: Boolean) {
        searchForm.searchEnabled.value = enabled
    }

    /**
     * Writing bagId makes bagIdValid, formValidState and searchEnabledState recompute on their
     * next read.
     */
    fun setBagId(bagId: String) {
        searchForm.bagId.value = bagId
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app =
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                val searchDao = RecentBagSearchDatabase.getInstance(app).recentBagSearchDao()
                BaggageSearchViewModel(RecentBagSearchRepository(RecentBagSearchDaoAdapter(searchDao)))
            }
        }

        // A file reference carries the code "VS": at the start for 8 characters, after the third for 10.
        private fun isFileReferenceValid(referenceNumber: String): Boolean {
            val twoCharacterCode = if (referenceNumber.length == 8) {
                referenceNumber.take(2)
            } else if (referenceNumber.length == 10) {
                referenceNumber.drop(3).take(2)
            } else {
                return false
            }
            // The whole string must be alphanumeric. Example: "ABCVS12345" has length 10,
            // drop(3).take(2) gives "VS", so it passes, and "abcvs12345" passes too because case
            // is ignored. A length of 9 returns false before any regex check.
            return referenceNumber.matches(bagIdRegex) && twoCharacterCode.equals("VS", true)
        }

        /**
         * `*` lets the empty string match, so emptiness is checked separately.
         */
        private val lastNameRegex = Regex("[A-Z]*", RegexOption.IGNORE_CASE)

        private val bagIdRegex = Regex("[0-9A-Z]*", RegexOption.IGNORE_CASE)

        private fun isBagIdValidForType(
            searchMode: BaggageSearchType,
            bagId: String
        ): Boolean {
            return when (searchMode) {
                BaggageSearchType.BagTagNumber -> {
                    // Example: "AB123456" (8 characters) passes, while a 9-character tag fails
                    // even if alphanumeric.
                    bagId.matches(bagIdRegex) && (bagId.length in listOf(8, 10, 12))
                }

                BaggageSearchType.FileReferenceNumber -> {
                    isFileReferenceValid(bagId)
                }
            }
        }

        private fun isLastNameFormatValid(lastName: String):Boolean {
            // matches() covers the whole string, so "Smith" passes while spaces, hyphens or
            // apostrophes fail.
            return lastName.isNotEmpty() && lastName.matches(lastNameRegex)
        }

        class BaggageSearchForm {

            val searchType = mutableStateOf(BaggageSearchType.BagTagNumber)


            val lastName = mutableStateOf("")


            val bagId = mutableStateOf("")


            val searchEnabled = mutableStateOf(false)

            private val isBagIdValid: State<Boolean> = derivedStateOf {
                val bagId = bagId.value
                // Reading searchType here means switching the mode revalidates the current bag id.
                isBagIdValidForType(searchType.value, bagId)
            }
            val bagIdValid: State<Boolean> get() = isBagIdValid

            private val isLastnameValid: State<Boolean> = derivedStateOf {
                isLastNameFormatValid(lastName.value)
            }

            private val isFormValid: State<Boolean> = derivedStateOf {
                // Both the bag id and the last name must be valid for the form to be valid.
                isBagIdValid.value && isLastnameValid.value
            }

            val formValidState: State<Boolean> get() = isFormValid

            val lastNameValid: State<Boolean> get() = isLastnameValid

            private val isSearchEnabled = derivedStateOf {
                // Checks only that both fields are non-empty, not that they are valid.
                bagId.value.isNotEmpty() && lastName.value.isNotEmpty()
            }

            val searchEnabledState: State<Boolean> get() = isSearchEnabled
            private val tagScannerState = mutableStateOf(com.cynorix.mobile.android.bso.baggage.viewmodel.TagScannerState.Inactive)

        }
    }
}
