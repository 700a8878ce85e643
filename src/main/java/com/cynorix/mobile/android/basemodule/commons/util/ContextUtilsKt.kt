/*
 * Provides Context extensions for finding the hosting ComponentActivity and for reading top app
 * bar actions. The JvmName annotation sets the class name that Java callers use.
 */
@file:JvmName("ContextUtilsKt")

package com.cynorix.mobile.android.basemodule.commons.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarMenuProvider
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction

fun Context.getComponentActivity(): ComponentActivity? {
    var currentContext: Context = this
    // Each step unwraps one ContextWrapper layer through baseContext. The walk stops at the first
    // ComponentActivity, or with null once it reaches a context that is not a wrapper.
    while (currentContext is ContextWrapper) {
        if (currentContext is ComponentActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }

    return null
}

fun Context.getMenuItems(): List<TopAppBarAction> {
    // Only contexts that implement TopBarMenuProvider supply actions, and each passes itself as
    // the argument. All others get an empty list.
    return if (this is TopBarMenuProvider) {
        this.getMenuConfiguration(this)
    } else {
        emptyList()
    }
}
