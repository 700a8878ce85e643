package app.resourceids

/**
 * Contains events on the login screen.
 */
data class LoginScreenEvents(val createOptionsMenu: Boolean = false, val isBiometric: Boolean = false)
