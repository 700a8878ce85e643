package connectedcabin

/** Result of the find-trip lookup that MiriVikNavigator.openFindTrip starts. */
interface FindBookingCallback {
    fun onSuccess()

    /** The lookup failed; error is the message to show, or null for the generic one. */
    fun onError(error: String?)
}
