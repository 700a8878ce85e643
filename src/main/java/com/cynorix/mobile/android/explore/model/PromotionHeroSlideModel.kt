/*
 * Holds one promotion hero slide: text, optional image and colors, an optional link, and a
 * nullable order passed to SlideBase.
 */
package com.cynorix.mobile.android.explore.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * linkUrl may be null, yet isDeepLink and openInApp have no defaults and must always be supplied.
 */
@Keep
@StabilityInferred(parameters = 0)
data class PromotionHeroSlideModel(
    val title: String,
    val body: String,
    val image: String?,
    val gradientEndColor: String?,
    val textColor: String?,
    val order: Int? = null,
    val linkUrl: String? = null,
    val isDeepLink: Boolean,
    val openInApp: Boolean
) : SlideBase(order)
