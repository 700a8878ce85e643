/*
 * Draws an IconItem from a URL or from a local vector or drawable resource, and provides a column
 * overlay with a translucent background for content placed over an image. PrimaryImage sends
 * models with a url to PrimaryRemoteImage and all others to PrimaryLocalImage. On the remote path,
 * imageRequest builds Coil's request from the model's flags, setting cache policies, placeholders
 * and a header, and reports the load outcome through the caller's callbacks.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * The content defaults to sample text, so the overlay can be shown with no arguments, as the
 * preview below does.
 */
@Composable
fun ImageOverlay(
    content: @Composable () -> Unit = {
        Text(
            text = "This is some text over an image overlay with a lower opacity background color that makes the text more readable."
        )
    }
) {
    // Fills all available space and paints the parsed hex colour behind the content, with children
    // stacked from the top-left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorParser.parseHex("#85000520")),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
fun PrimaryImage(
    model: IconItem? = null,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None,
    shouldUseLoadingPlaceholder: Boolean = true,
    onComplete: () -> Unit = { },
    onSuccess: () -> Unit = { },
    onError: () -> Unit = { }
) {
    // Without a model nothing is drawn.
    if (model == null) return
    // A url wins over any local image: a model with both a url and a drawableRes loads remotely,
    // and the drawableRes then serves only as placeholder and error image. The callbacks go only
    // to the remote path, so a local image never calls them.
    if (model.url != null) PrimaryRemoteImage(
        model,
        modifier,
        alignment,
        contentScale,
        shouldUseLoadingPlaceholder,
        onComplete,
        onSuccess,
        onError
    )
    else PrimaryLocalImage(
        model,
        modifier,
        alignment,
        contentScale
    )
}

@Composable
private fun PrimaryLocalImage(
    model: IconItem,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None
) {
    (model.imageVector?.let {
        // The vector is tried first. The drawable resource is used only when imageVector is null,
        // and when both are null no Image is emitted.
        rememberVectorPainter(image = it)
    } ?: model.drawableRes?.let {
        painterResource(id = it)
    })?.let { painter ->
        Image(
            painter = painter,
            contentDescription = model.contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale
        )
    }
}

@Composable
private fun PrimaryRemoteImage(
    model: IconItem,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None,
    shouldUseLoadingPlaceholder: Boolean,
    onComplete: () -> Unit,
    onImageLoadSuccess: () -> Unit,
    onImageLoadError: () -> Unit
) {
    // The url check is repeated here, so this composable draws nothing if it is called with a null
    // url.
    if (model.url != null) AsyncImage(
        model = imageRequest(
            model,
            shouldUseLoadingPlaceholder,
            onComplete,
            onImageLoadSuccess,
            onImageLoadError
        ),
        contentDescription = model.contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale
    )
}

@Composable
private fun ScaledView(
    text: String,
    content: @Composable() () -> Unit
) {
    // Items are spaced by the medium margin and centred vertically, so the content and its label
    // line up along their middles.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        Text(
            text = text,
            style = AirlineDimens.getFonts().body
        )
    }
}

@Composable
fun PrimaryImagePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = { ImageOverlay() }
    )
}

@Composable
private fun imageRequest(
    model: IconItem,
    shouldUseLoadingPlaceholder: Boolean,
    onComplete: () -> Unit,
    onSuccess: () -> Unit,
    onError: () -> Unit
): ImageRequest {
    // Completion is reported once the request is cancelled, fails or succeeds
    val listener = object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {
            super.onStart(request)
        }

        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            onComplete()
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            // The outcome callback runs before onComplete, so by the time completion arrives the
            // caller has already seen the success or error.
            onError()
            onComplete()
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            onSuccess()
            onComplete()
        }
    }

    // The same drawable resource doubles as the loading placeholder, and without a drawableRes the
    // placeholder is null.
    val placeholder = model.drawableRes?.let {
        AppCompatResources.getDrawable(LocalContext.current, it)
    }

    val builder = ImageRequest.Builder(LocalContext.current)
        .data(model.url)
        .crossfade(true)
        .placeholder(placeholder)
        .listener(listener)

    // This flag controls only the error drawable, while the placeholder above is set whatever its
    // value.
    if (shouldUseLoadingPlaceholder) {
        builder.error(model.drawableRes?.let {
            AppCompatResources.getDrawable(LocalContext.current, it)
        })
    }
    if (model.memoryCacheEnabled) {
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        // Keying on the url alone means two models with the same url share one memory cache entry,
        // even if their other settings differ.
        builder.memoryCacheKey(model.url)
    } else {
        builder.memoryCachePolicy(CachePolicy.DISABLED)
    }

    if (model.diskCacheEnabled) {
        builder.diskCachePolicy(CachePolicy.ENABLED)
        // The disk cache uses the same url key, and each disabled cache gets its policy set
        // explicitly rather than left at the default.
        builder.diskCacheKey(model.url)
    } else {
        builder.diskCachePolicy(CachePolicy.DISABLED)
    }

    if (model.networkCacheEnabled) {
        builder.networkCachePolicy(CachePolicy.ENABLED)
    } else {
        builder.networkCachePolicy(CachePolicy.DISABLED)
    }

    model.userAgent?.let {
        // HTTP header names are case-insensitive, so this lowercase name still sets the
        // User-Agent, and setHeader replaces any earlier value for it.
        builder.setHeader("user-agent", it)
    }

    return builder.build()
}
