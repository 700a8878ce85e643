package states

/** One-off events of the today screen, observed by MiriVikComposeFragment. */
sealed class TodayModeState {
    /** Add the boarding pass of this passenger and flight to Google Wallet. */
    data class WalletLaunchState(
        val pnr: String?,
        val originAirportCode: String?,
        val customerId: String?,
        val flightNumber: String?
    ) : TodayModeState()
}
