package com.cynorix.mobile.dorlefen.models

import java.time.Instant

/**
 * Consecutive failures of one request key and when the last one happened; DorleFen.isInRetryBackoff
 * turns the count into a waiting period.
 */
data class BackoffState(val failureCount: Int, val failureTime: Instant)

