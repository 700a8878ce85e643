package com.cynorix.mobile.android.basemodule.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * The top bar of a screen: its [title], the navigation button ([actionServiceBarItem], the back
 * arrow by default) shown only when [onNavigationIconClick] handles it, and the [navActions] at the
 * end of the bar.
 */
fun createTopAppBarState(
    context: Context,
    title: String? = null,
    actionServiceBarItem: IconItem? = null,
    onNavigationIconClick: (() -> Unit)? = null,
    navActions: List<TopAppBarAction>? = null
): TopAppBarState = TopAppBarState(
    title = mutableStateOf(title),
    navigationButton = actionServiceBarItem ?: TopBarActionUtils.buildBackButton(context),
    onNavigationButtonClicked = onNavigationIconClick,
    contextualActionItems = navActions
)

@JvmName("createTopAppBarStateOf")
fun Context.createTopAppBarState(
    title: String? = null,
    actionServiceBarItem: IconItem? = null,
    onNavigationIconClick: (() -> Unit)? = null
): TopAppBarState = createTopAppBarState(this, title, actionServiceBarItem, onNavigationIconClick)

/** The same bar, under the name the older screens use. */
fun createTopAppBarStateLegacy(
    context: Context,
    title: String? = null,
    actionServiceBarItem: IconItem? = null,
    onNavigationIconClick: (() -> Unit)? = null
): TopAppBarState = createTopAppBarState(context, title, actionServiceBarItem, onNavigationIconClick)
