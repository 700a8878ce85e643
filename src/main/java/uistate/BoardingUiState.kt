package uistate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneModel

/** One-off events of the boarding status screen. */
interface BoardingUiState : UiState {
    /** Loading the boarding status failed. */
    class BoardingUiStateError(error: NetworkError? = null) : UiState.Error(error), BoardingUiState
}

/** What the boarding status screen shows: the boarding zones with their status flags. */
data class BoardingScreenState(val zones: List<BoardingZoneModel> = emptyList())
