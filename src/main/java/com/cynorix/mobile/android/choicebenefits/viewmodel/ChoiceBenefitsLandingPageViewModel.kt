/*
 * Drives the choice benefits landing screen: on creation it fetches medallion benefits, the wizard
 * form and content in parallel, matches the member's benefit levels to content entries by eligible
 * promotion code, and then opens either one level's selection cart or a tier summary with promo
 * cards. User actions reach this class through benefitCallbacks and public methods. They edit the
 * in-memory selectedChoiceBenefits list, then republish immutable snapshots into the state flows
 * the UI observes. Submitting opens a confirmation dialog whose primary action sends an enrollment
 * request, and the response either reloads benefits or sets an error that handleError later
 * resolves. The lateinit responses are assigned only when all three initial fetches succeed, so
 * methods that read them depend on that load finishing first. Writes to the state flows go through
 * compare-and-set loops that retry until the swap succeeds.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import analytics.OmnitureTracker
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.form.builder.model.Wizard
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.choicebenefits.CartValidator
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsModelBuilder
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsRepository
import com.cynorix.mobile.android.choicebenefits.ProgressDialogEvent
import com.cynorix.mobile.android.choicebenefits.RepositoryResult
import com.cynorix.mobile.android.choicebenefits.model.BenefitCallbacks
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitAlertDialogModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSelectionViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSubPageViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSummaryViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsTier
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitLevel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsEnrollmentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.InnerChoiceBenefitLevel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MedallionBenefitsResponseModel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PromoCard
import com.cynorix.mobile.android.mydelta.skymiles.composables.nextGenContainerFlag
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker
import java.util.UUID

/**
 * The repository supplies every network result, toggleManager picks which wizard variant is
 * fetched, and omniture receives each tracking call.
 */
class ChoiceBenefitsLandingPageViewModel(
    private val repository: ChoiceBenefitsRepository,
    val toggleManager: FeatureFlagChecker,
    val omniture: OmnitureTracker
) : ViewModel() {

    /**
     * Assigned only in the all-success branch of loadInitialData; reading it earlier throws, which
     * includes a call to loadMedallionBenefits before that point.
     */
    lateinit var contentResponse: ChoiceBenefitsContentResponse
    private lateinit var medallionBenefitsResponse: MedallionBenefitsResponseModel
    /**
     * Kept only to be passed into the cart model that selectLevel builds.
     */
    private lateinit var wizardResponse: Wizard

    /**
     * Capacity of the selected level, set in selectLevel; it stays 0 until a level is chosen, so
     * budget checks and dialog totals compare against 0 before then.
     */
    private var totalPossibleChoices = 0
    /**
     * Number of redeemed rewards on the selected level, or 0 when the level reports none.
     */
    private var redeemedRewardCount = 0
    /**
     * Set together with the next field in selectLevel; submitSelectedBenefits checks both are
     * initialized before building its dialog.
     */
    private lateinit var currentChoiceBenefitLevel: ChoiceBenefitLevel
    private lateinit var currentContentInnerChoiceBenefitLevel: InnerChoiceBenefitLevel

    /**
     * True once the initial load has resolved its levels; selectBenefitTier sets it false, and
     * exitCurrentState uses that to send the user from the cart back to the tier summary.
     */
    private var levelsLoaded = false

    /**
     * Working cart holding both confirmed entries rebuilt from redeemed rewards and the user's
     * unconfirmed picks; the flows receive toList() snapshots, so they change only when a method
     * republishes.
     */
    private val selectedChoiceBenefits = mutableListOf<SelectedChoiceBenefit>()
    /**
     * Confirmed subset captured in selectLevel; cleared only together with the working cart in
     * loadMedallionBenefits.
     */
    private val enrolledChoiceBenefits = mutableListOf<SelectedChoiceBenefit>()

    /**
     * Null until the first load resolves. showPromoSection publishes ChoiceBenefitError beside the
     * tier summary, selectLevel and the add/remove paths publish ChoiceBenefitContent for the
     * cart, and showSummaryPage publishes ChoiceBenefitLoading while a benefit's sub page is open.
     */
    private val mutableScreenState = MutableStateFlow<ChoiceBenefitState?>(null)
    val screenStateFlow: StateFlow<ChoiceBenefitState?> = mutableScreenState.asStateFlow()

    /**
     * Set by handleExit when unconfirmed items would be left behind; cleared by dismissExitDialog
     * and exitCurrentState.
     */
    private val exitDialogVisibility = MutableStateFlow(false)
    val exitDialogVisibilityState: StateFlow<Boolean> = exitDialogVisibility.asStateFlow()

    /**
     * A non-null value is an error to show; its type string is what the UI is expected to pass
     * back to handleError.
     */
    private val mutableErrorState = MutableStateFlow<RepositoryResult.Error?>(null)
    val errorState: StateFlow<RepositoryResult.Error?> = mutableErrorState.asStateFlow()

    private val allBenefitsSelectedVisible = MutableStateFlow(false)
    val allBenefitsSelectedVisibleFlow: StateFlow<Boolean> = allBenefitsSelectedVisible.asStateFlow()

    private val submitting = MutableStateFlow(false)
    val submittingFlow: StateFlow<Boolean> = submitting.asStateFlow()

    /**
     * Holds the all-benefits-selected dialog model and is paired with the flag above; both are
     * cleared by dismissAllBenefitsDialog.
     */
    private val mutableDialogState = MutableStateFlow<ChoiceBenefitAlertDialogModel?>(null)
    val dialogStateFlow: StateFlow<ChoiceBenefitAlertDialogModel?> = mutableDialogState.asStateFlow()

    /**
     * Confirmation dialog from submitSelectedBenefits; either of its buttons resets it to null.
     */
    private val mutableSubmitDialogState = MutableStateFlow<ChoiceBenefitAlertDialogModel?>(null)
    val submitDialogStateFlow: StateFlow<ChoiceBenefitAlertDialogModel?> = mutableSubmitDialogState.asStateFlow()

    private val mutableSummaryState = MutableStateFlow(ChoiceBenefitsSummaryViewState())
    val summaryStateFlow: StateFlow<ChoiceBenefitsSummaryViewState> = mutableSummaryState.asStateFlow()

    private val mutableCartState =
        MutableStateFlow(ChoiceBenefitSelectionViewState())
    val cartStateFlow: StateFlow<ChoiceBenefitSelectionViewState> = mutableCartState.asStateFlow()

    /**
     * Null means no sub page is open: adding a benefit and removing by code set it to null, while
     * showSummaryPage fills it with a benefit detail model.
     */
    private val mutableSubPageState = MutableStateFlow<ChoiceBenefitsSubPageViewState?>(
        ChoiceBenefitsSubPageViewState(externalShoppingCart = selectedChoiceBenefits)
    )
    val subPageStateFlow: StateFlow<ChoiceBenefitsSubPageViewState?> = mutableSubPageState.asStateFlow()

    /**
     * One-shot progress dialog events: ShowProgressDialog(true) is sent before a load and
     * ShowProgressDialog(false) once a result is handled.
     */
    private val singleEvents = SingleEvent<ProgressDialogEvent>()
    val eventsLiveData: LiveData<ProgressDialogEvent> = singleEvents

    /**
     * Lazy bundle of method references handed to the UI; removeChoiceBenefitById fills two slots,
     * and which UI action each slot serves is set by the parameter order of BenefitCallbacks.
     */
    val benefitCallbacks by lazy {
        BenefitCallbacks(
            ::addChoiceBenefits,
            ::showAllBenefitsAreSelected,
            ::removeChoiceBenefitsByCode,
            ::removeChoiceBenefitById,
            ::removeChoiceBenefitById,
            ::removeSelectedChoice,
            onFormUpdate = ::updateCharityGroups,
            validateForms = ::validateCart
        )
    }
    /**
     * Builds every view model and request; its CDN base URL comes from the application's
     * environments manager, with an empty value when that manager is null.
     */
    private val mapper by lazy { ChoiceBenefitsModelBuilder(DeltaApplication.getEnvironmentsManager()?.cdnUrl.orEmpty()) }

    val validator by lazy { CartValidator() }

    /**
     * The load starts as soon as the view model is constructed, so the UI never has to trigger the
     * first fetch.
     */
    init {
        loadInitialData()
    }

    /**
     * Used by handleError for a partial enrollment error; it refetches only medallion benefits and
     * reuses the content and wizard from the initial load.
     */
    private fun reload() {
        loadMedallionBenefits()
    }

    /**
     * Keeps levels whose eligiblePromotionCode appears among the content levels; for member levels
     * A, B, C and content codes B, C, the result is B, C.
     */
    private fun filterMatchingLevels(
        choiceBenefitLevels: List<ChoiceBenefitLevel>
    ): List<ChoiceBenefitLevel> {
        return choiceBenefitLevels.filter { level ->
            contentResponse.outerChoiceBenefitLevel.choiceBenefitsLevels.any { content ->
                content.eligiblePromotionCode == level.eligiblePromotionCode
            }
        }
    }

    /**
     * Null input gives false; otherwise it uses the same test as filterMatchingLevels, so it is
     * true exactly when that filter would be non-empty.
     */
    private fun hasMatchingLevel(choiceBenefitLevels: List<ChoiceBenefitLevel>?) : Boolean {
        if (choiceBenefitLevels == null) return false

        return choiceBenefitLevels.any { level ->
            contentResponse.outerChoiceBenefitLevel.choiceBenefitsLevels.any { content ->
                content.eligiblePromotionCode == level.eligiblePromotionCode
            }
        }
    }

    /**
     * A null level list or no match with content ends in the default error. Otherwise the matched
     * levels decide between the cart and the summary, and levelsLoaded is set after either
     * outcome.
     */
    private fun applyMedallionLevels() {
        val choiceBenefitLevels = medallionBenefitsResponse.choiceBenefitLevels
        val hasMatch = hasMatchingLevel(choiceBenefitLevels)
        if (choiceBenefitLevels == null || !hasMatch)
            return showError()

        val matchedLevels = filterMatchingLevels(choiceBenefitLevels)
        // Selected-choice counts are summed over the matched levels only; one matched level with 2
        // already-selected choices gives (1, 2), which resolves to the summary.
        val screenState = resolveScreenState(matchedLevels.size, matchedLevels.sumOf {
            it.totalNumberOfSelectedChoices })
        applyScreenState(screenState, choiceBenefitLevels, contentResponse)
        levelsLoaded = true
    }

    /**
     * The unfiltered level list is passed on. For ChoiceBenefitContent, first() picks the one
     * matching level, and that level exists because resolveScreenState returns content only when
     * exactly one level matched. ChoiceBenefitError builds the tier summary, and any other state
     * does nothing.
     */
    private fun applyScreenState(
        state: ChoiceBenefitState,
        choiceBenefitLevels: List<ChoiceBenefitLevel>,
        contentResponse: ChoiceBenefitsContentResponse
    ) {
        when (state) {
            is ChoiceBenefitState.ChoiceBenefitContent -> {
                val choiceBenefitLevel = choiceBenefitLevels.first { level ->
                    contentResponse.outerChoiceBenefitLevel.choiceBenefitsLevels.any { content ->
                        content.eligiblePromotionCode == level.eligiblePromotionCode
                    }
                }
                selectLevel(state, choiceBenefitLevel, contentResponse)
            }

            is ChoiceBenefitState.ChoiceBenefitError -> {
                showPromoSection(
                    choiceBenefitLevels,
                    contentResponse.promoSection.promoCards,
                    contentResponse.outerChoiceBenefitLevel.choiceBenefitsLevels
                )
            }

            else -> {}
        }
    }

    /**
     * Reads the current value and swaps only if it is unchanged since that read, retrying
     * otherwise; exitCurrentState uses it.
     */
    private fun setScreenState(state: ChoiceBenefitState) {
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, state)) break
        }
    }

    /**
     * Only one matched level with nothing yet selected opens the cart directly: (1, 0) gives
     * ChoiceBenefitContent, while (1, 3) or (2, 0) gives ChoiceBenefitError.
     */
    private fun resolveScreenState(
        numberOfChoiceBenefitLevels: Int,
        totalNumberOfSelectedChoices: Int
    ): ChoiceBenefitState {
        return if (numberOfChoiceBenefitLevels == 1 && totalNumberOfSelectedChoices == 0)
            ChoiceBenefitState.ChoiceBenefitContent
        else
            ChoiceBenefitState.ChoiceBenefitError
    }

    /**
     * Resolves the content entry with the same promotion code, or shows the default error and
     * leaves all state untouched. Otherwise it records the level, adds the level's existing
     * rewards to the working cart without clearing it, and publishes the cart model before
     * switching the screen state.
     */
    private fun selectLevel(
        state: ChoiceBenefitState,
        choiceBenefitLevel: ChoiceBenefitLevel,
        contentResponse: ChoiceBenefitsContentResponse,
    ) {
        val outerChoiceBenefitLevel = contentResponse.outerChoiceBenefitLevel
        val choiceContent = outerChoiceBenefitLevel.choiceBenefitsLevels.firstOrNull { level ->
            level.eligiblePromotionCode == choiceBenefitLevel.eligiblePromotionCode }
        if (choiceContent == null) return showError()

        currentChoiceBenefitLevel = choiceBenefitLevel
        currentContentInnerChoiceBenefitLevel = choiceContent

        totalPossibleChoices = choiceBenefitLevel.totalPossibleNumberOfChoices
        redeemedRewardCount = choiceBenefitLevel.redeemedRewards?.size ?: 0

        // Rewards already redeemed on this level become cart entries; the next line copies those
        // marked confirmed into the enrolled list.
        selectedChoiceBenefits.addAll(
            mapper.buildSelectedChoiceBenefits(
                choiceBenefitLevel,
                choiceContent,
                choiceBenefitLevel.redeemedRewards
            )
        )

        enrolledChoiceBenefits.addAll(selectedChoiceBenefits.filter { it.isConfirmed })
        val loadedCart = mapper.buildBenefitLevelModel(
            choiceBenefitLevel,
            choiceContent,
            selectedChoiceBenefits = selectedChoiceBenefits.toList(),
            medallionBenefitsResponse.affiliations,
            wizardResponse
        )

        // The progress dialog opened by loadInitialData or enrollSelectedBenefits is closed here
        // on the success path.
        singleEvents.value = ProgressDialogEvent.ShowProgressDialog(false)

        // The cart is published before the screen state, so observers that react to
        // ChoiceBenefitContent find this level's cart already in cartStateFlow.
        while (true) {
            val current = mutableCartState.value
            if (mutableCartState.compareAndSet(current, loadedCart)) break
        }
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, state)) break
        }
    }

    /**
     * Reached from the initial load when the cart is not opened directly, and after every
     * loadMedallionBenefits, so a reload after enrollment always lands on the tier summary. When
     * the mapper yields no tiers, the default error is shown.
     */
    private fun showPromoSection(
        choiceBenefitLevels: List<ChoiceBenefitLevel>,
        promoCards: List<PromoCard>,
        contentChoiceBenefitsLevels: List<InnerChoiceBenefitLevel>
    ) {
        val groupedTiers = mapper.buildTiers(choiceBenefitLevels, contentChoiceBenefitsLevels)

        if (groupedTiers.isEmpty()) return showError()

        singleEvents.value = ProgressDialogEvent.ShowProgressDialog(false)
        val summaryViewState = mapper.buildTiersWithPromoCards(groupedTiers, promoCards)

        // The summary is published before the screen state for the same reason as in selectLevel.
        while (true) {
            val current = mutableSummaryState.value
            if (mutableSummaryState.compareAndSet(current, summaryViewState)) break
        }
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, ChoiceBenefitState.ChoiceBenefitError)) break
        }
    }

    /**
     * The parameter shadows the field, so this.selectedChoiceBenefits is the working cart. Entries
     * are merged by id: a new id is appended and a known id is replaced in place, keeping its
     * position. The UI then returns to the cart with the sub page closed.
     */
    fun addChoiceBenefits(
        benefitChoiceModel: ChoiceBenefitModel,
        selectedChoiceBenefits: List<SelectedChoiceBenefit>
    ) {
        // The budget check counts every entry in the working cart, confirmed ones included. With 4
        // possible and 3 used, a selection using 2 exceeds the remaining 1 and is not tracked, but
        // only the analytics calls depend on this check.
        val newChoicesCount = selectedChoiceBenefits.sumOf { it.totalChoicesUsedPerSelection }
        val existingUnconfirmedChoices =
            this.selectedChoiceBenefits.sumOf { it.totalChoicesUsedPerSelection }

        if (newChoicesCount <= totalPossibleChoices - existingUnconfirmedChoices) {
            selectedChoiceBenefits.forEach { cartState ->
                omniture.trackBenefitAdded(benefitChoiceModel.title, cartState.summaryTitle)
            }
        }

        // Strip out anything that has already been submitted
        val cartStatesToAdd = selectedChoiceBenefits.filter { !it.isConfirmed }

        cartStatesToAdd.forEach { cartState ->
            if (this.selectedChoiceBenefits.none { it.id == cartState.id }) {
                this.selectedChoiceBenefits.add(cartState)
            } else {
                val index = this.selectedChoiceBenefits.indexOfFirst { it.id == cartState.id }
                // indexOfFirst returns -1 when nothing matches; this range check keeps that value
                // from being used as an index.
                if (index in this.selectedChoiceBenefits.indices) {
                    this.selectedChoiceBenefits[index] = cartState
                }
            }
        }

        // A fresh snapshot is published; the later sub page and screen updates close any open
        // benefit detail and show the cart.
        while (true) {
            val current = mutableCartState.value
            if (mutableCartState.compareAndSet(current, current.copy(shoppingCart = this.selectedChoiceBenefits.toList()))) break
        }
        while (true) {
            val current = mutableSubPageState.value
            if (mutableSubPageState.compareAndSet(current, null)) break
        }
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, ChoiceBenefitState.ChoiceBenefitContent)) break
        }
    }

    /**
     * Tracks with the selection title when one is given. It then builds the detail model from the
     * working cart and capacity and marks the sub page open with ChoiceBenefitLoading, the state
     * exitCurrentState uses to step back to the cart.
     */
    fun showSummaryPage(benefitChoiceModel: ChoiceBenefitModel, summaryTitle: String?= null) {
        if (summaryTitle != null)
            omniture.trackSummaryPageWithSelection(benefitChoiceModel.title, summaryTitle)
        else
            omniture.trackSummaryPage(benefitChoiceModel.title)

        while (true) {
            val current = mutableSubPageState.value
            if (mutableSubPageState.compareAndSet(current, mapper.buildBenefitDetailModel(
                    benefitChoiceModel,
                    totalPossibleChoices,
                    selectedChoiceBenefits,
                    contentResponse.charity.groups
                ))
            ) break
        }
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, ChoiceBenefitState.ChoiceBenefitLoading)) break
        }
    }

    fun dismissExitDialog() {
        while (true) {
            val current = exitDialogVisibility.value
            if (exitDialogVisibility.compareAndSet(current, false)) break
        }
    }

    /**
     * Hides the dialog and drops its model, so a later showAllBenefitsAreSelected call builds it
     * again with current counts.
     */
    fun dismissAllBenefitsDialog() {
        while (true) {
            val current = allBenefitsSelectedVisible.value
            if (allBenefitsSelectedVisible.compareAndSet(current, false)) break
        }
        while (true) {
            val current = mutableDialogState.value
            if (mutableDialogState.compareAndSet(current, null)) break
        }
    }

    /**
     * The title comes from the cart card with that code, or is empty when no card matches. filter
     * produces a separate list, so entries can be removed from the working cart while that list is
     * iterated. Confirmed entries with the code stay in the cart.
     */
    fun removeChoiceBenefitsByCode(choiceCode: String) {
        val choiceBenefitTitle = cartStateFlow.value.choiceBenefitCards.firstOrNull{ it.choiceCode == choiceCode }?.title.orEmpty()
        selectedChoiceBenefits
            .filter { it.choiceCode == choiceCode && !it.isConfirmed }
            .forEach { selectedChoiceBenefit ->
                omniture.trackBenefitRemoved(choiceBenefitTitle, selectedChoiceBenefit.summaryTitle)
                selectedChoiceBenefits.remove(selectedChoiceBenefit)
            }
        while (true) {
            val current = mutableCartState.value
            if (mutableCartState.compareAndSet(current, current.copy(shoppingCart = selectedChoiceBenefits.toList()))
            ) break
        }
        while (true) {
            val current = mutableSubPageState.value
            if (mutableSubPageState.compareAndSet(current, null)) break
        }
        while (true) {
            val current = mutableScreenState.value
            if (mutableScreenState.compareAndSet(current, ChoiceBenefitState.ChoiceBenefitContent)) break
        }
    }

    /**
     * Both lists are emptied before the fetch starts, so the cart is empty while the request is in
     * flight. Success always goes to the tier summary, and failure stores the repository message
     * with no type. It reads contentResponse, so the initial load must have succeeded first.
     */
    @VisibleForTesting
    fun loadMedallionBenefits() {
        selectedChoiceBenefits.clear()
        enrolledChoiceBenefits.clear()

        viewModelScope.launch {
            when (val result = repository.fetchMedallionBenefits()) {
                is RepositoryResult.Success -> {
                    medallionBenefitsResponse = result.data
                    val choiceBenefitLevels = medallionBenefitsResponse.choiceBenefitLevels.orEmpty()
                    showPromoSection(
                        choiceBenefitLevels,
                        contentResponse.promoSection.promoCards,
                        contentResponse.outerChoiceBenefitLevel.choiceBenefitsLevels
                    )
                }

                is RepositoryResult.Error -> showError(type = null, message = result.message)
            }
        }
    }

    /**
     * A PARTIAL_ERROR clears the error and refetches benefits. Any other type goes through
     * handleExit first, which may open the exit dialog or leave the current state, and the error
     * is cleared afterwards.
     */
    fun handleError(errorType: String) {
        if (errorType == "PARTIAL_ERROR") {
            resetErrorState()
            reload()
        } else {
            handleExit(false)
            resetErrorState()
        }
    }

    /**
     * The three fetches run concurrently, and awaitAll returns results in list order, so indexes
     * 0, 1 and 2 are medallion, wizard and content. The list's element type is the common
     * supertype, so each success payload is cast back to its own type. When several fetches fail,
     * only the first error in that same order is shown.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadInitialData() {
        singleEvents.value = ProgressDialogEvent.ShowProgressDialog(true)
        viewModelScope.launch {
            val deferredResults = listOf(
                async { repository.fetchMedallionBenefits() },
                async { repository.fetchWizardResponse(toggleManager.isFeatureEnabled("shim_rewrite_wizard")) },
                async { repository.fetchChoiceContent() }
            )
            val results = deferredResults.awaitAll()
            val medallionResult = results[0]
            val wizardResult = results[1]
            val contentResult = results[2]

            when {
                medallionResult is RepositoryResult.Success &&
                        wizardResult is RepositoryResult.Success &&
                        contentResult is RepositoryResult.Success -> {
                    medallionBenefitsResponse = medallionResult.data as MedallionBenefitsResponseModel
                    contentResponse = contentResult.data as ChoiceBenefitsContentResponse
                    wizardResponse = wizardResult.data as Wizard
                    applyMedallionLevels()
                }
                medallionResult is RepositoryResult.Error -> showError(medallionResult)
                wizardResult is RepositoryResult.Error -> showError(wizardResult)
                contentResult is RepositoryResult.Error -> showError(contentResult)
            }
        }
    }

    /**
     * The request is built from contentResponse on the calling thread before the coroutine starts;
     * the progress dialog opened here is closed by showError or by the reload that
     * handleEnrollmentResponse triggers.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun enrollSelectedBenefits(selectedChoiceBenefits: List<SelectedChoiceBenefit>) {
        singleEvents.value = ProgressDialogEvent.ShowProgressDialog(true)
        val enrollmentRequest = mapper.buildEnrollmentRequest(contentResponse, selectedChoiceBenefits)
        viewModelScope.launch {
            when (val result = repository.fetchEnrollment(enrollmentRequest)) {
                is RepositoryResult.Success -> handleEnrollmentResponse(result.data)
                is RepositoryResult.Error -> {
                    omniture.trackEnrollmentError()
                    showError(type = "GENERIC_ERROR")
                }
            }
        }
    }

    /**
     * Always closes the progress dialog. A non-null message produces a new Error from type and
     * message, while a null message publishes the error argument as given and ignores type. For
     * example, message "x" with type PARTIAL_ERROR gives Error(PARTIAL_ERROR, x), and
     * showError(medallionResult) republishes that result.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showError(
        error: RepositoryResult.Error = RepositoryResult.Error(null, null),
        message: String? = null,
        type: String? = null
    ) {
        singleEvents.value = ProgressDialogEvent.ShowProgressDialog(false)
        if (message != null) {
            while (true) {
                val current = mutableErrorState.value
                if (mutableErrorState.compareAndSet(current, RepositoryResult.Error(type, message))) break
            }
        } else {
            while (true) {
                val current = mutableErrorState.value
                if (mutableErrorState.compareAndSet(current, error)) break
            }
        }
    }

    /**
     * Outcomes by the statuses of the enrolled promotions: all "0000" reloads the benefits; some
     * "0000" gives a PARTIAL_ERROR with the "some" message; a single non-"0000" entry uses the
     * "one" message; an empty list or several entries with no "0000" use the "all" message.
     */
    @VisibleForTesting
    fun handleEnrollmentResponse(response: ChoiceBenefitsEnrollmentResponse) {
        val responseCode = response.enrolledPromotions.orEmpty()

        if (responseCode.isNotEmpty() && responseCode.any { it.statusCode == "0000"}) {
            if(responseCode.all { it.statusCode == "0000" }) {
                loadMedallionBenefits()
            } else {
                return showError(
                    message = contentResponse.messages.defaultError.message.some,
                    type = "PARTIAL_ERROR"
                )
            }
        } else {
            val errorMessage = if (responseCode.size == 1) {
                contentResponse.messages.defaultError.message.one
            } else {
                contentResponse.messages.defaultError.message.all
            }
            showError(message = errorMessage, type = "GENERIC_ERROR")
            omniture.trackEnrollmentError()
        }
    }

    /**
     * Reads the published cart snapshot, not the working list. Leaving with unconfirmed picks
     * while the cart screen is showing opens the exit dialog instead. Every other case exits
     * directly.
     */
    fun handleExit(isLoyaltyRedeemChoiceBenefits: Boolean) {
        val shoppingCart = cartStateFlow.value.shoppingCart
        if (
            shoppingCart.isNotEmpty() &&
            shoppingCart.any { !it.isConfirmed } &&
            screenStateFlow.value is ChoiceBenefitState.ChoiceBenefitContent
        ) {
            while (true) {
                val current = exitDialogVisibility.value
                if (exitDialogVisibility.compareAndSet(current, true)) break
            }
            return
        }

        exitCurrentState(isLoyaltyRedeemChoiceBenefits)
    }

    /**
     * Unlike removal by code, this keeps the sub page open. It rebuilds the detail model from the
     * card matching the removed entry's code, or keeps a copy of the current sub page when no card
     * matches.
     */
    fun removeSelectedChoice(selectedChoiceBenefit: SelectedChoiceBenefit) {
        selectedChoiceBenefits.removeIf { it.id == selectedChoiceBenefit.id }
        val choiceBenefitModel = cartStateFlow.value.choiceBenefitCards.firstOrNull { it.choiceCode == selectedChoiceBenefit.choiceCode}
        val choiceBenefitTitle = choiceBenefitModel?.title.orEmpty()
        omniture.trackBenefitRemoved(choiceBenefitTitle, selectedChoiceBenefit.summaryTitle)
        while (true) {
            val current = mutableSubPageState.value
            val subPageViewState = choiceBenefitModel?.let {
                mapper.buildBenefitDetailModel(
                    it,
                    totalPossibleChoices,
                    selectedChoiceBenefits,
                    contentResponse.charity.groups
                )
            } ?: current?.copy()
            if (mutableSubPageState.compareAndSet(current, subPageViewState)) break
        }
        while (true) {
            val current = mutableCartState.value
            if (mutableCartState.compareAndSet(current, current.copy(shoppingCart = selectedChoiceBenefits.toList()))) break
        }
    }

    /**
     * Tracking happens only when the id exists, but removal and republishing run either way. A
     * null sub page stays null because of the safe call.
     */
    fun removeChoiceBenefitById(id: UUID) {
        val choiceBenefit = selectedChoiceBenefits.firstOrNull { it.id == id }
        if(choiceBenefit != null) {
            val choiceBenefitTitle = cartStateFlow.value.choiceBenefitCards.firstOrNull { it.choiceCode == choiceBenefit.choiceCode}?.title.orEmpty()
            omniture.trackBenefitRemoved(choiceBenefitTitle, choiceBenefit.summaryTitle)
        }
        selectedChoiceBenefits.removeIf { it.id == id }
        while (true) {
            val current = mutableSubPageState.value
            if (mutableSubPageState.compareAndSet(current, current?.copy(externalShoppingCart = selectedChoiceBenefits.toList()))) break
        }
        while (true) {
            val current = mutableCartState.value
            if (mutableCartState.compareAndSet(current, current.copy(shoppingCart = selectedChoiceBenefits.toList()))) break
        }
    }

    fun resetErrorState() {
        while (true) {
            val current = mutableErrorState.value
            if (mutableErrorState.compareAndSet(current, null)) break
        }
    }

    /**
     * The totals shown count every entry in the working cart, confirmed ones included. The primary
     * button opens the summary page for the given benefit before it dismisses this dialog.
     */
    fun showAllBenefitsAreSelected(benefitChoiceModel: ChoiceBenefitModel) {
        while (true) {
            val current = allBenefitsSelectedVisible.value
            if (allBenefitsSelectedVisible.compareAndSet(current, true)) break
        }
        val messageDialog = contentResponse.messages.allBenefitsSelected

        while (true) {
            val current = mutableDialogState.value
            if (mutableDialogState.compareAndSet(
                    current,
                    mapper.buildMessageDialogModel(
                        messageDialog,
                        selectedChoiceBenefits.sumOf { it.totalChoicesUsedPerSelection },
                        totalPossibleChoices,
                        primaryButtonAction = {
                            showSummaryPage(benefitChoiceModel)
                            dismissAllBenefitsDialog()
                        },
                        secondaryButtonAction = { dismissAllBenefitsDialog() }
                    )
                )
            ) break
        }
    }

    /**
     * The parameter shadows the field. The dialog lists and enrolls the passed selections, while
     * its message total is summed from the working cart. When no level has been selected yet, no
     * dialog is built, but submitting is still set to true below. Either button resets submitting
     * and clears the dialog.
     */
    fun submitSelectedBenefits(selectedChoiceBenefits: List<SelectedChoiceBenefit>) {
        omniture.trackSubmitSelected()

        if(::currentContentInnerChoiceBenefitLevel.isInitialized && ::currentChoiceBenefitLevel.isInitialized) {
            val messageDialog = contentResponse.messages.confirmation
            while (true) {
                val current = mutableSubmitDialogState.value
                if (mutableSubmitDialogState.compareAndSet(
                        current,
                        mapper.buildSummaryDialogModel(
                            messageDialog,
                            MedallionStatus.get(currentChoiceBenefitLevel.tierLevelCode),
                            selectedChoiceBenefits,
                            currentChoiceBenefitLevel.choiceBenefitTitle,
                            mapper.buildMessage(
                                messageDialog.message,
                                currentChoiceBenefitLevel,
                                currentContentInnerChoiceBenefitLevel,
                                this.selectedChoiceBenefits.sumOf { it.totalChoicesUsedPerSelection }
                            ),
                            primaryButtonAction = {
                                omniture.trackEnrollmentConfirmed(selectedChoiceBenefits.map { it.selectedPromotionCode })
                                enrollSelectedBenefits(selectedChoiceBenefits)
                                while (true) {
                                    val current = submitting.value
                                    if (submitting.compareAndSet(current, false)) break
                                }
                                while (true) {
                                    val current = mutableSubmitDialogState.value
                                    if (mutableSubmitDialogState.compareAndSet(current, null)) break
                                }
                            },
                            secondaryButtonAction = {
                                omniture.trackEnrollmentCancelled()
                                while (true) {
                                    val current = submitting.value
                                    if (submitting.compareAndSet(current, false)) break
                                }
                                while (true) {
                                    val current = mutableSubmitDialogState.value
                                    if (mutableSubmitDialogState.compareAndSet(current, null)) break
                                }
                            }
                        )
                    )
                ) break
            }
        }
        while (true) {
            val current = submitting.value
            if (submitting.compareAndSet(current, true)) break
        }
    }

    fun onSummaryViewed() {
        omniture.trackSummaryViewed()
    }

    fun onSubPageShown() {
        omniture.trackSubPageShown(subPageStateFlow.value?.benefitChoiceModel?.title.orEmpty())
    }

    /**
     * Returns whatever the validator's hasRequiredFieldErrors reports for the given cart.
     */
    fun validateCart(cart: List<SelectedChoiceBenefit>): Boolean {
        return validator.hasRequiredFieldErrors(cart)
    }

    /**
     * Clearing levelsLoaded marks the cart as opened from the tier summary, so exitCurrentState
     * returns there. A tier code with no matching level changes nothing further.
     */
    fun selectBenefitTier(choiceBenefitsTier: ChoiceBenefitsTier) {
        omniture.trackTierSelected(choiceBenefitsTier.eligiblePromotionCode)
        levelsLoaded = false
        medallionBenefitsResponse.choiceBenefitLevels?.firstOrNull { level ->
            level.eligiblePromotionCode == choiceBenefitsTier.eligiblePromotionCode
        }?.let { choiceBenefitLevel ->
            selectLevel(ChoiceBenefitState.ChoiceBenefitContent, choiceBenefitLevel, contentResponse)
        }
    }

    /**
     * Three exits: a cart opened from a tier returns to the summary and drops the working cart; an
     * open sub page returns to the cart and closes the sub page; in any other case it sets
     * nextGenContainerFlag and emits HideProgressDialog so the UI can leave. The exit dialog is
     * hidden first in every case.
     */
    fun exitCurrentState(isLoyaltyRedeemChoiceBenefits: Boolean) {
        while (true) {
            val current = exitDialogVisibility.value
            if (exitDialogVisibility.compareAndSet(current, false)) break
        }
        if (screenStateFlow.value is ChoiceBenefitState.ChoiceBenefitContent && !levelsLoaded) {
            selectedChoiceBenefits.clear()
            setScreenState(ChoiceBenefitState.ChoiceBenefitError)
        } else if (screenStateFlow.value is ChoiceBenefitState.ChoiceBenefitLoading) {
            setScreenState(ChoiceBenefitState.ChoiceBenefitContent)
            while (true) {
                val current = mutableSubPageState.value
                if (mutableSubPageState.compareAndSet(current, null)) break
            }
        } else {
            nextGenContainerFlag = isLoyaltyRedeemChoiceBenefits
            singleEvents.value = ProgressDialogEvent.HideProgressDialog
        }
    }

    /**
     * Sums choices used by entries with this code, confirmed ones included; an unknown code gives
     * 0.
     */
    fun countSelectedChoices(choiceCode: String): Int {
        return selectedChoiceBenefits
            .filter { it.choiceCode == choiceCode }
            .sumOf { it.totalChoicesUsedPerSelection }
    }

    /**
     * Acts only when the changed control is charityRegion. For each form in the open sub page, it
     * blanks the charity name and replaces its options with the charities of the group whose name
     * equals the chosen region. When no group matches, the options are left empty.
     */
    fun updateCharityGroups(controlId: String, choiceGroups: List<CharityGroups>) {
        subPageStateFlow.value?.cartStates?.map { it.value }?.forEach {
            if(controlId == "charityRegion") {
                val charityNameScreen = it.formData.charityMap["charityName"]
                charityNameScreen?.first?.text = ""
                val regionName = it.formData.charityMap["charityRegion"]?.first?.text
                val charities = choiceGroups.firstOrNull{item -> item.name == regionName}
                charityNameScreen?.first?.options?.clear()
                charityNameScreen?.first?.options?.addAll( charities?.charities?.map { charity ->
                    ImageTitle(title = charity.name)
                } ?: listOf())

            }
        }
    }

}
