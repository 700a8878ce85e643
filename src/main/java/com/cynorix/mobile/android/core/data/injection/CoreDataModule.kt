/*
 * Builds core data objects by hand: each call to getLoginSharedPrefManager creates a new manager
 * over the store that SharedPreferenceStore.getInstance returns.
 */
package com.cynorix.mobile.android.core.data.injection

import android.content.Context
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager
import preferences.SharedPreferenceStore

object CoreDataModule {

    fun getLoginSharedPrefManager(context: Context): LoginSharedPrefManager {
        return LoginSharedPrefManager(
            getSharedPref(context)
        )
    }

    fun getSharedPref(context: Context): SharedPreferenceStore =
        SharedPreferenceStore.getInstance(context)
}
