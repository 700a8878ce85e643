/*
 * Turns a member's account-activity response into Compose-observable lists of pending and posted
 * activity rows, plus the screen state the UI observes. makeAccountActivitiesRequest fetches the
 * data through the data source and posts Loading, Error or Success to uiState. On success,
 * buildActivityState filters the raw activities, maps each one to an ActivityItem through the
 * private AccountActivity extensions, and seeds the capped display lists. The UI can then call
 * updatePendingActivities or updatePostedActivities to show more rows, passing back the full lists
 * from the returned ActivityHeaderList. hasMorePendingActivities and hasMorePostedActivities
 * compare those full lists with what is currently shown.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.accountactivity.AccountActivityDataSource
import com.cynorix.mobile.android.core.domain.accountactivity.response.AccountActivity
import com.cynorix.mobile.android.core.domain.accountactivity.response.AccountActivityModel
import com.cynorix.mobile.android.core.domain.accountactivity.response.ActivityReward
import com.cynorix.mobile.android.core.domain.accountactivity.response.AirActivityRecord
import com.cynorix.mobile.android.core.domain.accountactivity.response.MileageReward
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.calculateScreenScaleFactor
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.model.BalanceTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.model.FlightCodes
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.model.OrganizationCodes
import com.cynorix.mobile.android.mydelta.accountactivity.model.ProductCode
import com.cynorix.mobile.android.mydelta.accountactivity.model.ProductCodes
import activitymodel.ActivityDetails
import app.miles.ActivityHeaderList
import app.miles.ActivityItem
import app.miles.MilesAndMqdsModel
import toggles.FeatureFlagChecker
import viewstate.ScreenState
import resources.StringIds
import formatting.CurrencyFormatter
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Holds the network-backed activity state for one screen; the saved-state handle is read only
 * once, for the HAS_AMEX_CARD flag.
 */
class AccountActivityViewModel(
    private val accountActivityDataSource: AccountActivityDataSource,
    private val togglesManager: FeatureFlagChecker,
    private val sessionManager: UserSessionManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Partner location code that forces the location-based icon path and the VIEW_RECEIPT link,
     * whatever the organization category.
     */
    private val ebcLocation = "EBC"
    /**
     * Fallback label for rewards with no reward type code; isUnknownReward matches against the
     * same value, so the two must stay equal.
     */
    private val unknown = "Unknown"
    /**
     * Computed on every read rather than stored, so it is not affected by hasAmexCard being
     * declared below it.
     */
    val titleResId: Int
        get() = if (hasAmexCard) ResourceIds3.amexCardTitle else StringIds.defaultTitle
    /**
     * Missing key or a null value both mean the member has no such card.
     */
    private val hasAmexCard = savedStateHandle.get<Boolean>(HAS_AMEX_CARD) ?: false

    /**
     * Stays null until the first request finishes or the error-page toggle sets Idle; a successful
     * response with no data also sets it back to null.
     */
    private val uiStateData = MutableLiveData<ScreenState?>()
    val uiState: LiveData<ScreenState?>
        get() = uiStateData
    /**
     * Used only by pull-to-refresh style requests, so a refresh can show a spinner without
     * replacing the whole screen state.
     */
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * Snapshot-state lists, so any clear or addAll here triggers recomposition; they hold only the
     * rows currently shown, not every filtered row.
     */
    val pendingActivities = mutableStateListOf<ActivityItem>()
    val postedActivities = mutableStateListOf<ActivityItem>()
    /**
     * Set to the number of shown rows just before a "show more" expansion, so the UI can tell
     * which rows were appended.
     */
    var previousPendingCount = 0
        private set
    var previousPostedCount = 0
        private set
    val visibleCount = mutableStateOf(0)
    /**
     * Initial display caps: at most 3 pending and 10 posted rows are shown before the user asks
     * for more.
     */
    private val maxPendingActivities = 3
    private val maxPostedActivities = 10

    /**
     * With the activity_error_page toggle on, the screen starts Idle and nothing is fetched until
     * makeAccountActivitiesRequest is called explicitly; otherwise the first load starts at
     * construction.
     */
    init {
        if (togglesManager.isFeatureEnabled("activity_error_page")) {
            uiStateData.value = ScreenState.Idle
        } else {
            makeAccountActivitiesRequest()
        }
    }

    /**
     * Has side effects: building each list also clears and refills the matching display list, so
     * calling it resets any earlier "show more" expansion.
     */
    @VisibleForTesting
    fun buildActivityState(accountActivityModel: AccountActivityModel): ActivityHeaderList {
        val showEmptyState = shouldShowEmptyState(accountActivityModel)
        val pendingActivityItems = buildPendingList(accountActivityModel)
        val postedActivityItems = buildPostedList(accountActivityModel)

        return ActivityHeaderList(
            showEmptyState,
            pendingActivityItems,
            postedActivityItems
        )
    }

    /**
     * Returns the empty-state flag unchanged, so the header shows only when there is nothing to
     * list.
     */
    fun shouldShowHeader(activityViewHeaderList: ActivityHeaderList): Boolean {
        return activityViewHeaderList.showEmptyState
    }

    /**
     * Looks only at the server counts; a null count is not zero, so this is false whenever either
     * count is missing.
     */
    @VisibleForTesting
    fun hasNoActivities(accountActivityModel: AccountActivityModel): Boolean =
        accountActivityModel.postedActivityCount == 0 &&
                accountActivityModel.pendingActivityCount == 0

    /**
     * Each of the three alternatives requires isEmptyActivityModel, and the last two together
     * cover both outcomes of hasNoActivities, so the result equals isEmptyActivityModel whatever
     * the counts say.
     */
    private fun shouldShowEmptyState(accountActivityModel: AccountActivityModel): Boolean =
        accountActivityModel.postedActivityCount == null &&
                accountActivityModel.pendingActivityCount == null &&
                isEmptyActivityModel(accountActivityModel) ||
                hasNoActivities(accountActivityModel) && isEmptyActivityModel(accountActivityModel) ||
                !hasNoActivities(accountActivityModel) && isEmptyActivityModel(accountActivityModel)

    /**
     * Null and empty lists count the same, so a response that omits both lists is treated as
     * empty.
     */
    @VisibleForTesting
    fun isEmptyActivityModel(accountActivityModel: AccountActivityModel): Boolean =
        accountActivityModel.pendingActivities.isNullOrEmpty() &&
                accountActivityModel.postedActivities.isNullOrEmpty()

    /**
     * Keeps only pending activities of type AA that carry both origin and destination airport
     * codes; all other pending types are dropped.
     */
    private fun buildPendingList(
        accountActivityModel: AccountActivityModel
    ): List<ActivityItem> {
        val pendingActivityItems = mutableListOf<ActivityItem>()
        accountActivityModel.pendingActivities?.forEach { pendingActivity ->
            val shouldAdd = isAirActivityType(pendingActivity.activityTypeCode) &&
                    pendingActivity.airActivityRecord.hasAirportCodes()
            if (shouldAdd) {
                pendingActivityItems.add(
                    buildActivityItem(
                        accountActivity = pendingActivity,
                        isPostedActivity = false,
                        imageUrl = pendingActivity.resolveIconUrl()
                    )
                )
            }
        }

        // The display list gets only the first maxPendingActivities items (for example 5 eligible
        // rows show 3), while the full filtered list is returned so later paging can draw from it.
        pendingActivities.clear()
        if (pendingActivityItems.size > maxPendingActivities) {
            pendingActivities.addAll(
                pendingActivityItems.subList(
                    0,
                    maxPendingActivities
                )
            )
        } else {
            pendingActivities.addAll(pendingActivityItems)
        }

        return pendingActivityItems
    }

    /**
     * Posted rows are kept when they are air-type (AA, AWR, AWI) with both airport codes, or
     * non-air-type (NA, NWI, NWR) with a non-empty title from the first reward description; every
     * other type is skipped.
     */
    private fun buildPostedList(accountActivityModel: AccountActivityModel): List<ActivityItem> {
        val postedActivityItems = mutableListOf<ActivityItem>()
        accountActivityModel.postedActivities?.forEach { postedActivity ->
            if (postedActivity.activityTypeCode.isAirType() &&
                postedActivity.airActivityRecord.hasAirportCodes()
            ) {
                postedActivityItems.add(
                    buildActivityItem(
                        accountActivity = postedActivity,
                        isPostedActivity = true,
                        imageUrl = postedActivity.resolveIconUrl()
                    )
                )
            } else if (postedActivity.activityTypeCode.isNonAirType() &&
                postedActivity.buildActivityTitle().isNotEmpty()
            ) {
                postedActivityItems.add(
                    buildActivityItem(
                        accountActivity = postedActivity,
                        isPostedActivity = true,
                        imageUrl = postedActivity.resolveIconUrl()
                    )
                )
            }
        }

        // Same capping as the pending list, at maxPostedActivities; for 25 eligible rows, 10 are
        // shown and all 25 are returned.
        postedActivities.clear()
        if (postedActivityItems.size > maxPostedActivities) {
            postedActivities.addAll(
                postedActivityItems.subList(
                    0,
                    maxPostedActivities
                )
            )
        } else {
            postedActivities.addAll(postedActivityItems)
        }
        return postedActivityItems
    }

    /**
     * Maps one activity to a display row; balances come from totalActivityRewards, and details are
     * built only for posted rows.
     */
    @VisibleForTesting
    fun buildActivityItem(
        accountActivity: AccountActivity,
        isPostedActivity: Boolean,
        imageUrl: String
    ): ActivityItem {
        val localDate = accountActivity.activityLocalDate?.formatDate()
        val milesBalance =
            accountActivity.formatBalance(BalanceTypeCode.MILES, isPostedActivity)
        // The MQD balance depends on the miles step only through isMilesEligible, which returns
        // true for every posted row and, for a pending row, only when it is air-type.
        val mqdBalance = accountActivity.buildMqdBalance(milesBalance, isPostedActivity)
        val details = accountActivity.buildOptionalDetail(isPostedActivity)
        return ActivityItem(
            milesBalance = milesBalance,
            mqdBalance = mqdBalance,
            title = accountActivity.buildActivityTitle(),
            activityDate = localDate,
            activityStatus = accountActivity.resolveActivityStatus(isPostedActivity),
            details = details,
            iconUrl = imageUrl,
            originAirport = accountActivity.getOriginAirport(),
            destinationAirport = accountActivity.getDestinationAirport(),
            activityTypeCode = accountActivity.activityTypeCode,
            operatedAirline = accountActivity.getOperatedAirline(),
            flightNumber = accountActivity.getFlightNumber() ?: ""
        )
    }

    /**
     * Picks the icon path by organization category: AIR and AWD use the designated airline code
     * when it names a FlightCodes entry, CRD uses the product code when it is an Amex benefit
     * product, and each falls back to its generic icon; other categories go through
     * getIconForOrganization.
     */
    private fun AccountActivity.resolveIconUrl(): String =
        when (this.organizationCategoryCode) {
            "AIR", "AWD" -> {
                if (this.airActivityRecord?.designatedAirlineCode in FlightCodes.values().map { it.name }) {
                    buildIconPath(this.airActivityRecord?.designatedAirlineCode)
                } else {
                    buildGenericIconPath("AIROC")
                }
            }

            "CRD" -> {
                if (this.nonAirActivityRecord?.productCode.isAmexBenefitProduct()) {
                    buildIconPath(this.nonAirActivityRecord?.productCode)
                } else {
                    buildGenericIconPath("CRDOC")
                }
            }

            else -> getIconForOrganization(
                genericUberIconCode = "UBR",
                genericIconCode = "TAG"
            )
        }

    /**
     * Checks run in order: an organization equal to genericUberIconCode uses its partner product
     * code, then the EBC location uses its location code, then a known OrganizationCodes name uses
     * the organization code, and anything else gets the generic icon.
     */
    private fun AccountActivity.getIconForOrganization(
        genericUberIconCode: String,
        genericIconCode: String
    ): String {
        return when {
            this.organizationCode == genericUberIconCode -> {
                buildIconPath(
                    this.nonAirActivityRecord?.partnerProductCode ?: ""
                )
            }

            this.nonAirActivityRecord?.partnerProductLocationCode.isEbcLocation() -> {
                buildIconPath(
                    this.nonAirActivityRecord?.partnerProductLocationCode
                )
            }

            else -> {
                val present =
                    OrganizationCodes.values().map { it.name }.contains(this.organizationCode)
                if (present) {
                    buildIconPath(this.organizationCode)
                } else {
                    buildGenericIconPath(genericIconCode)
                }
            }
        }
    }

    /**
     * This and the three getters below return the air record's field for air-type activities and
     * an empty string for every other type, so non-air rows never carry flight data.
     */
    private fun AccountActivity.getOperatedAirline(): String? {
        return if (this.activityTypeCode.isAirType()) {
            this.airActivityRecord?.operatedAirlineCode
        } else {
            ""
        }
    }

    private fun AccountActivity.getFlightNumber(): String? {
        return if (this.activityTypeCode.isAirType()) {
            this.airActivityRecord?.operatingFlightNumber
        } else {
            ""
        }
    }

    private fun AccountActivity.getOriginAirport(): String? {
        return if (this.activityTypeCode.isAirType()) {
            this.airActivityRecord?.originAirportCode.toString()
        } else {
            ""
        }
    }

    private fun AccountActivity.getDestinationAirport(): String? {
        return if (this.activityTypeCode.isAirType()) {
            this.airActivityRecord?.destinationAirportCode.toString()
        } else {
            ""
        }
    }

    /**
     * Pending rows have no expandable details; only posted rows get an ActivityDetails.
     */
    private fun AccountActivity.buildOptionalDetail(isPostedActivity: Boolean): ActivityDetails? {
        return if (isPostedActivity) {
            this.buildPostedActivity()
        } else {
            null
        }
    }

    /**
     * Builds the expanded view of a posted row; the posting date comes from the first reward only,
     * and missing air fields become empty strings.
     */
    private fun AccountActivity.buildPostedActivity(): ActivityDetails? {
        val localDate = this.activityRewards?.firstOrNull()?.postingLocalDate?.formatDate()
        val activityDetails = ActivityDetails(
            localDate,
            milesReward = this.buildMilesReward(),
            operatedFlightCode = this.airActivityRecord?.operatingFlightNumber
                ?: "",
            operatedAirline = this.airActivityRecord?.operatedAirlineCode.getAirlineName(),
            designatedAirline = this.airActivityRecord?.designatedAirlineCode
                ?: "",
            designatedFlightCode = this.airActivityRecord?.designatedFlightNumber
                ?: ""
        )
        activityDetails.operatedAirlineCode = this.airActivityRecord?.operatedAirlineCode ?: ""
        activityDetails.organizationCode = this.organizationCode
        // The MQD breakdown is attached after construction and may be null; see buildMqdReward.
        val mqds = buildMqdReward()
        activityDetails.mqdReward = mqds

        // Air types get ticket and redemption data with a receipt link; non-air types get partner,
        // product and link data; any other type code keeps the constructor defaults.
        when (this.activityTypeCode) {
            ActivityTypeCode.AWI.activityTypeCode,
            ActivityTypeCode.AWR.activityTypeCode,
            ActivityTypeCode.AA.activityTypeCode -> {
                activityDetails.ticketNumber = this.airActivityRecord?.ticketNumber
                activityDetails.redemptionCertificateNumber = this.airActivityRecord?.redemptionCertificateNumber
                activityDetails.linkType = LinkTypeCode.VIEW_RECEIPT
            }

            ActivityTypeCode.NWI.activityTypeCode,
            ActivityTypeCode.NWR.activityTypeCode,
            ActivityTypeCode.NA.activityTypeCode -> {
                activityDetails.partnerProductLocationCode = this.nonAirActivityRecord?.partnerProductLocationCode
                activityDetails.linkType = this.resolveLinkType()
                activityDetails.productCode = this.nonAirActivityRecord?.productCode
                activityDetails.hasAmex = this.nonAirActivityRecord?.productCode.isAmexBenefitProduct()
            }
        }
        return activityDetails
    }

    /**
     * Returns null when no reward line matches MQDs, or when the MQD total is exactly 0 on a CRD
     * activity; a missing total (null) still yields a model, with a null totalValue.
     */
    private fun AccountActivity.buildMqdReward(): MilesAndMqdsModel? {
        val balanceTypeCode = BalanceTypeCode.MQDs
        val balanceBreakdowns = this.buildMilesDetails(
            mileageRewardTypeCode = balanceTypeCode,
            productCode = this.nonAirActivityRecord?.productCode
        )
        return if (balanceBreakdowns.isNotEmpty()) {
            val balanceAmount = this.getBalanceAmount(balanceTypeCode)
            if (balanceAmount == 0 && this.organizationCategoryCode.isCardType()) {
                null
            } else {
                MilesAndMqdsModel(
                    milesAndMqds = balanceBreakdowns,
                    totalTitle = this.getBalanceTypeName(balanceTypeCode),
                    totalValue = balanceAmount?.formatAmount(),
                    balanceTypeCode = balanceTypeCode
                )
            }
        } else {
            null
        }
    }

    /**
     * Same as buildMqdReward but for MILES, with no zero-total exception, so a card activity with
     * 0 miles still gets a model.
     */
    private fun AccountActivity.buildMilesReward(): MilesAndMqdsModel? {
        val balanceTypeCode = BalanceTypeCode.MILES
        val balanceBreakdowns = this.buildMilesDetails(
            mileageRewardTypeCode = balanceTypeCode,
            productCode = this.nonAirActivityRecord?.productCode
        )
        return if (balanceBreakdowns.isNotEmpty()) {
            val balanceAmount = this.getBalanceAmount(balanceTypeCode)
            MilesAndMqdsModel(
                milesAndMqds = balanceBreakdowns,
                totalTitle = this.getBalanceTypeName(balanceTypeCode),
                totalValue = balanceAmount?.formatAmount(),
                balanceTypeCode = balanceTypeCode
            )
        } else {
            null
        }
    }

    /**
     * Collects a label-to-amount map of one balance type across every reward; LinkedHashMap keeps
     * the labels in first-insert order, and a repeated label overwrites the earlier amount while
     * keeping its position.
     */
    private fun AccountActivity.buildMilesDetails(
        mileageRewardTypeCode: BalanceTypeCode,
        productCode: String?
    ): LinkedHashMap<String, String> {
        val milesDetails = LinkedHashMap<String, String>()
        this.activityRewards?.forEach { reward ->
            val rewardTypeCode = reward.rewardTypeCode?.lowercase()?.replaceFirstChar {
                it.uppercase()
            } ?: unknown

            reward.mileageRewards?.forEach { mileageReward ->
                putMileageDetail(
                    rewardTypeCode,
                    mileageRewardTypeCode,
                    mileageReward,
                    reward,
                    productCode,
                    milesDetails
                )
            }
        }
        return milesDetails
    }

    /**
     * The EBC location check comes first and wins over the category; after that, AWD and AIR link
     * to a receipt, CRD depends on the card product, known organizations link to the partner
     * network, and the rest get NA.
     */
    private fun AccountActivity.resolveLinkType(): LinkTypeCode {
        val productCode = this.nonAirActivityRecord?.productCode
        val partnerCode = this.nonAirActivityRecord?.partnerCode
        return when {
            this.nonAirActivityRecord?.partnerProductLocationCode.isEbcLocation() -> LinkTypeCode.VIEW_RECEIPT

            else -> {
                when (this.organizationCategoryCode) {
                    "AWD",
                    "AIR" -> LinkTypeCode.VIEW_RECEIPT

                    "CRD" -> {
                        resolveCardLinkType(productCode, partnerCode)
                    }

                    else -> {
                        val present = OrganizationCodes.values().map { it.name }
                            .contains(this.organizationCode)
                        if (present) {
                            LinkTypeCode.VIEW_PARTNER_NETWORK
                        } else {
                            LinkTypeCode.NA
                        }
                    }
                }
            }
        }
    }

    /**
     * The Amex link is chosen either by product code or when the partner code is exactly "AXS",
     * even if the product code is not an Amex benefit product.
     */
    private fun resolveCardLinkType(productCode: String?, partnerCode: String?): LinkTypeCode {
        val isAmexBenefitProduct = productCode.isAmexBenefitProduct() || "AXS" == partnerCode
        return if (isAmexBenefitProduct) {
            LinkTypeCode.VIEW_AMEX_BENEFITS
        } else {
            LinkTypeCode.VIEW_CARD_BENEFITS
        }
    }

    /**
     * Air titles use the origin and destination codes as they stand, for example "ATL - LAX";
     * non-air titles use the first reward description; an empty result makes buildPostedList drop
     * a non-air row.
     */
    private fun AccountActivity.buildActivityTitle(): String = when {
        this.activityTypeCode.isAirType() -> {
            "${this.airActivityRecord?.originAirportCode} - ${this.airActivityRecord?.destinationAirportCode}"
        }

        this.activityTypeCode.isNonAirType() -> {
            this.activityRewards?.firstOrNull()?.rewardDescription ?: ""
        }

        else -> ""
    }

    /**
     * Pending rows are always Pending; posted rows are Refunded only for AWR and NWR, and NA
     * otherwise.
     */
    private fun AccountActivity.resolveActivityStatus(isPostedActivity: Boolean): ActivityStatus {
        return if (isPostedActivity) {
            if (this.activityTypeCode.isRefundType()) {
                ActivityStatus.Refunded
            } else {
                ActivityStatus.NA
            }
        } else {
            ActivityStatus.Pending
        }
    }

    /**
     * Yields null for pending non-air rows; otherwise yields the formatted MQD total, which is
     * itself null when the total is missing or zero.
     */
    private fun AccountActivity.buildMqdBalance(
        milesBalance: String?,
        isPostedActivity: Boolean
    ): String? {
        return if (isMilesEligible(this, milesBalance, isPostedActivity)) {
            this.formatBalance(BalanceTypeCode.MQDs, isPostedActivity)
        } else {
            null
        }
    }

    private fun isMilesEligible(
        accountActivity: AccountActivity,
        milesBalance: String?,
        isPostedActivity: Boolean
    ): Boolean {
        return if (isPostedActivity.not()) {
            accountActivity.activityTypeCode.isAirType()
        } else {
            true
        }
    }

    /**
     * Returns null when no total matches the balance type or the amount is 0; otherwise returns
     * the formatted amount followed by the type name, for example 1500 MILES becomes the formatted
     * 1500 plus " Miles".
     */
    private fun AccountActivity.formatBalance(
        balanceTypeCode: BalanceTypeCode,
        isPostedActivity: Boolean
    ): String? {
        val balanceType = this.getBalanceTypeName(balanceTypeCode)
        val balanceAmount = this.getBalanceAmount(balanceTypeCode)
        return if (balanceAmount == null || balanceAmount == 0) {
            null
        } else {
            "${balanceAmount.formatAmount()} $balanceType"
        }
    }

    /**
     * Takes the first total whose code equals the enum name; MILES is returned title-cased as
     * "Miles", any other match is returned as stored, and no match gives null.
     */
    private fun AccountActivity.getBalanceTypeName(balanceTypeCode: BalanceTypeCode): String? {
        val balanceType =
            this.totalActivityRewards?.firstOrNull { it.balanceTypeCode == balanceTypeCode.name }?.balanceTypeCode
        return if (balanceType == BalanceTypeCode.MILES.name) {
            (balanceType?.lowercase()?.replaceFirstChar {
                it.uppercase()
            })
        } else balanceType
    }

    private fun AccountActivity.getBalanceAmount(balanceTypeCode: BalanceTypeCode): Int? =
        this.totalActivityRewards?.firstOrNull { it.balanceTypeCode == balanceTypeCode.name }?.balanceAmount

    /**
     * Both codes must be non-empty according to StringUtils2; a null record fails the check.
     */
    private fun AirActivityRecord?.hasAirportCodes(): Boolean =
        !StringUtils2.isEmpty(this?.originAirportCode) &&
                !StringUtils2.isEmpty(this?.destinationAirportCode)

    /**
     * Produces "<lowercased code>/<scale factor>.png", so "TAG" becomes "tag/" followed by the
     * factor and ".png".
     */
    private fun buildGenericIconPath(genericCode: String): String =
        "${genericCode.lowercase()}/${calculateScreenScaleFactor(genericCode)}.png"


    /**
     * Adds one labeled amount when the reward type is Base, Bonus or the unknown label and the
     * mileage balance type matches the requested one, ignoring case; any other reward type or
     * balance type adds nothing.
     */
    private fun putMileageDetail(
        rewardTypeCode: String,
        mileageRewardTypeCode: BalanceTypeCode,
        mileageReward: MileageReward,
        activityReward: ActivityReward,
        productCode: String?,
        milesDetails: LinkedHashMap<String, String>
    ) {
        if (rewardTypeCode.isKnownRewardType() &&
            mileageReward.balanceTypeCode.equals(mileageRewardTypeCode.name, true)
        ) {
            val balance = mileageReward.balanceAmt.formatAmount()
            // A described bonus is labeled "Bonus Miles" or "Bonus MQDs" when the activity's
            // product code is in ProductCodes, and "Bonus: <description>" otherwise.
            if (rewardTypeCode.isBonusReward() && activityReward.rewardDescription != null) {
                val isProductPresent =
                    ProductCodes.values().map { it.name }.contains(productCode)
                if (isProductPresent) {
                    milesDetails["$rewardTypeCode ${formatBalanceTypeName(mileageRewardTypeCode)}"] =
                        balance
                } else {
                    milesDetails["$rewardTypeCode: ${activityReward.rewardDescription}"] = balance
                }
            } else if (rewardTypeCode.isBonusReward()) {
                milesDetails[rewardTypeCode] = balance
            } else if (rewardTypeCode.isBaseReward()) {
                milesDetails["$rewardTypeCode ${formatBalanceTypeName(mileageRewardTypeCode)}"] =
                    balance
            } else if (rewardTypeCode.isUnknownReward()) {
                // Rewards with no type are shown as base earnings, and a zero amount is shown as
                // "--" instead of a formatted zero.
                milesDetails["Base ${formatBalanceTypeName(mileageRewardTypeCode)}"] =
                    "${if (mileageReward.balanceAmt == 0) "--" else balance}"
            }
        }
    }

    /**
     * MQDs keeps its mixed-case enum name; any other type is title-cased, so MILES becomes
     * "Miles".
     */
    private fun formatBalanceTypeName(mileageRewardTypeCode: BalanceTypeCode): String =
        if (mileageRewardTypeCode == BalanceTypeCode.MQDs) {
            "MQDs"
        } else {
            mileageRewardTypeCode.name.lowercase().replaceFirstChar {
                it.uppercase()
            }
        }

    /**
     * Maps a fixed set of two-letter carrier codes to display names; null or any other code gives
     * an empty string.
     */
    private fun String?.getAirlineName(): String {
        return when (this) {
            "AF" -> "Air France"
            "DL" -> "Delta Air Lines, Inc"
            "CZ" -> "China Southern Airlines"
            "HA" -> "Hawaiian Airlines, Inc"
            "KE" -> "Korean Air Lines Co. Ltd"
            "KL" -> "KLM Royal Dutch Airlines"
            "VN" -> "Vietnam Airlines"
            "VS" -> "Virgin Airlines"
            else -> ""
        }
    }

    /**
     * Same layout as buildGenericIconPath, but it takes a nullable code coming from activity data.
     */
    private fun buildIconPath(designatedCode: String?): String {
        val scaleFactor = designatedCode?.lowercase() + '/' + calculateScreenScaleFactor(designatedCode)
        return "$scaleFactor.png"
    }

    /**
     * Narrower than isAirType: only AA qualifies, which is why pending award and refund air types
     * never reach the pending list.
     */
    private fun isAirActivityType(activityTypeCode: String?): Boolean =
        ActivityTypeCode.AA.activityTypeCode == activityTypeCode

    /**
     * Reformats an ISO-style "yyyy-MM-dd" string into the "MMM dd, yyyy" pattern using the
     * device's default locale.
     */
    private fun String.formatDate(): String = DateFormatter.getConvertedDateString(
        this,
        "yyyy-MM-dd",
        "MMM dd, yyyy",
        Locale.getDefault()
    )

    /**
     * Amounts are converted to Double and formatted by CurrencyFormatter, so every balance string
     * uses that formatter's grouping and style.
     */
    private fun Int.formatAmount(): String = CurrencyFormatter.formatAmount(this.toDouble())

    /**
     * Public extensions below are shared by this class and callers that hold the view model; each
     * one tests membership in a fixed set of codes.
     */
    fun String?.isAmexBenefitProduct(): Boolean {
        return ProductCode.AMEX_BENEFITS.code.contains(this)
    }

    /**
     * Null is treated as empty, so only an exact, case-sensitive match of the EBC code passes.
     */
    fun String?.isEbcLocation(): Boolean {
        return ebcLocation == this.orEmpty()
    }

    fun String?.isAirType(): Boolean {
        return ActivityTypeCode.AA.activityTypeCode == this ||
                ActivityTypeCode.AWR.activityTypeCode == this ||
                ActivityTypeCode.AWI.activityTypeCode == this
    }

    fun String?.isNonAirType(): Boolean {
        return ActivityTypeCode.NA.activityTypeCode == this ||
                ActivityTypeCode.NWI.activityTypeCode == this ||
                ActivityTypeCode.NWR.activityTypeCode == this
    }

    private fun String?.isRefundType(): Boolean {
        return ActivityTypeCode.AWR.activityTypeCode == this ||
                ActivityTypeCode.NWR.activityTypeCode == this
    }

    private fun String?.isCardType(): Boolean {
        return this == "CRD"
    }

    /**
     * Decides whether putMileageDetail records anything; Base and Bonus match ignoring case, while
     * the unknown label must match exactly.
     */
    private fun String?.isKnownRewardType() =
        isBaseReward() || isBonusReward() || isUnknownReward()

    private fun String?.isBaseReward() =
        "Base".equals(this, true)

    private fun String?.isBonusReward() =
        "Bonus".equals(this, true)

    private fun String?.isUnknownReward() =
        unknown == this

    /**
     * Does nothing at all, leaving every state unchanged, when there is no session or it has no
     * smNumber. A refresh shows progress through loading; a first load shows it through uiState.
     * filterCodes is passed to the data source unchanged.
     */
    fun makeAccountActivitiesRequest(isRefreshingDataStateObservable: Boolean = false, filterCodes: String = "1") {
        viewModelScope.launch {
            if (sessionManager.getUserSession()?.smNumber == null) {
                return@launch
            }
            if (isRefreshingDataStateObservable) {
                loadingState.value = true
            } else uiStateData.value = ScreenState.Loading(true)

            val isNonCardFilterEnabled = togglesManager.isFeatureEnabled("account_activity_filter")
            val result =
                accountActivityDataSource.getAccountActivity(isNonCardFilterEnabled, filterCodes)
            // Loading(false) is posted on both paths, so a refresh also briefly replaces uiState
            // before the result is set.
            uiStateData.value = ScreenState.Loading(false)
            if (isRefreshingDataStateObservable) {
                loadingState.value = false
            }
            when (result) {
                is ErrorResult -> {
                    // The error is posted as a NetworkError, and Error replaces any earlier
                    // Success.
                    uiStateData.value = ScreenState.Error(result.error as NetworkError)
                }

                is SuccessResult -> {
                    // A successful call whose data is null sets uiState to null instead of
                    // Success.
                    uiStateData.value = result.data?.let { model ->
                        ScreenState.Success(
                            buildActivityState(model)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns how many more rows the next "show more" adds: everything left, capped at 10; for 25
     * rows with 10 shown it gives 10, and with 20 shown it gives 5.
     */
    private fun calculateDisplayCount(
        activityList: List<ActivityItem>,
        activitiesDisplayCount: Int
    ): Int {
        val remainingActivities = activityList.size - activitiesDisplayCount
        return if (remainingActivities > 10) {
            10
        } else {
            remainingActivities
        }
    }

    /**
     * Expects the full filtered list returned in ActivityHeaderList; true while the list is longer
     * than what is shown.
     */
    fun hasMorePendingActivities(pendingActivityList: List<ActivityItem>) =
        pendingActivityList.size > pendingActivities.size

    fun hasMorePostedActivities(postedActivityList: List<ActivityItem>) =
        postedActivityList.size > postedActivities.size

    /**
     * Expands the shown pending rows by up to 10 from the full list and records the previous count
     * first; the full list must be the same one that seeded the display, since the subList end is
     * derived from the current display size.
     */
    fun updatePendingActivities(pendingActivityList: List<ActivityItem>) {
        val remainingActivities =
            pendingActivities.size + calculateDisplayCount(
                pendingActivityList,
                pendingActivities.size
            )
        previousPendingCount = pendingActivities.size
        pendingActivities.clear()
        pendingActivities.addAll(pendingActivityList.subList(0, remainingActivities))
    }

    /**
     * Same expansion for posted rows; with 25 rows, repeated calls show 10, then 20, then 25.
     */
    fun updatePostedActivities(postedActivityList: List<ActivityItem>) {
        val remainingActivities =
            postedActivities.size + calculateDisplayCount(
                postedActivityList,
                postedActivities.size
            )
        previousPostedCount = postedActivities.size
        postedActivities.clear()
        postedActivities.addAll(postedActivityList.subList(0, remainingActivities))
    }

    /**
     * Key under which the caller stores the Amex-card flag in the SavedStateHandle.
     */
    companion object {
        const val HAS_AMEX_CARD = "has_amex_card"
    }
}
