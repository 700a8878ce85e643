/*
 * One day in milliseconds (86,400,000), exposed to Java as CacheDuration.
 */
@file:JvmName("CacheDuration")

package com.cynorix.mobile.android.profile.apiclient

import java.util.concurrent.TimeUnit

val CACHE_DURATION_MILLIS = TimeUnit.DAYS.toMillis(1)
