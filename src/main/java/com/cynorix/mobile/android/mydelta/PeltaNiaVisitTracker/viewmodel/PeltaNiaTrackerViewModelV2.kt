/*
 * Loads lounge visit records for a member's partner cobrands and turns them into a sorted list of
 * tracker cards that Compose reads through `cards`. createVisitTrackerCard cancels any earlier
 * load and launches a coroutine in viewModelScope. That coroutine calls fetchVisitRecords, maps
 * each record to an expiring, renewal or allotment card, may add a membership card, sorts the list
 * and publishes it through setCards. Any exception during the load, including a repository error
 * result, replaces the list with one error placeholder card. onCardClicked and trackCardView route
 * on the card's TrackerState subtype to per-type handlers.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.AffiliationItem
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.LoungeAmexVisitReportRequest
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitRecord
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitReportResponse
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.model.CardPriority
import com.cynorix.mobile.android.mydelta.skymiles.repository.LoungeAmexVisitReportRepository
import com.cynorix.mobile.services.bean.profile.PartnerAnnualCobrand
import peltania.SpendingInfo
import peltania.TrackerDataModel
import peltania.TrackerState
import toggles.FeatureFlagChecker
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PeltaNiaTrackerViewModelV2(
    private val togglesManager: FeatureFlagChecker,
    private val loungeAmexVisitReportRepository: LoungeAmexVisitReportRepository
) : ViewModel() {
	/**
	 * Compose state behind `cards`, so composables reading `cards` recompose on change; only
	 * setCards writes it.
	 */
	private val cardsState: MutableState<List<TrackerDataModel>> = mutableStateOf(emptyList())
    val cards: List<TrackerDataModel> get() = cardsState.value

    /**
     * The load in flight; cancelling it before each new launch means only the newest call can
     * publish cards.
     */
    private var loadJob: Job? = null

    /**
     * Build an expiring (Unlimited Spend) card with the given expiry date.
     */
    private fun buildExpiringCard(
        record: LoungeAmexVisitRecord,
        expiryDate: String
    ): TrackerDataModel = TrackerDataModel(
        cardType = TrackerState.UnlimitedVisitsViaSpending(
            spendingInfo = SpendingInfo(spendLimit = 9000, currentSpending = 75000, spendingYear = 2025),
            validThrough = expiryDate
        ),
        priority = CardPriority.MEDIUM,
        cardName = resolveCardName(record),
        partnerCode = record.affiliationTypeCode
    )

    /**
     * Build a renewal (Zero Visits Left) card.
     */
    private fun buildRenewalCard(record: LoungeAmexVisitRecord): TrackerDataModel =
        TrackerDataModel(
            cardType = TrackerState.ZeroVisits(
                spendingInfo = SpendingInfo(spendLimit = 82000, currentSpending = 75000, spendingYear = 2024),
                upgradeThreshold = 75000
            ),
            priority = CardPriority.LOW,
            cardName = resolveCardName(record),
            partnerCode = record.affiliationTypeCode
        )

    /**
     * Resolve the display name for a card from the API record.
     * Uses affiliationTypeDesc first, then creditCardName, then fallback.
     */
    private fun resolveCardName(record: LoungeAmexVisitRecord): String =
        record.affiliationTypeDesc
            ?: record.creditCardName
            ?: "Unknown Card"

    /**
     * Fetches visit records from the API using the given affiliation list.
     * Returns null when no cobrands are available and throws on an error result.
     */
    private suspend fun fetchVisitRecords(
        partnerAnnualCobrandList: List<PartnerAnnualCobrand>?
    ): List<LoungeAmexVisitRecord>? {
        // A null or empty list skips the repository call, so the caller builds no record cards,
        // leaving an empty list or just the membership card.
        if (partnerAnnualCobrandList.isNullOrEmpty()) return null

        // One AffiliationItem per cobrand, in list order, copying id, partner code and
        // description.
        val affiliations = partnerAnnualCobrandList.map { cobrand ->
            AffiliationItem(
                affiliationTypeId = cobrand.productAffiliationId,
                affiliationTypeCode = cobrand.partnerCode,
                affiliationTypeDesc = cobrand.productDesc
            )
        }

        val request = LoungeAmexVisitReportRequest(affiliationList = affiliations)
        return when (val result = loungeAmexVisitReportRepository.getLoungeAmexVisitReportResponse(request)) {
            is SuccessResult2<*> -> {
                // The star-projected data needs a cast. A null response yields null records,
                // handled like no cobrands. Data of another type throws ClassCastException, which
                // the caller turns into the placeholder.
                val response = result.data as LoungeAmexVisitReportResponse?
                response?.visitRecord
            }
            is ErrorResult -> {
                // Caught in createVisitTrackerCard, so an error result becomes the placeholder
                // card rather than an uncaught failure.
                throw Exception("Failed to get visit records")
            }
        }
    }

    fun createVisitTrackerCard(
        partnerAnnualCobrandList : List<PartnerAnnualCobrand>?,
        isPeltaNiaMember: Boolean = false,
        peltaNiaMembershipExpiryDate: java.util.Date? = null
    ) {
        // A new call cancels the load still running, so a late earlier result can't replace the cards.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val visitRecords = fetchVisitRecords(partnerAnnualCobrandList)
                // The fetch suspends; if a newer call cancelled this job meanwhile, this throws
                // before any cards are built.
                ensureActive()

                val generatedCards = mutableListOf<TrackerDataModel>()

                visitRecords?.let { records ->
                    records.forEach { record ->
                        val cardType = when {
                            // 75K Club – unlimited spend
                            record.thresholdMetInd == true -> {
                                // formatExpiryDate renders this with the default locale's month
                                // name, e.g. "January 31, 2026" in English.
                                val expiryDate = formatExpiryDate("2026-01-31")
                                buildExpiringCard(record, expiryDate)
                            }

                            // Zero visits left – renewal card
                            record.visitsUsed?.let { used ->
                                (record.annualVisitAllotment?.let { it - used } ?: 0) <= 0
                            } ?: false -> {
                                // Reached when thresholdMetInd is not true, visitsUsed is non-null
                                // and allotment minus used is at most zero; a null allotment
                                // counts as 0 left. Example: allotment 10, used 10 gives 0, so a
                                // renewal card; used 3 gives 7, so an allotment card.
                                buildRenewalCard(record)
                            }

                            // Normal allotment card
                            else -> {
                                // Also taken when visitsUsed is null, whatever the allotment.
                                buildAllotmentCard(record)
                           }
                        }
                        // One card per record, kept in record order until the sort.
                        generatedCards.add(cardType)
                    }
                }

                // 3. PeltaNia Membership card (conditional – added after the visit record cards)
                if (isPeltaNiaMember) {
                    // Its position is settled by the sort below: it is the only HIGH card in this
                    // list, so it ends up first.
                    generatedCards.add(0,
                        buildMembershipCard(peltaNiaMembershipExpiryDate)
                    )
                }              

                // 4. Sort by priority (high → medium → low) then by visits available (most first)
                val sorted: List<TrackerDataModel> = generatedCards.sortedWith(compareByDescending<TrackerDataModel> { it.priority.value }
                    .thenByDescending { card ->
                        (card.cardType as? TrackerState.LimitedVisits)?.visitsAvailable ?: 0
                    })

                // sortedWith is stable, so cards tied on priority and visits keep record order.
                // Only LimitedVisits cards supply a visit count; others count as 0. Example:
                // membership (HIGH), expiring (MEDIUM), allotment with 7 left, renewal come out in
                // that order.
                setCards (sorted)
            } catch (e: Exception) {
                // The catch also receives CancellationException; this rethrows it when the job was
                // cancelled, so a superseded load never overwrites the cards with the placeholder.
                ensureActive()
                // On API error, show a single error placeholder card
                val errorCard = buildPlaceholderCard()

                // Replaces whatever cards were shown with just this one.
                setCards(listOf(errorCard))
            }
        }
    }

    /**
     * Membership and error handlers take no partner code; the others receive the card's code
     * unchanged.
     */
    fun onCardClicked(cardType: TrackerState, partnerCode: String?) {
        when(cardType) {
            is TrackerState.LimitedVisits -> handleAllotmentCard(partnerCode)
            is TrackerState.UnlimitedVisitsViaSpending -> handleExpiringCard(partnerCode)
            is TrackerState.UnlimitedVisitsMembership -> handleMembershipCard()
            is TrackerState.ZeroVisits -> handleRenewalCard(partnerCode)
            is TrackerState.ErrorState -> handleNoCard()
        }
    }

    /**
     * ErrorState cards have no view tracking.
     */
    fun trackCardView(cardType: TrackerState, partnerCode: String?) {
        when(cardType) {
            is TrackerState.LimitedVisits -> trackAllotmentCard(partnerCode)
            is TrackerState.UnlimitedVisitsViaSpending -> trackExpiringCard(partnerCode)
            is TrackerState.UnlimitedVisitsMembership -> trackMembershipCard()
            is TrackerState.ZeroVisits -> trackRenewalCard(partnerCode)
            is TrackerState.ErrorState -> {}
        }
    }


    /**
     * Example: allotment 12 with visitsUsed null gives 12 of 12 left; with both null, 0 of 0. Via
     * createVisitTrackerCard, a non-null visitsUsed reaches here only when visits remain, so
     * visitsLeft is positive then.
     */
    private fun buildAllotmentCard(record: LoungeAmexVisitRecord): TrackerDataModel {
        val visitsLeft = record.annualVisitAllotment?.let { it - (record.visitsUsed ?: 0) } ?: 0
        return TrackerDataModel(
            cardType = TrackerState.LimitedVisits(maxAllowedVisit = record.annualVisitAllotment ?: 0, visitsAvailable = visitsLeft),
            priority = CardPriority.LOW,
            cardName = resolveCardName(record),
            partnerCode = record.affiliationTypeCode
        )
    }


    private fun buildMembershipCard(expiryDate: java.util.Date?): TrackerDataModel {
        // A given date is formatted with the default locale's month name; null falls back to a
        // fixed text. No partnerCode is passed.
        var formattedDate: String = expiryDate?.let {
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(it)
        }?: "January 31, 2026"

        return TrackerDataModel(
            cardType = TrackerState.UnlimitedVisitsMembership(
                membershipType = "Example Lounge Membership",
                validThrough = formattedDate
            ),
            priority = CardPriority.HIGH,
            cardName = "Example Lounge Membership"
        )
    }

    /**
     * Built only for a failed load; onCardClicked sends its ErrorState to handleNoCard and
     * trackCardView ignores it.
     */
    private fun buildPlaceholderCard(): TrackerDataModel {
        return TrackerDataModel(
            cardType = TrackerState.ErrorState,
            priority = CardPriority.HIGH,
            cardName = ""
        )
    }

    private fun trackRenewalCard(partnerCode: String?) {
    }

    private fun trackExpiringCard(partnerCode: String?) {
    }

    private fun trackMembershipCard() {
    }

    private fun trackAllotmentCard(partnerCode: String?) {
    }

    private fun handleRenewalCard(partnerCode: String?) {
    }

    private fun handleExpiringCard(partnerCode: String?) {
    }

    private fun handleMembershipCard() {
    }

    private fun handleAllotmentCard(partnerCode: String?) {
    }

    private fun handleNoCard() {
    }

    /**
     * Sole writer of cardsState, called from coroutines in viewModelScope, which runs on the main
     * dispatcher.
     */
    private fun setCards(newCards: List<TrackerDataModel>) {
        cardsState.value = newCards
    }

    /**
     * Format an ISO date string (e.g., "2024-01-31") to "January 31, 2024".
     * Returns "January 31, 2026" if the input is empty or parsing fails.
     */
    internal fun formatExpiryDate(isoDate: String?): String {
        // Null and empty input return the fallback without parsing.
        if (isoDate.isNullOrEmpty()) return "January 31, 2026"
        return try {
            // SimpleDateFormat is not thread-safe, so fresh local instances avoid sharing one
            // between calls.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            // parse is lenient by default and throws ParseException on text it cannot read, which
            // the catch turns into the fallback. Example: "2024-01-31" becomes "January 31, 2024"
            // in an English locale.
            val date = inputFormat.parse(isoDate)
            // parse returns non-null on success, so the elvis fallback here is not expected to
            // run.
            date?.let { outputFormat.format(it) } ?: "January 31, 2026"
        } catch (e: Exception) {
            "January 31, 2026"
        }
    }
}
