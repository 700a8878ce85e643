/*
 * Resolves a wrapped deep link by sending its query parameters to the unwrap data source and
 * reporting the resulting URL through the given callback. launchUnwrap starts unwrapUrl on the
 * main dispatcher in the activity's lifecycleScope. unwrapUrl builds the request and waits for the
 * data source. Each of its result branches ends in one onSuccess or onFailure call together with
 * an analytics event.
 */
package com.cynorix.mobile.android.deeplink.handlers

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.UnwrapDeepLinkDataSource
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.request.UnwrapDeepLinkAirlineRequest
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.response.UnwrappedDeepLink
import com.cynorix.mobile.android.deeplink.DeepLinkCallback
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.services.bean.ErrorResponse
import app.insights.CustomerInsights
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles wrapped deep links by unwrapping them through the data source.
 */
class WrappedDeepLinkHandler(
    private val dataSource: UnwrapDeepLinkDataSource
) {

    companion object

    fun launchUnwrap(
        activity: BaseActivity,
        uri: Uri,
        deepLinkCallBack: DeepLinkCallback,
        deepLinkType: DeepLinkType
    ) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            unwrapUrl(activity.resources, uri, deepLinkCallBack, deepLinkType)
        }
    }

    @VisibleForTesting
    suspend fun unwrapUrl(
        resources: Resources,
        uri: Uri,
        deepLinkCallBack: DeepLinkCallback,
        deepLinkType: DeepLinkType
    ) {
        var errorResponse: ErrorResponse? = null
        // Every parameter name is sent once with its first value, so ?a=1&a=2 yields
        // QueryItem("a", "1"). A URI with no query sends an empty list.
        val queryItemList = uri.queryParameterNames.map { name -> QueryItem(name, uri.getQueryParameter(name)) }
        // WRAPPED_DEEP_LINK_T selects the t identifier. Every other type falls back to the o
        // identifier.
        val domainIdentifier = when (deepLinkType) {
            DeepLinkType.WRAPPED_DEEP_LINK_T -> DomainIdentifier("wrapped_deeplink_t")
            else -> DomainIdentifier("wrapped_deeplink_o")
        }
        val unwrapDeepLinkAirlineRequest = UnwrapDeepLinkAirlineRequest(domainIdentifier, queryItemList)
        val result = dataSource.getUnwrappedUrl(unwrapDeepLinkAirlineRequest)
        when (result) {
            is SuccessResult2 -> {
                (result.data as UnwrappedDeepLink?)?.takeIf { it.url != null }?.let {
                    it.url?.let { url ->
                        if (url.contains("expired.html")) {
                            CustomerInsights.trackEvent(
                                1681,
                                "$uri $url"
                            )
                            deepLinkCallBack.onFailure(ErrorResponse(false))
                            // Because let is inline, this return leaves unwrapUrl itself, so
                            // neither the success path below nor the run fallback executes.
                            return
                        }
                    }
                    val deepLinkData = buildDeepLinkData(deepLinkType)
                    deepLinkData.unwrappedDeepLink = it.url
                    deepLinkCallBack.onSuccess(deepLinkData)
                    CustomerInsights.trackEvent(1680, it.url ?: "")
                } ?: run {
                    CustomerInsights.trackEvent(1681, uri.toString())
                    deepLinkCallBack.onFailure(ErrorResponse(false))
                }
            }

            is ErrorResult -> {
                CustomerInsights.trackEvent(1681, uri.toString())
                (result.error as NetworkError?)?.let {
                    if (it.isNetworkFailureError) {
                        // errorResponse stays null for other errors, and the line below then falls
                        // back to ErrorResponse(false).
                        errorResponse = ErrorResponse.createErrorResponse(it, resources)
                    }
                }
                deepLinkCallBack.onFailure(errorResponse ?: ErrorResponse(false))
            }
        }
    }

    /**
     * Used for successful unwraps. The result carries only the type, and unwrapUrl sets the URL on
     * it afterwards.
     */
    fun buildDeepLinkData(deepLinkType: DeepLinkType): DeepLinkData {
        return DeepLinkData.Builder()
            .setDeepLinkType(deepLinkType)
            .build()
    }
}
