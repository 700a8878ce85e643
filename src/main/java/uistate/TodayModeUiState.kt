package uistate

import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass
import com.cynorix.mobile.android.mirivik.viewmodels.IropStatusViewModel

/** What the today screen (MiriVikComposeFragment) shows. */
sealed class TodayModeUiState

/** Today's trips are being loaded. */
object LoadingUiState : TodayModeUiState()

/** There is no trip for today: the no-trips and find-trip prompts show. */
object ErrorUiState : TodayModeUiState()

/** Loading today's trips failed; message is the service's, when it gave one. */
class FailureUiState(val message: String? = null) : TodayModeUiState()

/** Today's trips are over: the screen closes. */
object FinishedUiState : TodayModeUiState()

/**
 * The trip on show: its airport-mode answer, the IROP view of its legs (flightLegs), whether the
 * answer came from the cache (airportModeRun; a fresh one may follow), the trip's boarding passes,
 * the cabin code of its first leg (fareCode) and the airport at the trip's other end (otherAirport).
 */
class SuccessUiState(
    val airportModeResponse: AirportModeResponse,
    val flightLegs: IropStatusViewModel?,
    val airportModeRun: Boolean,
    val boardingPasses: List<MiriVikBoardingPass>,
    val fareCode: String?,
    val otherAirport: String?,
) : TodayModeUiState()
