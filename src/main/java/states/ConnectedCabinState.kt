package states

/** What the connected cabin screen shows, from ConnectedCabinViewModel to ConnectedCabinActivity. */
sealed interface ConnectedCabinState

/** The configuration is loaded: the passcode sign-in is shown. */
object ConnectedCabinLoadedState : ConnectedCabinState

/**
 * The add-trip form. showDialog raises the error alert once with message (the generic error when
 * null); the screen clears it after showing, so going back to the form passes false.
 */
class ConnectedCabinErrorState(var showDialog: Boolean, val message: String? = null) : ConnectedCabinState

/** The help for finding a trip. */
object ConnectedCabinHelpState : ConnectedCabinState

/** The trip was added to the account. */
object ConnectedCabinAddTripSuccessState : ConnectedCabinState
