/*
 * Drives a product-comparison modal: it requests brand and product content, turns the answer into
 * a brand list and hands that list, with the preselected index, to the modal view inside a
 * GPMViewModel. A content request starts either from the catalog, whose fare brand ids are packed
 * into a JSON brand-product mapping, or from variables carried by compareExperiencesResource. Both
 * paths go through getBrandsResponse, which makes the HTTP call on the IO dispatcher, handles
 * brownout, retry backoff and 202 polling, and turns every outcome into a SuccessResult or
 * ErrorResult. The view is driven only through its loading, error, compare and GPM callbacks.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insights.CustomerInsights
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.flightbooking.catalog.model.CatalogResponseModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ProductExperienceGQLQuery
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository
import com.cynorix.mobile.android.core.domain.booking.request.BrandProductAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest
import com.cynorix.mobile.android.core.domain.booking.request.Variables
import com.cynorix.mobile.android.core.domain.booking.response.BrandsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel
import galsalio.GalsaLioView
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import typeinfo.TypeReference

/**
 * Holds the view to report to, the optional resource used by the public content call, and the
 * brand index that every GPMViewModel it builds starts on.
 */
@StabilityInferred(parameters = 0)
class ProductExperienceViewModel(
    private val genericProductModalView: GalsaLioView,
    private val compareExperiencesResource: CompareExperiencesResource?,
    private val selectedIndex: Int,
) : ViewModel() {

    /**
     * Assigned only after a content call returns a non-empty brand list; reading it earlier throws
     * UninitializedPropertyAccessException, so loadCompareExperienceFromShop must run after
     * showGPM has been reached.
     */
    private lateinit var gpmViewModel: GPMViewModel

    /**
     * Loads the catalog first, then starts the private content call with a mapping built from the
     * catalog's fare brand ids; any catalog error or empty result ends in showError instead.
     */
    fun fetchCatalogAndProductExperience() {
        viewModelScope.launch {
            val result = CatalogRepository().getCatalogResponse()
            if (result is ErrorResult) {
                // The equals check below is false when value or its errorCode is null, so only an
                // explicit "429" code is tracked.
                val value = result.error as ErrorDetail?
                if (value?.errorCode.equals("429", ignoreCase = true)) {
                    // Sends the error message, or an empty string when it is missing, with the
                    // event; showError still follows for every error.
                    CustomerInsights.trackEvent(
                        4,
                        value?.errorMessage?.let { errorMsg ->
                            errorMsg
                        } ?: ""
                    )
                }
                genericProductModalView.showError()
            } else if (result is SuccessResult) {
                // A null catalog model falls through to the elvis branch below and shows an error.
                val catalogResponseModel = result.data as CatalogResponseModel?
                catalogResponseModel?.let { response ->
                    val brandIds = response.fareBrandsByMiles?.let {
                        // Yields null, not an empty list, when fareBrandsByMiles is null, which
                        // later becomes an empty mapping string.
                        CatalogResultMapping().getCatalogMiles(it).map { fare -> fare.brandId }
                    }
                    // Joins the ids into JSON using the companion constants; ids ["A", "B"] give
                    // {"brandAndProducts":[{"products":[],"brand":{"id":"A"}},{"products":[],"brand":{"id":"B"}}]},
                    // and an empty id list gives one entry with an empty id.
                    val brandProductMapping =
                        brandIds?.joinToString(
                            separator = BRAND_PRODUCT_MAPPING_SEPARATOR,
                            prefix = BRAND_PRODUCT_MAPPING_PREFIX,
                            postfix = BRAND_PRODUCT_MAPPING_POSTFIX
                        ) { item ->
                            item.removeSurrounding(prefix = "[", suffix = ",")
                        }
                    makeProductExperienceContentCall(brandProductMapping?.let { brandProductMapping } ?: "")
                } ?: genericProductModalView.showError()
            }
        }
    }

    /**
     * Runs the whole request on Dispatchers.IO, so callers may suspend on it from the main-bound
     * viewModelScope; it never throws except for cancellation, returning ErrorResult for every
     * failure.
     */
    suspend fun getBrandsResponse(brandsRequest: BrandsRequest): ApiResult<BrandsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest: AirlineRequest = BrandProductAirlineRequest(brandsRequest)
            // The logger is looked up by the request's domain and may be null, so every log call
            // below is guarded.
            val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            airlineLogger?.let { logger ->
                logger.log(
                    message = "DorleFen initialized with domain: " + logger.domain,
                    logLevel = LogLevel.InfoLevel()
                )
            }
            airlineRequest.cachePolicy
            // A brownout short-circuits before any client is created, returning the fixed 503 body
            // parsed into an ErrorDetail.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.let { logger ->
                    logger.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                }
                val response = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(parseErrorDetail(response)) as ErrorResult<ErrorDetail>
            }
            var airlineLog = airlineLogger
            // createHttpClient needs a logger, so a fresh one stands in when the domain has none;
            // the nullable airlineLogger is still what the request helpers below receive.
            if (airlineLog == null) {
                airlineLog = AirlineLogger()
            }
            val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLog)
            // The same key indexes dorleFen.failures for the backoff check, the reset on success
            // and the failure count in the catch block.
            val key = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            try {
                if (airlineRequest.enableBackoff) {
                    val failureState: BackoffState? = dorleFen.failures[key]
                    // A recorded failure still inside its retry window aborts the call by throwing
                    // BackoffException, which the catch block maps to an error without counting
                    // another failure.
                    if (failureState != null && dorleFen.isInRetryBackoff(failureState)) {
                        airlineLogger?.let { logger ->
                            logger.log(
                                message = dorleFen.buildCacheKey(
                                    airlineLogger,
                                    airlineRequest
                                ) + " will be backed off.",
                                logLevel = LogLevel.InfoLevel()
                            )
                        }
                        throw BackoffException()
                    }
                }
                val httpResponse: HttpResponse =
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            dorleFen.createHttpResponseForFormUrlEncoded(
                                httpClient,
                                airlineRequest,
                                airlineLogger
                            )
                        }
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            dorleFen.createHttpResponseForUpload(
                                httpClient,
                                airlineRequest as UploadAirlineRequest
                            )
                        }
                        else -> {
                            var response = dorleFen.createHttpResponse(
                                httpClient,
                                airlineRequest,
                                airlineLogger
                            )
                            val callbackResponseHandler: CallbackResponseHandler? =
                                airlineRequest.callbackResponseHandler
                            callbackResponseHandler?.let {
                                // Keep handling the response while the server answers 202 Accepted
                                while (response.status.value == 202) {
                                    response =
                                        it.handleResponse(
                                            httpClient,
                                            response,
                                            airlineRequest,
                                            airlineLogger
                                        )
                                }
                            }
                            response
                        }
                    }
                // Builds type info for String from an anonymous TypeReference subclass, so the
                // body is read as raw text and parsed by Gson below.
                val bodyType = TypeInfos.createTypeInfo(
                    reifiedType = ((object : TypeReference<String>() {}).javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first(),
                    kClass = String::class,
                    kType = typeOf<String>()
                )
                // A null body fails this non-null cast, and that failure is handled by the catch
                // block like any other exception.
                val json = httpResponse.call.bodyNullable(bodyType) as String
                val airlineResponse = AirlineResponse(httpResponse.status, json)
                if (airlineRequest.enableBackoff) {
                    // Reading a body counts as success here, so the backoff history for this key
                    // is cleared before parsing.
                    dorleFen.failures.remove(key)
                }
                val responseObject: BrandsResponse? = airlineResponse.body?.let { body ->
                    if (BrandsResponse::class == ResponseBody::class) {
                        body.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as BrandsResponse
                    } else {
                        try {
                            // A body that does not parse as BrandsResponse is logged and becomes
                            // null data inside a SuccessResult, not an ErrorResult.
                            GsonFactory.createGson().fromJson(
                                body,
                                BrandsResponse::class.java
                            )
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    }
                }
                return@withContext SuccessResult(responseObject) as SuccessResult<BrandsResponse>
            } catch (th: Throwable) {
                // Cancellation is rethrown first so that it is neither counted toward backoff nor
                // turned into an error result.
                if (th is CancellationException) throw th
                if (airlineRequest.enableBackoff && th !is BackoffException) {
                    val failureState2: BackoffState? = dorleFen.failures[key]
                    // Counts consecutive failures per key: no entry gives 0, so the first failure
                    // stores BackoffState(1, now), the next stores 2, and so on until a successful
                    // read removes the entry.
                    val failCount: Int = if (failureState2 == null) 0 else failureState2.failureCount
                    val updatedFailureState = BackoffState(failCount + 1, Instant.now())
                    dorleFen.failures[key] = updatedFailureState
                    airlineLogger?.let { logger ->
                        logger.log(
                            message = dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            ) + "  is being monitored for backoff. It has failed " + updatedFailureState.failureCount + " times.",
                            logLevel = LogLevel.InfoLevel()
                        )
                    }
                }
                airlineLogger?.let { logger ->
                    logger.log(
                        message = "There was an exception receiving DorleFen response. Throwing an error: $th",
                        logLevel = LogLevel.ErrorLevel()
                    )
                }
                // A backoff returns status TooEarly, but the parsed ErrorDetail comes from the
                // body, so callers still see errorCode "503".
                if (th is BackoffException) {
                    val failureState3: BackoffState? = dorleFen.failures[key]
                    val failCount2: Int = failureState3?.failureCount ?: 0
                    airlineLogger?.let { logger ->
                        logger.logException(BackoffException("URL: " + dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        ) + ", FailureCount: " + failCount2))
                    }
                    val response2 = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    return@withContext ErrorResult(parseErrorDetail(response2)) as ErrorResult<ErrorDetail>
                } else if (th is AirlineException) {
                    // Rebuilds a response from the exception's status, body and headers so the
                    // server's own error body becomes the ErrorDetail.
                    val response3 = AirlineResponse(
                        th.httpErrorCode,
                        errorBody = th.httpErrorBody,
                        headers = th.responseHeaders
                    )
                    return@withContext ErrorResult(parseErrorDetail(response3)) as ErrorResult<ErrorDetail>
                } else {
                    // Any other exception yields an ErrorResult with null detail; callers here
                    // only test the result type.
                    return@withContext ErrorResult(null) as ErrorResult<ErrorDetail>
                }
            } finally {
                airlineLogger?.let { logger ->
                    logger.log(
                        message = "About to call client.close() and return the response",
                        logLevel = LogLevel.InfoLevel()
                    )
                }
                // Runs on every path after the client was created, including success, errors and
                // cancellation.
                httpClient.close()
            }
        }
    }

    /**
     * Collects the ids of the brands last shown in the GPM, in list order, and opens the
     * comparison with them; map is used only for its side effect.
     */
    fun loadCompareExperienceFromShop() {
        val brandIds = arrayListOf<String>()
        gpmViewModel.brands.map {
            brandIds.add(it.id)
        }
        genericProductModalView.showCompareExperience(brandIds)
    }

    /**
     * Builds the request from compareExperiencesResource; a null resource or missing field becomes
     * an empty string, so the call is still made and an empty reply ends in showError.
     */
    fun makeProductExperienceContentCall() {
        viewModelScope.launch {
            genericProductModalView.showLoadingIndicator()
            val brandProductVariables = compareExperiencesResource?.productExperience?.variables
            val variables =
                Variables(
                    brandProductVariables?.appId ?: "",
                    brandProductVariables?.brandProductMapping ?: "",
                    brandProductVariables?.channelId ?: "",
                    brandProductVariables?.pageId ?: ""
                )
            val request =
                BrandsRequest(
                    variables,
                    compareExperiencesResource?.productExperience?.query?.trim() ?: ""
                )
            val response = getBrandsResponse(request)
            // The loading indicator is hidden on both result paths before any other view callback.
            if (response is ErrorResult) {
                genericProductModalView.hideLoadingIndicator()
                genericProductModalView.showError()
            } else if (response is SuccessResult) {
                genericProductModalView.hideLoadingIndicator()
                val brandsResponse = response.data as BrandsResponse?
                brandsResponse?.let { brandsModel ->
                    if (ProductExperienceMapping.getBrandsList(brandsModel).isNotEmpty()) {
                        // A new GPMViewModel is created on each successful load, so
                        // loadCompareExperienceFromShop always reads the latest brand list.
                        gpmViewModel = GPMViewModel()
                        gpmViewModel.brands = ProductExperienceMapping.getBrandsList(brandsModel)
                        gpmViewModel.brandIndex = selectedIndex
                        genericProductModalView.showGPM(gpmViewModel)
                    } else {
                        genericProductModalView.showError()
                    }
                } ?: genericProductModalView.showError()
            }
        }
    }

    /**
     * Same flow as the public overload, but with the companion's fixed app, channel and page ids
     * and a query generated by ProductExperienceGQLQuery instead of values from the resource.
     */
    private fun makeProductExperienceContentCall(
        brandProductMapping: String
    ) {
        viewModelScope.launch {
            genericProductModalView.showLoadingIndicator()
            val variables =
                Variables(
                    APP_ID, brandProductMapping, CHANNEL_ID,
                    PAGE_ID
                )
            val request =
                BrandsRequest(variables, ProductExperienceGQLQuery().createGQLQuery().trim())
            val response = getBrandsResponse(request)
            if (response is ErrorResult) {
                genericProductModalView.hideLoadingIndicator()
                genericProductModalView.showError()
            } else if (response is SuccessResult) {
                genericProductModalView.hideLoadingIndicator()
                // getBrandsList gives an empty list for a body that did not parse.
                val brands = ProductExperienceMapping.getBrandsList(response.data as BrandsResponse?)
                // An empty brand list, including one from null data, shows an error rather than an
                // empty modal.
                if (brands.isNotEmpty()) {
                    gpmViewModel = GPMViewModel()
                    gpmViewModel.brands = brands
                    gpmViewModel.brandIndex = selectedIndex
                    genericProductModalView.showGPM(gpmViewModel)
                } else {
                    genericProductModalView.showError()
                }
            }
        }
    }

    /**
     * Returns null when there is no error body or when the body is not valid ErrorDetail JSON; a
     * parse failure is logged under the response tag.
     */
    private fun parseErrorDetail(response: AirlineResponse): ErrorDetail? {
        return response.errorBody?.let { json ->
            try {
                val gson = GsonFactory.createGson()
                gson.fromJson(json, ErrorDetail::class.java)
            } catch (e: Exception) {
                Log.e(
                    response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        }
    }

    companion object {
        private const val APP_ID = "MOB"
        private const val CHANNEL_ID = "mobile_new_way"
        private const val PAGE_ID = "PRODUCT-MODAL"
        /**
         * Prefix, separator and postfix together wrap each brand id in a
         * {"products":[],"brand":{"id":...}} entry inside a brandAndProducts array; the ids
         * themselves are inserted without JSON escaping.
         */
        private const val BRAND_PRODUCT_MAPPING_PREFIX = "{\"brandAndProducts\":[{\"products\":[]," +
                "\"brand\":{\"id\":\""
        private const val BRAND_PRODUCT_MAPPING_POSTFIX = "\"}}]}"
        private const val BRAND_PRODUCT_MAPPING_SEPARATOR = "\"}},{\"products\":[],\"brand\":{\"id\":\""
    }
}
