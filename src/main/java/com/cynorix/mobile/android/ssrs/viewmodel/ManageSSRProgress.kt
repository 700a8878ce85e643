/*
 * Progress state within ManageSSRState, carrying a single Boolean flag.
 */
package com.cynorix.mobile.android.ssrs.viewmodel

data class ManageSSRProgress(val progress: Boolean) : ManageSSRState()
