package com.cynorix.mobile.android.core.domain.travelinfo

/**
 * In seconds: 2700 / 60 = 45 minutes of cache validity.
 */
const val INSPIRATION_REQUEST_CACHE_DEFAULT_VALIDITY = 2700 // 45 Minutes
