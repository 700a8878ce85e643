package com.cynorix.mobile.dorlefen.exception

/**
 * Reported when a request is not sent because its API is browned out.
 */
class BrownoutException(message: String? = null) : Exception(message)
