/*
 * Defines reusable preview and sample content for PrimaryImage as composable lambdas held in one
 * object. Four samples render the same drawable in a 60 dp box, each with a different ContentScale
 * or clip. scalesSamples stacks those samples in a spaced Column, each under a text label.
 * cardSamples then puts the plain image and the scale stack into two primaryCard sections.
 */
package com.cynorix.mobile.library.compose.composables.elements

import elrerex.DrawableIds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Each property is a lambda created once, when the object is initialized, so every composition
 * that uses it gets the same instance.
 */
internal object ComposableSingletonsPrimaryImageKt {
    val preview1: @Composable () -> Unit = { PrimaryImagePreview1() }
    val preview2: @Composable () -> Unit = { PrimaryImagePreview2() }
    val planeOldImage: @Composable () -> Unit = { PrimaryImagePreview3() }
    val preview4: @Composable () -> Unit = { PrimaryImagePreview4() }

    /**
     * FillHeight keeps the aspect ratio and matches the image height to the 60 dp box, so the
     * width can fall short of the box or spill past it.
     */
    val fillHeightImage: @Composable () -> Unit = {
        PrimaryImage(
            image = IconItem(
                drawableRes = DrawableIds.ic_trending_up_24_png,
                contentDescription = ""
            ),
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.FillHeight
        )
    }
    /**
     * FillBounds scales width and height separately to fill the box exactly, so the drawable's
     * proportions can stretch.
     */
    val fillBoundsImage: @Composable () -> Unit = {
        PrimaryImage(
            image = IconItem(
                drawableRes = DrawableIds.ic_trending_up_24_png,
                contentDescription = ""
            ),
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * clip follows size in the chain, so the circle is cut from the 60 dp box.
     */
    val clippedCircleImage: @Composable () -> Unit = {
        PrimaryImage(
            image = IconItem(
                drawableRes = DrawableIds.ic_trending_up_24_png,
                contentDescription = ""
            ),
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * Each label is plain text and is not derived from its sample; the Fit label depends on
     * PrimaryImagePreview4, and this file does not set that preview's scale.
     */
    val scalesSamples: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            PublicScaledView(
                label = "ContentScale.Fit",
                content = preview4
            )
            PublicScaledView(
                label = "ContentScale.FillHeight",
                content = fillHeightImage
            )
            PublicScaledView(
                label = "ContentScale.FillBounds",
                content = fillBoundsImage
            )
            PublicScaledView(
                label = "ContentScale.FillBounds + Modifier to clip",
                content = clippedCircleImage
            )
        }
    }

    /**
     * Two cards render in order: the plain image first, then the labelled scale comparisons.
     */
    val cardSamples: @Composable () -> Unit = {
        primaryCard(
            header = CardHeaderModel("Plane Old Image"),
            content = planeOldImage
        )
        primaryCard(
            header = CardHeaderModel("Scales"),
            content = scalesSamples
        )
    }

}
