/*
 * Holds the content of one explore card: a required primary link, an optional secondary link,
 * optional image, badge and colors, and an order passed up to CardBase.
 */
package com.cynorix.mobile.android.explore.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * imageDrawable and backgroundColor are Android resource ids, while textColor is a string. The
 * primary link flags must always be given, but the secondary link's flags default to null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class ExploreNextBestActionCardModel(
    val title: String,
    val body: String?,
    val linkText: String,
    val linkUrl: String,
    @DrawableRes val imageDrawable: Int?,
    val textColor: String?,
    @ColorRes val backgroundColor: Int?,
    val badgeLabel: String? = null,
    val secondaryLinkText: String? = null,
    val secondaryLinkUrl: String? = null,
    val order: Int? = null,
    val isDeepLink: Boolean,
    val openInApp: Boolean,
    val isSecondaryDeepLink: Boolean? = null,
    val secondaryLinkOpenInApp: Boolean? = null
) : CardBase(order)
