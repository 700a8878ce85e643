/*
 * Holds an immutable start and end text pair with no behaviour.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel

class StartEndViewModel(
    val start: String,
    val end: String
) : ViewModel()
