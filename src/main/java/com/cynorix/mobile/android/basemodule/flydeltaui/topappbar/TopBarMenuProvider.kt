/*
 * Supplies a screen's top bar actions, built from a Context, through a single-method interface.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.topappbar

import android.content.Context
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction

fun interface TopBarMenuProvider {
    fun getMenuConfiguration(context: Context): List<TopAppBarAction>
}
