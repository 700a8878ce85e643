/*
 * Holds the content of one card: title, text, images, colours, a badge, and a primary and
 * secondary link, each with its own deep-link and open-in-app flags.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ChoiceBenefitDiscoverMoreCardModel(
    val title: String,
    val body: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null,
    @DrawableRes val imageDrawable: Int? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val badgeLabel: String? = null,
    val secondaryLinkText: String? = null,
    val secondaryLinkUrl: String? = null,
    val position: Int = 0,
    val isDeepLink: Boolean,
    val openInApp: Boolean,
    val isSecondaryDeepLink: Boolean? = null,
    val secondaryLinkOpenInApp: Boolean? = null,
    val imageUrl: String? = null,
    val tracking: String? = null,
)
