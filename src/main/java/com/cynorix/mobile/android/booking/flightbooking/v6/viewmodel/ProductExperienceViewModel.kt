/*
 * Loads brand and product experience data for a comparison screen and publishes it as Loading,
 * Success or Error states through LiveData. Saved-state arguments choose the request path. From
 * navigation, it fetches the catalog, turns its brand IDs into a brand-and-product JSON string and
 * sends a GraphQL brands query. From flight search, it either replays the query and variables
 * carried in a CompareExperiencesResource or requests specific brands by ID. Successful results
 * get the saved selectedIndex as brandIndex before they are published.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import app.insights.CustomerInsights
import com.cynorix.mobile.android.booking.flightbooking.catalog.model.CatalogResponseModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ProductExperienceGQLQuery
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel.CatalogResultMapping
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel.ProductExperienceMapping
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.GenericProductViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.models.GPMModel
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.GenericProductDataSource
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest
import com.cynorix.mobile.android.core.domain.booking.request.Variables
import com.cynorix.mobile.android.core.domain.booking.response.BrandsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody
import kotlinx.coroutines.launch

class ProductExperienceViewModel(
    private val genericProductDataSource: GenericProductDataSource,
    savedStateHandle: SavedStateHandle,
    private val catalogRepository: CatalogRepository
) :
    ViewModel() {
    /**
     * Used both as the default index and as the lower bound for selectedIndex.
     */
    private var constZeroValue = 0
    private val _productExperienceUiState =
        MutableLiveData<GenericProductViewState>(GenericProductViewState.Loading(false))
    val productExperienceUiState: LiveData<GenericProductViewState> = _productExperienceUiState
    /**
     * A missing or negative saved index becomes 0. For example, -3 is clamped to 0.
     */
    val selectedIndex = (savedStateHandle.get<Int>("selectedIndex") ?: constZeroValue).coerceAtLeast(constZeroValue)
    /**
     * Comparing with true turns a missing (null) argument into false.
     */
    var isFromNavigation = savedStateHandle.get<Boolean>("fromNavigation") == true
    var isFromFlightSearch = savedStateHandle.get<Boolean>("isFromFlightSearch") == true
    /**
     * Nullable. In callProductExperience, null sends flight-search requests down the brand-ID path
     * instead of replaying this resource's query.
     */
    val compareExperiencesResource =
        savedStateHandle.get<CompareExperiencesResource>(
            "productExperience"
        )
    /**
     * A missing list becomes empty, and an empty list is still sent in the request body.
     */
    val brandIDs =  savedStateHandle.get<List<String>>("compareExperienceBrandList") ?: emptyList()


    /**
     * Only the brand IDs vary. The other three fields are fixed literal strings.
     */
    private fun getBrandsRequestParameters(brandIDs: List<String>): BrandsRequestBody {

        return BrandsRequestBody(
            "appId",
            brandIDs,
            "channelId",
            "pageId"
        )
    }

    /**
     * The two flags are checked independently. If both are true, two coroutines run and whichever
     * finishes last sets the final state. If neither is true, nothing is requested and the state
     * stays Loading(false).
     */
    fun callProductExperience() {
        if (isFromNavigation) {
            fetchCatalogAndProductExperience()
        }
        if (isFromFlightSearch) {
            if (compareExperiencesResource != null) {
                makeProductExperienceContentCall()
            } else {
                makeSpecificBrandDataRequest(brandIDs, selectedIndex)
            }
        }
    }

    @VisibleForTesting
    fun fetchCatalogAndProductExperience() {
        viewModelScope.launch {
            updateUiState(GenericProductViewState.Loading(true))
            // Only ErrorResult and SuccessResult2 are handled. Any other result leaves the state
            // at Loading(true).
            when (val result = catalogRepository.getCatalogResponse()) {
                is ErrorResult<*> -> {
                    val errorResult = result as ErrorResult<ErrorDetail>
                    // A null errorCode makes the left side null, and Kotlin's nullable equals then
                    // returns false. On code 429, an insights event is recorded with the message,
                    // or an empty string, before the normal error handling runs.
                    if((errorResult.error?.errorCode).equals("429", ignoreCase = true)){
                        CustomerInsights.trackEvent(
                            4,
                            (errorResult.error?.errorMessage
                                ?: "")
                        )
                    }
                    handleFailureResponse(errorResult)
                }
            is SuccessResult2<*> -> {
                // Handle successful catalog response
                val catalogResponseModel = result.data as CatalogResponseModel?
                val catalogMiles = catalogResponseModel?.fareBrandsByMiles?.let {
                    CatalogResultMapping().getCatalogMiles(it)
                }
 // Map catalogMiles to a list of brandIds
                val brandIds = catalogMiles?.map { it.brandId }
                // Wraps each brand ID in its own entry. For example, IDs A and B give
                // {"brandAndProducts":[{"products":[],"brand":{"id":"A"}},{"products":[],"brand":{"id":"B"}}]}.
                // A null catalog or null fareBrandsByMiles yields an empty string, and the query
                // is still sent.
                val brandAndProductMapping = brandIds?.joinToString(
                    prefix = "{\"brandAndProducts\":[{\"products\":[],\"brand\":{\"id\":\"",
                    postfix = "\"}}]}",
                    separator = "\"}},{\"products\":[],\"brand\":{\"id\":\""
                    // Lambda function to remove the surrounding "[" and "," from each brandId
                ) {
                    // Strips the affixes only when an ID both starts with "[" and ends with ",".
                    // For example, "[X," becomes "X", while "[X" is left unchanged.
                    it.removeSurrounding("[", ",")
                }.orEmpty()
                //Calling Product experience data to use GPM query
                makeProductExperienceContentCall(brandAndProductMapping)
                }
            }
        }
    }

    @VisibleForTesting
    fun makeProductExperienceContentCall() {
        // Every request value comes from compareExperiencesResource. Any missing part becomes an
        // empty string rather than stopping the call.
        viewModelScope.launch {
            updateUiState(GenericProductViewState.Loading(true))
            val variables = Variables(
                appId = compareExperiencesResource?.productExperience?.variables?.appId.orEmpty(),
                brandProductMapping = compareExperiencesResource?.productExperience?.variables?.brandProductMapping.orEmpty(),
                channelId = compareExperiencesResource?.productExperience?.variables?.channelId.orEmpty(),
                pageId =compareExperiencesResource?.productExperience?.variables?.pageId.orEmpty()
            )
            val brandsRequest = BrandsRequest(
                query = compareExperiencesResource?.productExperience?.query.orEmpty().trim(),
                variables = variables
            )
            // Failures go through handleFailureResponse, so observers see Loading(false) followed
            // by Error.
            when (val result = genericProductDataSource.getBrandsResponse(brandsRequest)) {
                is ErrorResult<*> -> {
                    val errorResult = result as ErrorResult<ErrorDetail>
                    handleFailureResponse(errorResult)
                }

                is SuccessResult2<*> -> {
                    // Loading(false) is published before the outcome, so observers receive two
                    // updates in a row.
                    updateUiState(GenericProductViewState.Loading(false))
                    if (result.data != null) {
                        val gpmModelData = GPMModel()
                        gpmModelData.brands =
                            ProductExperienceMapping.getBrandsList(result.data as BrandsResponse)
                        // Uses the selectedIndex read from saved state, not any value a caller
                        // passes in.
                        gpmModelData.brandIndex = selectedIndex
                        updateUiState(
                            GenericProductViewState.Success(gpmModelData)
                        )
                    } else {
                        updateUiState(
                            GenericProductViewState.Error(null)
                        )
                    }
                }

            }
        }
    }

    /**
     * The selectedIndex parameter shadows the property of the same name and defaults to 0, so
     * callers must pass the saved index explicitly to keep it.
     */
    fun makeSpecificBrandDataRequest(
        brandIDs: List<String>,
        selectedIndex: Int = constZeroValue
    ) {
        viewModelScope.launch {
            updateUiState(GenericProductViewState.Loading(true))
            val requestBody = getBrandsRequestParameters(brandIDs)
            when (val result = genericProductDataSource.getSpecificBrandResponse(requestBody)) {
                is ErrorResult<*> -> {
                    val errorResult = result as ErrorResult<ErrorDetail>
                    handleFailureResponse(errorResult)
                }

                is SuccessResult2<*> -> {
                    // Null data goes straight to Error(null) without first emitting
                    // Loading(false), unlike the brands-query paths.
                    val response = result.data as GPMModel?
                    response?.let {
                        setDataToGPMModel(it, selectedIndex)
                    } ?: run {
                        updateUiState(
                            GenericProductViewState.Error(null)
                        )
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun updateUiState(state: GenericProductViewState) {
        // Assigning value must happen on the main thread. viewModelScope coroutines start on the
        // main dispatcher, so the launched blocks meet this rule.
        _productExperienceUiState.value = state
    }

    /**
     * Ends the loading state, then publishes the error detail. The detail may be null when the
     * ErrorResult carries none.
     */
    private fun handleFailureResponse(result: ErrorResult<ErrorDetail>) {
        updateUiState(GenericProductViewState.Loading(false))
        updateUiState(
            GenericProductViewState.Error(
                error = result.error
            )
        )
    }

    /**
     * Mutates the received model in place by setting its brandIndex, then publishes that same
     * instance as Success.
     */
    private fun setDataToGPMModel(response: GPMModel, selectedIndex: Int) {
        updateUiState(GenericProductViewState.Loading(false))
        response.brandIndex = selectedIndex
        updateUiState(
            GenericProductViewState.Success(response)
        )
    }

    /**
     * Overload used after the catalog fetch. The app, channel and page IDs are fixed here, and
     * only the mapping string varies.
     */
    @VisibleForTesting
    fun makeProductExperienceContentCall(brandProductMapping: String) {
        viewModelScope.launch {
            updateUiState(GenericProductViewState.Loading(true))
            val variables = Variables(
                appId = "MOB",
                brandProductMapping = brandProductMapping,
                channelId =  "mobile_new_way",
                pageId ="PRODUCT-MODAL"
            )
            // The query text is built locally and trimmed, rather than taken from saved state.
            val query = ProductExperienceGQLQuery().createGQLQuery()
            val brandsRequest = BrandsRequest(
                query = query.trim(),
                variables = variables
            )
            // Same result handling as the resource-based overload, so both paths produce identical
            // state sequences.
            when (val result = genericProductDataSource.getBrandsResponse(brandsRequest)) {
                is ErrorResult<*> -> {
                    val errorResult = result as ErrorResult<ErrorDetail>
                    handleFailureResponse(errorResult)
                }

                is SuccessResult2<*> -> {
                    updateUiState(GenericProductViewState.Loading(false))
                    if (result.data != null) {
                        val gpmModelData = GPMModel()
                        // Maps the brands response into the list the screen shows. brandIndex then
                        // points into this list.
                        gpmModelData.brands = ProductExperienceMapping.getBrandsList(result.data as BrandsResponse)
                        gpmModelData.brandIndex = selectedIndex
                        updateUiState(
                            GenericProductViewState.Success(gpmModelData)
                        )
                    } else {
                        updateUiState(
                            GenericProductViewState.Error(null)
                        )
                    }
                }
            }
        }
    }
}
