/*
 * Returns the activity's default ViewModel factory, reading it on each call rather than capturing
 * it at construction.
 */
package com.cynorix.mobile.android.bottombar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelDefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
