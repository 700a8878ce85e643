/*
 * Builds the top app bar action and icon models from string and drawable resources. Each factory
 * resolves its titles, content descriptions and test tags through the given Context, pairs them
 * with a vector or drawable icon, and attaches the caller's click lambda. The factories keep no
 * state and can be called in any order. The resulting TopAppBarAction values are told apart by
 * fixed id strings.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.topappbar

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import ColorResources.DrawableIds
import ColorResources.StringIds

class TopBarActionUtils {
  // A companion, so that Java reaches the factories as TopBarActionUtils.Companion.
  companion object {

    /**
     * Builds the icon from a Material vector, so it needs no drawable ID. Its content description
     * is read from the Context at call time, so it follows that Context's locale.
     */
    fun buildBackButton(context: Context) = IconItem(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = context.getString(StringIds.navigation_button_back)
    )

    /**
     * getTopBarCloseAction below reuses this as its image model, so changing the icon or
     * description here changes that action too.
     */
    fun buildCloseButton(context: Context) = IconItem(
        imageVector = Icons.Filled.Close,
        contentDescription = context.getString(StringIds.navigation_button_back)
    )

    /**
     * The title and the icon's content description come from the same string resource, but the
     * test tag comes from a separate one. UI tests can therefore find this action without
     * depending on the displayed text.
     */
    fun getTopBarFilterAction(context: Context, onFilterClick: () -> Unit) = TopAppBarAction(
        id = "FILTER",
        modifier = Modifier.testTag(context.getString(StringIds.test_tag_contextual_filter)),
        title = context.getString(StringIds.filter),
        imageModel = IconItem(
            drawableRes = DrawableIds.ic_filter,
            contentDescription = context.getString(StringIds.filter)
        ),
        onClick = onFilterClick
    )

    /**
     * Passes no modifier, so TopAppBarAction's default modifier applies. Its icon comes from
     * buildCloseButton.
     */
    fun getTopBarCloseAction(context: Context, onCloseClick: () -> Unit) = TopAppBarAction(
        id = "CLOSE",
        title = context.getString(StringIds.filter),
        imageModel = buildCloseButton(context),
        onClick = onCloseClick
    )

    /**
     * Callers pass the icon in as a drawable resource ID. Among these factories, only this action
     * sets shouldTruncate.
     */
    fun getTopBarNotificationsAction(
        context: Context,
        onNotificationsClick: () -> Unit,
        @DrawableRes notificationIcon: Int,
    ) = TopAppBarAction(
        id = "NOTIFICATIONS",
        modifier = Modifier.testTag(context.getString(StringIds.test_tag_contextual_notification)),
        title = context.getString(StringIds.text_notifications),
        shouldTruncate = true,
        imageModel = IconItem(
            drawableRes = notificationIcon,
            contentDescription = context.getString(StringIds.text_notifications)
        ),
        onClick = onNotificationsClick
    )

    /**
     * Like the back and close icons, it uses a Material vector rather than a drawable resource.
     */
    fun getTopBarRefreshAction(context: Context, onRefreshClick: () -> Unit) = TopAppBarAction(
        id = "REFRESH",
        modifier = Modifier.testTag(context.getString(StringIds.test_tag_contextual_refresh)),
        title = context.getString(StringIds.button_refresh),
        imageModel = IconItem(
            imageVector = Icons.Filled.Refresh,
            contentDescription = context.getString(StringIds.button_refresh)
        ),
        onClick = onRefreshClick
    )

    /**
     * Takes plain strings instead of a Context. It also reuses contentDescription as the test tag,
     * so tests find this action by its accessibility text.
     */
    fun getTopBarModifySearchAction(
        contentDescription: String,
        title: String,
        onModifySearchClick: () -> Unit,
        @DrawableRes modifySearchIcon: Int,
    ) = TopAppBarAction(
        id = "MODIFY",
        modifier = Modifier.testTag(contentDescription),
        title = title,
        imageModel = IconItem(
            drawableRes = modifySearchIcon,
            contentDescription = contentDescription
        ),
        onClick = onModifySearchClick
    )

    /**
     * Unlike the other ids, this id contains a space, so any code that matches on id must use this
     * exact string.
     */
    fun getTopBarRecentSearchesAction(context: Context, onRecentSearchClick: () -> Unit) =
        TopAppBarAction(
            id = "RECENT SEARCHES",
            modifier = Modifier.testTag(context.getString(StringIds.test_tag_contextual_recent_searches)),
            title = context.getString(StringIds.button_recent_searches),
            imageModel = IconItem(
                drawableRes = DrawableIds.ic_recent_searches,
                contentDescription = context.getString(StringIds.button_recent_searches)
            ),
            onClick = onRecentSearchClick
        )
}
}
