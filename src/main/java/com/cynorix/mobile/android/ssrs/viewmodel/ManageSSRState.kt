package com.cynorix.mobile.android.ssrs.viewmodel

/**
 * Closed set of states for managing SSRs, either an error or progress.
 */
sealed class ManageSSRState
