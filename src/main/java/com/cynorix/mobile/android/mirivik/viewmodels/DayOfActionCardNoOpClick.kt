/*
 * Shared handler that takes a context and does nothing.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context

internal object DayOfActionCardNoOpClick : (Context) -> Unit {
    override fun invoke(p1: Context) { }
}
