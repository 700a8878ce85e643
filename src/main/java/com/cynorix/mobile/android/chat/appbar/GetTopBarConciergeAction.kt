/*
 * Builds the concierge action for a top app bar: the test tag, label and icon description are read
 * from string resources through the given Context, and each tap calls the supplied callback.
 */
package com.cynorix.mobile.android.chat.appbar

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.composables.icons.IconItem

internal fun getTopBarConciergeAction(context: Context, onConciergeClick: () -> Unit): TopAppBarAction {
    // The title string also serves as the icon's content description.
    return TopAppBarAction(
        "CONCIERGE",
        Modifier.testTag(context.getString(ChatStrings.tagContextualConcierge)),
        context.getString(ChatStrings.conciergeAppBarTitle),
        true,
        IconItem(drawableRes = ChatDrawables.conciergeIcon, contentDescription = context.getString(ChatStrings.conciergeAppBarTitle)),
        onClick = { onConciergeClick() })
}
