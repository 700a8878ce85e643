package app.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import app.navigation2.NavigationTarget

/**
 * Describes a single row of the “More” screen.
 *
 * @param title Label rendered for the row headline.
 * @param icon Drawable resource displayed alongside the row title.
 * @param subTitle Optional supporting text shown under the title.
 * @param description Optional description text.
 * @param isVisibleInOfflineMode Marks rows that remain available in offline mode.
 * @param launcher Target launched when the row is selected.
 * @param testTag Test tag identifier of the row.
 * @constructor Creates a new [MoreItem] instance.
 */
@StabilityInferred(parameters = 0)
data class MoreItem(
    @param:StringRes val title: Int,
    @param:DrawableRes val icon: Int,
    @param:StringRes val subTitle: Int? = null,
    @param:StringRes val description: Int? = null,
    val isVisibleInOfflineMode: Boolean = false,
    val launcher: NavigationTarget,
    val testTag: Int,
)
