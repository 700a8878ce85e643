package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMeal
import com.cynorix.mobile.services.bean.itineraries.Passenger

/** States of the in-flight menu screen, from InFlightMenuViewModel to InFlightMenuActivity. */
sealed class InFlightMenuUiState {

    /** The menu is being fetched (isLoading true) or the fetch ended. */
    data class LoadingState(val isLoading: Boolean) : InFlightMenuUiState()

    /** Fetching or saving failed; error may carry the message to show. */
    data class ErrorState(val error: NetworkError?) : InFlightMenuUiState()

    /**
     * The menu to show, with each passenger's chosen meal (null for none) and whether the
     * passenger may choose Dine and Rest. The flags drive the pre-select modal, the discard
     * prompt and the saving state; failedMeals and savedMeals hold the outcome of the last save.
     */
    data class ContentState(
        val isModalForPreSelectMenuFlow: Boolean,
        val passengers: List<Passenger>,
        val menuResponse: InFlightMenuResponse,
        val selections: Map<Passenger, MutableState<MenuItem?>>,
        val dineAndRest: Map<Passenger, Boolean>,
        val showDiscardPrompt: Boolean = false,
        val showDiscardDialog: Boolean = false,
        val isSaving: Boolean = false,
        val failedMeals: List<SavePreSelectMeal> = emptyList(),
        val savedMeals: List<SavePreSelectMeal> = emptyList(),
    ) : InFlightMenuUiState()
}
