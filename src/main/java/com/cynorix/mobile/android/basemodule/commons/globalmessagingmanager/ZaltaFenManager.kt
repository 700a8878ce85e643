/*
 * Fetches banner content for a named location from either Adobe Target or Adobe Optimize, choosing
 * between them by the "optimize_sdk" toggle, and turns each JSON offer into a TargetResponse. On
 * the Target path, flight or SkyMiles and user models are flattened through Gson into
 * TargetParameters and sent by fetchLocation. On the Optimize path, ZaltaFenParams maps are nested
 * under "__adobe" and "target" and passed to Optimize.updatePropositions. Every offer goes through
 * parseTargetResponse, which can replace the template type, before it is inflated into a
 * ComposeView, handed to a callback or wrapped into a BannerModel. refreshLocation sends the
 * request again and discards the answer.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ComposeView
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.Offer
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.optimize.Proposition
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenSkyMilesModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.ZaltaFenBannerModelWrapper
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerInflater
import com.google.gson.Gson
import app.zaltafen.ZaltaFenParams
import analytics.GlobalMessagingOmniture
import json.GsonProvider
import strings.StringIds

/**
 * Has no fields, so one instance can serve any number of calls; each call builds its own request
 * and callback objects.
 */
class ZaltaFenManager {

    /**
     * Fallback profile used by both request builders when the caller passes no user model: a guest
     * with no business accounts, saved passport, Amex card or stored payment methods.
     */
    fun buildDefaultUserParameters(): ZaltaFenUserRequestModel = ZaltaFenUserRequestModel.Builder()
        .withGuestUser(true)
        .withBusinessAccounts(false)
        .withPassportSaved(false)
        .withAmexCard(false)
        .withStoredPaymentMethods(false)
        .build()

    /**
     * Parses the offer JSON with the shared Gson, which yields null for null or empty input, and
     * then forces the template type into the approved list. A null approvedTypes keeps whatever
     * type arrived. The response object is changed in place and returned.
     */
    fun parseTargetResponse(resultString: String?, approvedTypes: List<BannerType>?): TargetResponse? {
        val gson = GsonProvider.getGson()
        val response = gson.fromJson(resultString, TargetResponse::class.java)
        // Fall back to a banner type that is allowed when the received one is not
        if (response != null) approvedTypes?.apply {
            if (!contains(response.templateType.bannerType)) {
                // Alert is chosen only when alert is approved and slim is not; every other case
                // falls to slim. Example: approved [ALERT] turns a disallowed type into alert,
                // [ALERT, SLIM] turns it into slim, and an empty list also gives slim.
                if (contains(BannerType.ALERT) && !contains(BannerType.SLIM)) {
                    response.templateType = TargetResponse.TemplateType.TYPE_ALERT_BANNER
                } else {
                    response.templateType = TargetResponse.TemplateType.TYPE_SLIM_BANNER
                }
            }
        }
        return response
    }

    /**
     * Fetches the location and renders each result into composeView. A null composeView still
     * sends the request but renders nothing. Unlike retrieveLocation, no travel-docs data is sent
     * on either path.
     */
    fun inflateLocation(
        context: Context,
        location: String,
        parameters: ZaltaFenFlightModel?,
        userParameters: ZaltaFenUserRequestModel?,
        environmentsManager: ToggleManager,
        approvedTypes: List<BannerType>?,
        composeView: ComposeView?,
        shouldApplyPadding: Boolean,
        onLinkTapped: (Link) -> Unit
    ) {
        // Toggle off takes the Target path; toggle on takes the Optimize path below.
        if (environmentsManager.isToggleOn("optimize_sdk").not()) {
            // The string resource supplies the "at_property" value that buildFlightRequest puts
            // first in the request map.
            val adobeConfigurationKey = context.getString(StringIds.mboxPropertyConfigKey)

            fetchLocation(location, buildFlightRequest(adobeConfigurationKey, parameters, userParameters), approvedTypes) {
                composeView?.let { view ->
                    ZaltaFenBannerInflater().inflate(
                        context = context,
                        composeView = view,
                        targetResponse = it,
                        environmentsManager = environmentsManager,
                        linkHandler = onLinkTapped,
                        shouldApplyPadding = shouldApplyPadding
                    )
                }
            }
        } else {
            val flightData: Map<String, String> = ZaltaFenParams.flightToMap(parameters)
            val userData: Map<String, Any> = ZaltaFenParams.userToMap(userParameters)
            // Kotlin map addition keeps the right-hand value on a duplicate key, so a user entry
            // overrides a flight entry with the same name. The nesting under "__adobe" and
            // "target" is the shape in which Optimize carries Target parameters.
            val data = mapOf("__adobe" to mapOf("target" to (flightData + userData)))

            Optimize.updatePropositions(
                listOf(DecisionScope(location)),
                null,
                data,
                object : AdobeCallbackWithError<Map<DecisionScope, Proposition>> {
                    override fun call(propositionsMap: Map<DecisionScope, Proposition>?) {
                        // Offers from all propositions are flattened, and each one is parsed and
                        // inflated in turn into the same view.
                        propositionsMap?.values?.let { propositions -> propositions
                            .flatMap { it.offers }
                            .forEach {
                                // A null offer content becomes an empty string, which Gson parses
                                // to null, so the inflater can be handed a null targetResponse.
                                val model = parseTargetResponse(it.content ?: "", approvedTypes)
                                composeView?.let { view ->
                                    ZaltaFenBannerInflater().inflate(
                                        context = context,
                                        composeView = view,
                                        targetResponse = model,
                                        environmentsManager = environmentsManager,
                                        linkHandler = onLinkTapped,
                                        shouldApplyPadding = shouldApplyPadding
                                    )
                                }
                            }
                        }
                    }
                    // A failed request is dropped: nothing is inflated and the caller is not told.
                    override fun fail(error: AdobeError?) { }
                }
            )
        }
    }

    /**
     * onReceived can run zero, one or several times. On the Target path it runs only for a parsed,
     * non-null response, and travelDocsParameters are not sent there. On the Optimize path it runs
     * once per parsable offer, and once with null if the request fails.
     */
    fun retrieveLocation(
        context: Context,
        location: String,
        parameters: ZaltaFenFlightModel?,
        userParameters: ZaltaFenUserRequestModel?,
        travelDocsParameters: ZaltaFenTravelDocsRequestModel? = null,
        approvedTypes: List<BannerType>? = null,
        onReceived: (TargetResponse?) -> Unit,
        environmentsManager: ToggleManager
    ) {
        if (environmentsManager.isToggleOn("optimize_sdk").not()) {
            val adobeConfigurationKey = context.getString(StringIds.mboxPropertyConfigKey)
            fetchLocation(location, buildFlightRequest(adobeConfigurationKey, parameters, userParameters), approvedTypes) {
                onReceived(it)
            }
        } else {
            val flightData: Map<String, String> = ZaltaFenParams.flightToMap(parameters)
            val userData: Map<String, Any> = ZaltaFenParams.userToMap(userParameters)
            // Travel-docs entries are added last, so they override flight or user entries that
            // share a key.
            val travelDocsData = ZaltaFenParams.travelDocsToMap(travelDocsParameters)
            val data = mapOf(
                "__adobe" to mapOf(
                    "target" to (flightData + userData + travelDocsData)
                )
            )

            Optimize.updatePropositions(
                listOf(DecisionScope(location)),
                null,
                data,
                object : AdobeCallbackWithError<Map<DecisionScope, Proposition>> {
                    override fun call(propositionsMap: Map<DecisionScope, Proposition>?) {
                        propositionsMap?.values?.let { propositions ->
                            propositions
                                .flatMap { it.offers }
                                .forEach { proposition: Offer ->
                                    parseTargetResponse(proposition.content ?: "", approvedTypes)?.let {
                                        onReceived(it)
                                    }
                                }
                        }
                    }
                    // Only the Optimize path reports failure; the caller sees it as a null
                    // response.
                    override fun fail(error: AdobeError?) {
                        onReceived(null)
                    }
                }
            )
        }
    }

    /**
     * Builds a BannerModel from the location's offer. When skyMilesParameters is non-null it is
     * used and the flight parameters are not sent. onBannerModelReceived runs only when
     * ZaltaFenBannerModelWrapper.createBannerModelIfValid returns a model.
     */
    fun retrieveBannerModel(
        context: Context,
        location: String,
        skyMilesParameters: ZaltaFenSkyMilesModel? = null,
        parameters: ZaltaFenFlightModel? = null,
        userParameters: ZaltaFenUserRequestModel?,
        environmentsManager: ToggleManager,
        approvedTypes: List<BannerType>? = null,
        onLinkTapped: (Link) -> Unit,
        onBannerModelReceived: (BannerModel, TargetResponse?) -> Unit
    ) {
        if (environmentsManager.isToggleOn("optimize_sdk").not()) {
            val request: TargetParameters
            if (skyMilesParameters != null) {
                val adobeConfigurationKey = context.getString(StringIds.mboxPropertyConfigKey)
                request = buildSkyMilesRequest(adobeConfigurationKey, skyMilesParameters, userParameters)
            } else {
                val adobeConfigurationKey = context.getString(StringIds.mboxPropertyConfigKey)
                request = buildFlightRequest(adobeConfigurationKey, parameters, userParameters)
            }
            fetchLocation(
                location = location,
                parameters = request,
                approvedTypes = approvedTypes
            ) { model ->
                model?.let {
                    // A new wrapper, with its own GlobalMessagingOmniture, is built for each
                    // response and gets the location name.
                    ZaltaFenBannerModelWrapper(
                        context,
                        GlobalMessagingOmniture(context),
                        environmentsManager,
                        location
                    )
                        .createBannerModelIfValid(it, onLinkTapped)?.let { bannerModel ->
                            onBannerModelReceived.invoke(bannerModel, model)
                        }
                }
            }
        } else {
            // The same choice as the Target path: SkyMiles data wins over flight data, and user
            // entries are added last so they override duplicates.
            val data: Map<String, Any> = if (skyMilesParameters != null) {
                ZaltaFenParams.skyMilesToMap(skyMilesParameters) +
                    ZaltaFenParams.userToMap(userParameters)
            } else {
                ZaltaFenParams.flightToMap(parameters) +
                    ZaltaFenParams.userToMap(userParameters)
            }

            Optimize.updatePropositions(
                listOf(DecisionScope(location)),
                null,
                mapOf("__adobe" to mapOf("target" to data)),
                object : AdobeCallbackWithError<Map<DecisionScope, Proposition>> {
                    override fun call(propositionsMap: Map<DecisionScope, Proposition>?) {
                        propositionsMap?.values?.let { propositions ->
                            propositions
                                .flatMap { it.offers }
                                .forEach { proposition: Offer ->
                                    parseTargetResponse(proposition.content ?: "", approvedTypes).let {
                                        ZaltaFenBannerModelWrapper(
                                            context,
                                            GlobalMessagingOmniture(context),
                                            environmentsManager,
                                            location
                                        ).createBannerModelIfValid(it, onLinkTapped)?.let { bannerModel ->
                                            onBannerModelReceived.invoke(bannerModel, it)
                                        }
                                    }
                                }
                        }
                    }
                    override fun fail(error: AdobeError?) {
                        // On failure the wrapper is asked with a null response, and any banner it
                        // returns is delivered with null as the TargetResponse.
                        ZaltaFenBannerModelWrapper(
                            context,
                            GlobalMessagingOmniture(context),
                            environmentsManager,
                            location
                        ).createBannerModelIfValid(null, onLinkTapped)?.let {
                            onBannerModelReceived.invoke(it, null)
                        }
                    }
                }
            )
        }
    }

    /**
     * Requests the location again through Target or Optimize, ignoring the result.
     */
    fun refreshLocation(name: String?, isOptimizeSdk: Boolean) {
        // The caller chooses the SDK here directly; no toggle is read.
        if (!isOptimizeSdk) {
            refreshTargetLocation(name)
        } else {
            refreshOptimizeLocation(name)
        }
    }

    @VisibleForTesting
    fun refreshOptimizeLocation(name: String?) {
        // No extra data and no callback, so the refreshed propositions are not returned to anyone.
        Optimize.updatePropositions(
            listOf(DecisionScope(name)),
            null,
            null,
            null
        )
    }

    @VisibleForTesting
    fun refreshTargetLocation(name: String?) {
        // Sends null parameters and an empty default content string, and the response goes to the
        // no-op ignoreResponse.
        Target.retrieveLocationContent(listOf(TargetRequest(name, null, "") { ignoreResponse(it) }), null)
    }

    /**
     * Callback that TargetRequest needs; it discards the content on purpose.
     */
    private fun ignoreResponse(content: String?) { }

    /**
     * Target-only fetch. onReceived runs only when content is non-null and parses to a non-null
     * response, so callers never hear about a failure or an empty answer.
     */
    private fun fetchLocation(
        location: String,
        parameters: TargetParameters,
        approvedTypes: List<BannerType>?,
        onReceived: (TargetResponse) -> Unit
    ) {
        Target.retrieveLocationContent(
            listOf(TargetRequest(location, parameters, "") { content: String? ->
                content?.let {
                    parseTargetResponse(it, approvedTypes)?.let { model ->
                        onReceived(model)
                    }
                }
            }),
            TargetParameters.Builder().build()
        )
    }

    /**
     * Builds Target parameters from a SkyMiles model. "at_property" is set first and the model's
     * fields are merged after it, so a model field with the same key would replace it. The user
     * model, or the guest default when it is null, becomes the profile parameters.
     */
    fun buildSkyMilesRequest(
        adobeConfigurationKey: String,
        parameters: ZaltaFenSkyMilesModel?,
        userParameters: ZaltaFenUserRequestModel?
    ): TargetParameters {
        val request: MutableMap<String, String> = mutableMapOf()
        request["at_property"] = adobeConfigurationKey
        parameters?.let {
            // Round trip through JSON turns the model's serialized fields into a key/value map; a
            // null model adds no keys beyond "at_property".
            val json = Gson().toJson(it)
            val gson = GsonProvider.getGson()
            val map = gson.fromJson(json, Map::class.java) as Map<String, String>
            request.putAll(map)
        }
        val user = userParameters ?: buildDefaultUserParameters()
        val json = Gson().toJson(user)
        val gson = GsonProvider.getGson()
        val userRequest = gson.fromJson(json, Map::class.java)

        return TargetParameters.Builder()
            .parameters(request)
            .profileParameters(userRequest as MutableMap<String, String>?)
            .build()
    }

    /**
     * Same steps as buildSkyMilesRequest, but the request fields come from the flight model;
     * inflateLocation, retrieveLocation and retrieveBannerModel all reach Target through this.
     */
    fun buildFlightRequest(
        adobeConfigurationKey: String,
        parameters: ZaltaFenFlightModel?,
        userParameters: ZaltaFenUserRequestModel?
    ): TargetParameters {
        val request: MutableMap<String, String> = mutableMapOf()
        request["at_property"] = adobeConfigurationKey
        parameters?.let {
            val json = Gson().toJson(it)
            val gson = GsonProvider.getGson()
            val map = gson.fromJson(json, Map::class.java) as Map<String, String>
            request.putAll(map)
        }
        // A null user model is replaced by buildDefaultUserParameters, so every Target request
        // carries a profile.
        val user = userParameters ?: buildDefaultUserParameters()
        val json = Gson().toJson(user)
        val gson = GsonProvider.getGson()
        val userRequest = gson.fromJson(json, Map::class.java)

        return TargetParameters.Builder()
            .parameters(request)
            .profileParameters(userRequest as MutableMap<String, String>?)
            .build()
    }
}
