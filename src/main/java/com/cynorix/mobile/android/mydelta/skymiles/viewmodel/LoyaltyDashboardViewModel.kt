package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import airline.AirlineCodeSets
import app.startup.OmnitureTracker
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.CategorySummarizedBalance
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.Dashboard
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyDashboardResponse
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.calculateScreenScaleFactor
import com.cynorix.mobile.android.mydelta.skymiles.repository.NextGenSkyMilesRepository
import com.cynorix.mobile.services.util.ServicesConstants
import text.format.formatGrouped
import kotlinx.coroutines.launch

/**
 * ViewModel that loads the loyalty dashboard and exposes its UI state and
 * dashboard list.
 */
class LoyaltyDashboardViewModel(
    private val repository: NextGenSkyMilesRepository
): ViewModel(){

    private val uiStateMutable = MutableLiveData<LoyaltyDashboardState>()
    val uiState: LiveData<LoyaltyDashboardState> = uiStateMutable

    /**
     * This is read once, when the ViewModel is created, and may be null. Every logo URL built
     * later uses this value.
     */
    private val webUrl: String? = ServicesConstants.getInstance().getWebUrl()

    private val dashboardsMutable = MutableLiveData<List<Dashboard>>()
    val dashboards: LiveData<List<Dashboard>> = dashboardsMutable

    companion object {
        /**
         * These are single shared instances, so the same Dashboard object goes into every list
         * that gets a US or JP card.
         */
        private val usDashboard = Dashboard(
            "AXS",
            "MQD Boost",
            null,
            null,
            null,
            listOf(CategorySummarizedBalance("MQD", null))
        )
        private val japanDashboard = Dashboard(
            "JPN",
            "Japan Credit Card MQDs",
            null,
            null,
            null,
            listOf(CategorySummarizedBalance("MQD", null))
        )

        /**
         * Builds a sample dashboard response.
         */
        fun createSampleResponse(): LoyaltyDashboardResponse {
            // The sample includes a JPN entry with a null balance next to entries with numeric
            // balances.
            return LoyaltyDashboardResponse(
                null,
                listOf(
                    Dashboard("AIR", "Flights", null, null, null, listOf(CategorySummarizedBalance("MQD", 100))),
                    Dashboard("JPN", "Japan Credit Card MQDs", null, null, null, listOf(CategorySummarizedBalance("MQD", null))),
                    Dashboard("CAR", "Delta Cars", null, null, null, listOf(CategorySummarizedBalance("MQD", 400))),
                    Dashboard("HTL", "Delta Stays", null, null, null, listOf(CategorySummarizedBalance("MQD", 500))),
                    Dashboard("DLV", "Delta Vacations", null, null, null, listOf(CategorySummarizedBalance("MQD", 600))),
                    Dashboard("OTH", "Other", null, null, null, listOf(CategorySummarizedBalance("MQD", 700))),
                ),
                "1234567890"
            )
        }
    }

    /**
     * Posts a new [LoyaltyDashboardState] so observers react to dashboard results or errors.
     */
    fun postUiState(state: LoyaltyDashboardState) {
        // This uses setValue, so it must be called on the main thread. fetchLoyaltyDashboard
        // reaches it from viewModelScope, which runs on the main dispatcher.
        uiStateMutable.value = state
    }

    /**
     * Inserts the US or JP dashboard card for the given country code, unless an AXS or
     * JPN dashboard is already present together with a restricted or empty card type.
     */
    fun addCountryDashboard(countryCode: String?) {
        // This is false when the list is null or has no AXS or JPN entry.
        val isAxsOrJpn = dashboardsMutable.value?.any { it.categoryCode == "AXS" || it.categoryCode == "JPN" } == true
        // The restricted card-type check looks at every entry, not only the AXS or JPN one. A null
        // or empty card type counts only on an AXS or JPN entry.
        val isRestrictedOrAxsJpn = isAxsOrJpn && (dashboardsMutable.value?.any {
            it.cardTypeCode in AirlineCodeSets.restrictedCodes
                    || (it.cardTypeCode.isNullOrEmpty() && (it.categoryCode == "AXS" || it.categoryCode == "JPN"))
        } == true)

        // The match is exact and case-sensitive, so null or any other country code adds no card.
        val dashboardToAdd = when (countryCode) {
            "US" -> usDashboard
            "JP" -> japanDashboard
            else -> null
        }

        if (dashboardsMutable.value != null) {
            // isRestrictedOrAxsJpn already requires isAxsOrJpn, so insertion is skipped only when
            // that combined check is true.
            if (!isAxsOrJpn || !isRestrictedOrAxsJpn) {
                // Copy into a mutable list so the country dashboard can be inserted
                val updatedDashboards = dashboardsMutable.value?.toMutableList() ?: mutableListOf()
                // The card goes at index min(1, size). With 3 items it lands at index 1, after the
                // first card; an empty list gets it at index 0. The copy is published once the card
                // is in place.
                if (dashboardToAdd != null) {
                    updatedDashboards.run {
                        // add at position 1 (0-based index) instead of 0, or at the end of a shorter list
                        add(minOf(1, size), dashboardToAdd)
                    }
                }
                dashboardsMutable.value = updatedDashboards
            }
        } else {
            // With no list yet, the result is a new list holding only the country card, or an
            // empty list for other codes. Either way the value is no longer null.
            dashboardsMutable.value = listOfNotNull(dashboardToAdd)
        }
    }

    /**
     * Returns the last summarized balance entry of a dashboard, if any.
     */
    fun lastSummarizedBalance(summarizedBalance: List<CategorySummarizedBalance>?): CategorySummarizedBalance? {
        // This returns null for a null or empty list.
        return summarizedBalance?.lastOrNull()
    }

    /**
     * Maps the vacations and Japan credit card titles to their localized display titles.
     */
    fun localizeDashboardTitle(title: String, context: Context): String {
        // Titles must match exactly. Anything else, including the inserted JPN card's "Japan
        // Credit Card MQDs", is returned unchanged.
        return when (title) {
            "Delta Vacations" -> context.getString(R.string.fetch_mobile_category_dlv)
            "Japan Credit Card MQDs Earned" -> context.getString(R.string.fetch_mobile_category_jpn)
            else -> title
        }
    }

    /**
     * Builds the URL of a dashboard category's logo image.
     */
    fun getCategoryLogoUrl(
        context: Context,
        categoryCode: String,

    ): String {
        // The argument order must match the placeholders of fetch_dashboard_category_logo_url:
        // base web URL, folder path, calculateScreenScaleFactor result, then the extension.
        return context.getString(
            R.string.fetch_dashboard_category_logo_url,
            webUrl,
            "/content/dam/mobile/orion/mqdsummary/",
            calculateScreenScaleFactor(categoryCode),
            ".png"
        )
    }

    /**
     * Fetches the loyalty dashboard and publishes a success or error state for the UI
     * layer; failures are also reported to tracking.
     */
    fun fetchLoyaltyDashboard(
        loyaltyDashboardRequest: LoyaltyDashboardRequest,
        context: Context,
        cacheNameSpace: String? = null,
        omniture: OmnitureTracker,
        skipCacheIfExists: Boolean = false
    ) {
        // The request is tied to the ViewModel, so clearing it cancels the request and no state is
        // posted.
        viewModelScope.launch {
            when (val result = repository.getLoyaltyDashboardResponse(
                loyaltyDashboardRequest = loyaltyDashboardRequest,
                context = context,
                cacheNameSpace = cacheNameSpace,
                skipCacheIfExists = skipCacheIfExists
            )) {
                is ErrorResult -> {
                    // The failure is tracked before the error state reaches observers.
                    omniture.trackLoyaltyDashboardFailure()
                    postUiState(LoyaltyDashboardState.LoyaltyDashboardError(result.error))
                }

                is SuccessResult -> {
                    // The list is replaced before the success state is posted, so observers
                    // reacting to success read the new list. This drops any country card added
                    // earlier, so addCountryDashboard has to run again.
                    updateDashboards(result.data)
                    postUiState(LoyaltyDashboardState.LoyaltyDashboardSuccess(result.data))
                }
            }
        }
    }

    /**
     * Applies the current-year dashboard data to the live list consumed by the UI.
     */
    fun updateDashboards(response: LoyaltyDashboardResponse?) {
        // A null response or missing current-year data sets the list to null, which sends
        // addCountryDashboard down its null branch.
        dashboardsMutable.value = response?.currentYearDashboard
    }

    /**
     * Formats a balance amount into its localized label.
     */
    fun formatBalance(context: Context, balanceAmount: Int): String {
        return context.getString(
            R.string.my_delta_lv_balance,
            balanceAmount.formatGrouped()
        )
    }


    /**
     * Maps known dashboard categories to their localized display titles.
     */
    fun localizeTitle(title: String, context: Context): String {
        // Unlike localizeDashboardTitle, this also maps the AXS title. Matching is exact, and
        // other titles pass through unchanged.
        return when (title) {
            "Japan Credit Card MQDs Earned" -> context.getString(R.string.fetch_mobile_category_jpn)
            "Delta Vacations" -> context.getString(R.string.fetch_mobile_category_dlv)
            "MQD Boost & Headstart" -> context.getString(R.string.fetch_mobile_category_axs)
            else -> title
        }
    }
}
