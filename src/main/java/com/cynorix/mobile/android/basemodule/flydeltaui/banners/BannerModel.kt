/*
 * Holds a banner's text, links, images, colours and callbacks. At construction it works out its
 * padding and a minimal flag from its type. A second constructor takes colours as hex strings. It
 * parses each non-null string into a Color and then hands everything to the primary constructor.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * The padding and minimal values are declared in the class body, so equals, hashCode, toString and
 * copy leave them out. A copy with a different type computes them again.
 */
data class BannerModel(
    val title: String,
    val body: String,
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val link: BannerLink? = null,
    val secondaryLink: BannerLink? = null,
    val image: IconItem? = null,
    val imageModifier:Modifier = Modifier,
    val overrideImageTint: Boolean = false,
    val imageColor: Color? = null,
    val headerImage: IconItem? = null,
    val type: BannerType = BannerType.SLIM,
    val backgroundColor: Color? = null,
    val borderColor: Color? = null,
    val foregroundColor: Color? = null,
    val lastUpdateDate: String? = null,
    val lastUpdateTime: String? = null,
    val buttonText: String? = null,
    val buttonType: ButtonType = ButtonType.PRIMARY,
    val buttonOnClick: (() -> Unit)? = null,
    val action: ((link: BannerLink) -> Unit)? = null,
    val topBarColor: Color? = null
) {

    // Minimal banner types use the smaller dimensions.
    val horizontalPadding: Dp = when (type) {
        // For example, MINIMAL_ALERT gets xSmallIconSize, while the default SLIM falls to the else
        // branch and gets smallIconSize.
        BannerType.MINIMAL, BannerType.MINIMAL_ALERT -> AirlineDimens.xSmallIconSize
        else -> AirlineDimens.smallIconSize
    }

    /**
     * Uses the same two-way split as horizontal padding: minimal types get xSmallMargin, and every
     * other type gets mediumPadding.
     */
    val verticalPadding: Dp = when (type) {
        BannerType.MINIMAL, BannerType.MINIMAL_ALERT -> AirlineDimens.xSmallMargin
        else -> AirlineDimens.mediumPadding
    }

    /**
     * True for exactly the two types that the padding branches treat as small. A new minimal type
     * has to be added to all three checks to stay consistent.
     */
    val minimal: Boolean = type == BannerType.MINIMAL || type == BannerType.MINIMAL_ALERT

    /**
     * Unlike the primary constructor, this one requires a non-null action. It has no imageColor or
     * buttonType parameters, so those keep their defaults of null and PRIMARY.
     */
    constructor(
        title: String,
        body: String,
        originAirportCode: String? = null,
        destinationAirportCode: String? = null,
        link: BannerLink? = null,
        secondaryLink: BannerLink? = null,
        image: IconItem? = null,
        imageModifier: Modifier = Modifier,
        overrideImageTint: Boolean = false,
        headerImage: IconItem? = null,
        type: BannerType = BannerType.SLIM,
        backgroundColorString: String? = null,
        borderColorString: String? = null,
        foregroundColorString: String? = null,
        lastUpdateDate: String? = null,
        lastUpdateTime: String? = null,
        buttonText: String? = null,
        buttonOnClick: (() -> Unit)? = null,
        action: (link: BannerLink) -> Unit,
        topBarColorString: String? = null
    ) : this(
        title = title,
        body = body,
        originAirportCode = originAirportCode,
        destinationAirportCode = destinationAirportCode,
        link = link,
        secondaryLink = secondaryLink,
        image = image,
        imageModifier = imageModifier,
        overrideImageTint = overrideImageTint,
        headerImage = headerImage,
        type = type,
        backgroundColor = backgroundColorString?.let { ColorParser.parseHex(it)  },
        borderColor = borderColorString?.let { ColorParser.parseHex(it)  },
        foregroundColor = foregroundColorString?.let { ColorParser.parseHex(it)  },
        lastUpdateDate = lastUpdateDate,
        lastUpdateTime = lastUpdateTime,
        buttonText = buttonText,
        buttonOnClick = buttonOnClick,
        action = action,
        topBarColor = topBarColorString?.let { ColorParser.parseHex(it)  }
    )

}
