package com.cynorix.mobile.android.ssrs.viewmodel

/**
 * Closed set of states for managing SSRs: progress, an error, or the successful response.
 */
sealed class ManageSSRState
