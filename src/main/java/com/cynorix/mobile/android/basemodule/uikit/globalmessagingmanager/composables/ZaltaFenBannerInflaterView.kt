/*
 * Shows a dismissible marketing banner for one placement location, getting its content either from
 * ZaltaFenManager or from Adobe Optimize decision scopes, depending on a toggle. Both paths store
 * the parsed TargetResponse in remembered Compose state, and writing that state makes the next
 * composition hand the response to ZaltaFenBannerViewContainer. The container builds a BannerModel
 * through ZaltaFenBannerModelWrapper and draws it with an optional close button. The second
 * ZaltaFenBannerView overload draws a BannerModel it is given directly. In both, a dismissal is
 * tracked through GlobalMessagingOmniture, reported through ZaltaFenManager.refreshLocation, and
 * hides the banner through a remembered visibility flag handled by two small extension functions.
 */
package com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.optimize.Proposition
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.ZaltaFenBannerModelWrapper
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

import app.zaltafen.ZaltaFenParams
import analytics.GlobalMessagingOmniture

/**
 * Fetches and shows the banner for one location. Nothing is drawn until a non-null TargetResponse
 * has been stored, so a null result leaves the slot empty; approvedTypes is passed to the parser
 * in both branches to limit which banner types are accepted.
 */
@Composable
fun ZaltaFenBannerView (
    context: Context,
    location: String,
    parameters: ZaltaFenFlightModel?,
    userParameters: ZaltaFenUserRequestModel?,
    environmentsManager: ToggleManager,
    approvedTypes: List<BannerType>? = null,
    onLinkTapped: (Link) -> Unit
) {
    // The "optimize_sdk" toggle picks the content source. When it is off,
    // ZaltaFenManager.fetchLocation is used. When it is on, Adobe Optimize decision scopes
    // are used.
    val isOptimizeSdkOn = environmentsManager.isToggleOn("optimize_sdk")

    if (!isOptimizeSdkOn) {
        // remember keeps the response across recompositions. Writing it from the completion
        // triggers the recomposition that draws the banner; the fetch runs again only when the
        // location or parameters change, not on that recomposition.
        val targetResponseState = remember { mutableStateOf<TargetResponse?>(null) }

        LaunchedEffect(location, parameters, userParameters) {
            // A new manager is created for each launch of the effect; the only result this code
            // uses is the one delivered through onReceived.
            val zaltaFenManager = ZaltaFenManager()
            zaltaFenManager.retrieveLocation(
                context = context,
                location = location,
                parameters = parameters,
                userParameters = userParameters,
                approvedTypes = approvedTypes,
                onReceived = { response: TargetResponse? ->
                    targetResponseState.value = response
                },
                environmentsManager = environmentsManager
            )
        }
        targetResponseState.value?.let {
            ZaltaFenBannerViewContainer(it, environmentsManager, onLinkTapped)
        }
    } else {
        // Written from the Optimize callback like the branch above, so the banner renders here in
        // composition; the request runs again only when the location or parameters change.
        val targetResponseState = remember { mutableStateOf<TargetResponse?>(null) }

        LaunchedEffect(location, parameters, userParameters) {
            // Map addition keeps right-hand entries on duplicate keys, so if both flight and user
            // maps hold the same key, the user value is the one sent.
            val targetParams = ZaltaFenParams.flightToMap(parameters) + ZaltaFenParams.userToMap(userParameters)
            // One scope is built from the location string, so the result map normally holds at
            // most that scope's proposition.
            val targetRequest = DecisionScope(location)
            // Target parameters are sent nested under the "__adobe" -> "target" keys
            Optimize.updatePropositions(
                listOf(targetRequest),
                null,
                mapOf("__adobe" to mapOf("target" to targetParams)),
                object : AdobeCallbackWithError<Map<DecisionScope, Proposition>> {
                    override fun fail(adobeError: AdobeError?) {
                    }
                    override fun call(t: Map<DecisionScope, Proposition>?) {
                        // A null result map changes nothing, so any earlier banner stays on
                        // screen.
                        t?.let {
                            // Each proposition may hold several offers. All offers from all scopes are
                            // flattened into one list and handled in order, so the last one that
                            // parses is shown.
                            val optionsList = it.values.flatMap { options ->
                                options.offers
                            }
                            optionsList.forEach { option ->
                                val zaltaFenManager = ZaltaFenManager()
                                // Missing offer content is passed as an empty string; offers the
                                // parser rejects return null and are skipped. For example, with
                                // offers A (parses), B (rejected) and C (parses), the state ends
                                // as C.
                                val parsedTargetResponse = zaltaFenManager.parseTargetResponse(resultString = option.content ?: "", approvedTypes = approvedTypes)
                                parsedTargetResponse?.let { targetResponse ->
                                    targetResponseState.value = targetResponse
                                }
                            }
                        }
                    }
                }
            )
        }
        targetResponseState.value?.let {
            ZaltaFenBannerViewContainer(it, environmentsManager, onLinkTapped)
        }
    }

}

/**
 * Draws a BannerModel that is already built. The close button appears only when targetResponse has
 * a dismissal, and the toggle value is only passed on to refreshLocation.
 */
@Composable
fun ZaltaFenBannerView(bannerModel: BannerModel?, targetResponse: TargetResponse?, isOptimizeSdkToggleOn: Boolean) {
    val context = LocalContext.current
    // A new tracker is created on each composition of this function; it is only used inside the
    // close button's click handler.
    val zaltaFenOmniture = GlobalMessagingOmniture(context)
    // Remembered, so after a dismissal the banner stays hidden while this call stays in
    // composition.
    val isVisible = remember { mutableStateOf(true) }

    if (isVisible.isVisible()) {
        Box(contentAlignment = Alignment.TopEnd) {
            bannerModel?.let {
                BannerView(bannerModel)
            }

            // This call sits in the composable body rather than in an effect, so it runs again
            // each time this Box recomposes.
            targetResponse?.frequencyCode?.let {
                ZaltaFenManager().refreshLocation(it, isOptimizeSdkToggleOn)
            }

            // Tapping close tracks the dismissal, refreshes the location named by the dismissal,
            // and flips the flag. The button exists only while the flag is true, so the flip
            // always hides the banner.
            targetResponse?.let { response ->
                response.dismissal?.let { dismissal ->
                    IconButton(
                        onClick = {
                            zaltaFenOmniture.trackDismissal(dismissal.name, dismissal.additionalParameters)
                            ZaltaFenManager().refreshLocation(dismissal.name, isOptimizeSdkToggleOn)
                            isVisible.setVisible(!isVisible.isVisible())
                        },
                        content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
                    )
                }
            }
        }
    }
}

/**
 * Builds and shows the banner for a fetched response. Padding is mediumPadding only when
 * shouldApplyPadding is true, and noMargin by default; when the wrapper returns no model, nothing
 * is drawn.
 */
@Composable
internal fun ZaltaFenBannerViewContainer(
    response: TargetResponse?,
    environmentsManager: ToggleManager,
    linkHandler: (Link) -> Unit,
    shouldApplyPadding: Boolean = false
) {
    val context = LocalContext.current
    val zaltaFenOmniture = GlobalMessagingOmniture(context)
    val isVisible = remember { mutableStateOf(true) }

    response?.let { targetResponse ->
        val bannerModelWrapper = ZaltaFenBannerModelWrapper(context = context, omniture = zaltaFenOmniture, environmentsManager = environmentsManager)
        val bannerModel = bannerModelWrapper.createBannerModelIfValid(targetResponse, linkHandler)
        val bannerModelState = remember { mutableStateOf(bannerModel) }

        bannerModelState.value?.let { bannerModel ->
            if(isVisible.isVisible()) {
                AirlineTheme {
                    Row(modifier = Modifier.padding(if (shouldApplyPadding) AirlineDimens.mediumPadding else AirlineDimens.noMargin), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Box(contentAlignment = Alignment.TopEnd) {
                                BannerView(bannerModel = bannerModel)

                                targetResponse.frequencyCode?.let {
                                    // The toggle is read again here rather than passed in, so
                                    // refreshLocation always gets its current value. Like the
                                    // matching call in the overload above, this runs in
                                    // composition.
                                    ZaltaFenManager().refreshLocation(it, environmentsManager.isToggleOn("optimize_sdk"))
                                }

                                targetResponse.dismissal?.let { dismissal ->
                                    IconButton(
                                        onClick = {
                                            zaltaFenOmniture.trackDismissal(dismissal.name, dismissal.additionalParameters)
                                            ZaltaFenManager().refreshLocation(dismissal.name, environmentsManager.isToggleOn("optimize_sdk"))
                                            isVisible.setVisible(!isVisible.isVisible())
                                        },
                                        content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }


/**
 * Reads the remembered flag; the two extensions keep visibility reads and writes named alike in
 * both banner functions.
 */
private fun MutableState<Boolean>.isVisible(): Boolean {
    return value
}
/**
 * Writing the state makes Compose recompose readers, which is how a tap on close removes the
 * banner.
 */
private fun MutableState<Boolean>.setVisible(isVisible: Boolean) {
    value = isVisible
}
