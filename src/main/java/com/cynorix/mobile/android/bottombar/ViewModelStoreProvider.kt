/*
 * Returns the activity's ViewModelStore on each call, so the store is only read when it is needed.
 */
package com.cynorix.mobile.android.bottombar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
