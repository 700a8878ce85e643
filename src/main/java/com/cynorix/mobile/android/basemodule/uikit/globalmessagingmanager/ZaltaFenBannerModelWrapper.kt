/*
 * Turns a global messaging TargetResponse into a BannerModel and handles taps on its links.
 * createBannerModelIfValid uses hasContent to reject null or empty responses. createBannerModel
 * then logs a tracking state and copies the text, links, icon and parsed colours into the model.
 * It also builds a tap action, which picks the secondary or primary Link by comparing the tapped
 * URL. openLink logs the click and then does one of three things: it reopens this app with a deep
 * link, passes the link to the caller's in-app callback, or opens it outside the app through
 * LinkOpener.
 */
package com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager

import analytics.GlobalMessagingOmniture
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import ff.ColorParser

/**
 * location defaults to an empty string and is passed on deep-link intents as the
 * global_messaging_location extra.
 */
class ZaltaFenBannerModelWrapper(
    private val context: Context,
    private val omniture: GlobalMessagingOmniture,
    private val environmentsManager: ToggleManager,
    val location: String = "",
) {

    private fun openLink(
        link: Link,
        inAppUrlCallback: (Link) -> Unit,
        channel: String,
        trackingParams: Map<String, String>?,
        location: String
    ) {
        omniture.trackLink(link.getTrackingValue(), channel, trackingParams)
        // A deep link reuses this app's own launch intent, changed to ACTION_VIEW with the link
        // URL as its data, so the app handles the link itself; if the package has no launch
        // intent, the URL is opened outside the app instead.
        if (link.isDeeplink == true) {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(link.url)
                intent.putExtra(
                    "splash_screen_deeplink_visibility",
                    true
                )
                intent.putExtra("global_messaging_location", location)
                context.startActivity(intent)
            } else {
                LinkOpener.openUrl(context, link.url)
            }
        } else {
            // A link that is not a deep link opens in the app only when opensInApp is exactly
            // true; a null or false value opens it outside the app.
            if (link.opensInApp == true) {
                inAppUrlCallback(link)
            } else {
                LinkOpener.openUrl(context, link.url)
            }
        }
    }

    private fun createBannerModel(
        targetResponse: TargetResponse, inAppUrlCallback: (Link) -> Unit
    ): BannerModel {
        // channel stays empty when tracking or its channel is null; the action lambda below
        // captures it, so every click reuses the value read here.
        var channel = ""
        targetResponse.tracking?.let {
            it.channel.also { channel = it ?: "" }
            // trackState fires each time a model is built here, not when a link is clicked.
            omniture.trackState(it.name, channel, it.additionalParameters, it.name)
        }
        return BannerModel(
            title = targetResponse.header ?: "",
            body = targetResponse.body ?: "",
            link = targetResponse.link?.let {
                BannerLink(it.text, it.url)
            },
            secondaryLink = targetResponse.secondaryLink?.let {
                BannerLink(it.text, it.url)
            },
            image = targetResponse.mobileIcon?.let {
                // image and headerImage both get this same URL, made by plain string concatenation
                // of the CDN base and the Android icon path.
                IconItem(
                    url = environmentsManager.cdnUrl + it.android, contentDescription = ""
                )
            },
            overrideImageTint = false,
            headerImage = targetResponse.mobileIcon?.let {
                IconItem(
                    url = environmentsManager.cdnUrl + it.android, contentDescription = ""
                )
            },
            type = targetResponse.templateType.getBannerType(),
            backgroundColor = targetResponse.backgroundColor?.let { ColorParser.parseHex(it) },
            borderColor = targetResponse.borderColor?.let { ColorParser.parseHex(it) },
            foregroundColor = targetResponse.foregroundColor?.let { ColorParser.parseHex(it) },
            action = {
                if (it.urlString == targetResponse.secondaryLink?.url) {
                    // A tap whose URL matches the secondary link opens the secondary link; any
                    // other tap opens the primary link, including when there is no secondary link.
                    // If both links share a URL, the secondary link wins.
                    targetResponse.secondaryLink?.let { secondaryLink ->
                        openLink(
                            secondaryLink,
                            inAppUrlCallback,
                            channel,
                            secondaryLink.tracking?.additionalParameters,
                            location
                        )
                    }
                } else {
                    targetResponse.link?.let { link ->
                        openLink(link, inAppUrlCallback, channel, link.tracking?.additionalParameters, location)
                    }
                }
            }
        )
    }

    fun createBannerModelIfValid(
        targetResponse: TargetResponse?, inAppUrlCallback: (Link) -> Unit
    ): BannerModel? {
        // Returns null rather than a model without content, so callers can leave the banner out.
        return if (targetResponse == null || !hasContent(targetResponse)) {
            null
        } else {
            createBannerModel(targetResponse, inAppUrlCallback)
        }
    }

    fun hasContent(targetResponse: TargetResponse): Boolean {
        // A response passes only with a template type and at least one of body, header, primary
        // link or secondary link; for example, a template type plus only a header passes.
        if (targetResponse.templateType == null) return false
        if (targetResponse.body.isNullOrEmpty() && targetResponse.header.isNullOrEmpty() && targetResponse.link == null && targetResponse.secondaryLink == null) return false
        return true
    }
}
