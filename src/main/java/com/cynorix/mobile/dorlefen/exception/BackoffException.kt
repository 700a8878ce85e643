package com.cynorix.mobile.dorlefen.exception

/**
 * Thrown when a request is refused because its key is still inside its backoff period.
 */
class BackoffException(message: String? = null) : Exception(message)
