/*
 * Binds a context-taking click handler to its context, giving a no-argument callback.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context

internal class DayOfActionCardClick(private val onClick: (Context) -> Unit, private val context: Context) : () -> Unit {
    override fun invoke() {
        onClick(context)
    }
}
