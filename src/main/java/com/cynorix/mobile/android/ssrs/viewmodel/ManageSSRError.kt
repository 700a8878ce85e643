/*
 * Error state within ManageSSRState, carrying a message string that defaults to empty.
 */
package com.cynorix.mobile.android.ssrs.viewmodel

data class ManageSSRError(val error: String = "") : ManageSSRState()
