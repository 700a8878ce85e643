package connectedcabin

/** Where ConnectedCabinPresenter reports how adding the trip to the account ended. */
interface ConnectedCabinCallbacks {
    /** Finding the trip failed, with the service's message when it gave one. */
    fun onError(error: String?)

    /** The trip was found and added; the find-trip step is done. */
    fun onDismiss()
}
