/*
 * Supplies ViewModel creation extras on demand: the given producer's result when there is one,
 * otherwise the activity's default extras, read at each invoke.
 */
package com.cynorix.mobile.android.bottombar

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
