/*
 * Tracks which documents or gift cards the user has picked for one cart and turns those picks into
 * service calls. Taps come in through onItemSelected, which branches on the gift-card mode read
 * from the cart at construction. For ordinary documents, a tap adds or removes the item in
 * selectedItems, then sends every unselected document with the selection to a combinability check
 * whose observer refreshes the lists. Gift cards only get the amount and count checks.
 * selectedItems is shared state read by the amount total, the count cap, the state holder and both
 * submit methods. Set the listeners before building view models, because each view model copies
 * them when created.
 */
package app.belvinia;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.AppResIds;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.v6.dralavik.DralaVikECreditDataSource;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.dralavik.SelectionStore;
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocFormattedTextViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.GiftCardItemViewModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.manager.DralavikManager;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.google.common.util.concurrent.AtomicDouble;

import io.reactivex.Observer;

import app.ixvovik.DralavikViewModelConsumer;
import app.ixvovik.DralavikViewModelListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import views.EdocsListView;
import edocsview.DralavikMainView;

import networkerror.NetworkErrorResolver;

import ui.text.SpannableTextFormatter;

import toggles.FeatureFlagChecker;

/**
 * Holds the current selection of dralavik or gift cards for one cart. It enforces the amount limit
 * and the five-item cap, and asks the service which remaining documents can still be combined.
 */
public class DralavikSelectionPresenter {
    private final DralavikManager dralavikManager;
    private final EdocsListView view;
    private final DralavikMainView cart;
    private final UserSessionManager sessionManager;
    private final SelectionStore selectionStore;
    /**
     * Read from the cart once in the constructor and used to route taps, while the message-id
     * getters ask the cart again on each call.
     */
    private final boolean giftCardMode;
    /**
     * Live selection shared by most methods: selectItem appends to it in place, while
     * removeFromSelected replaces it with a new list, so holders of the old reference see
     * additions but not removals.
     */
    private List<EdocSummaryViewModel> selectedItems = new ArrayList<>();
    private DralavikViewModelListener secondaryListener;
    private DralavikViewModelConsumer primaryListener;
    private final DralavikAwsDataSource awsDataSource;
    private DralavikPassengerModel passengerModel;
    private final SpannableTextFormatter creditRepository;

    public DralavikSelectionPresenter(@NonNull DralavikManager dralavikManager, @NonNull EdocsListView view, @NonNull DralavikMainView cart, @NonNull UserSessionManager sessionManager, @NonNull SpannableTextFormatter creditRepository, @NonNull DralavikAwsDataSource dralavikAwsPaymentService) {
        this.dralavikManager = dralavikManager;
        this.view = view;
        this.cart = cart;
        this.sessionManager = sessionManager;
        this.creditRepository = creditRepository;
        selectionStore = new SelectionStore();
        giftCardMode = cart.isGiftCardMode();
        awsDataSource = dralavikAwsPaymentService;
    }

    /**
     * Returns false when the cart gives no remaining price, so an absent limit never blocks a
     * selection. The comparison uses >=, so reaching the limit exactly already counts as exceeded:
     * with a limit of 200 and selected amounts 150 and 50, the total 200 blocks any further
     * selection.
     */
    public boolean isLimitExceeded() {
        Optional<Price> maybeLimit = cart.getRemainingPriceForPassenger();
        if (!maybeLimit.isPresent()) {
            return false;
        }

        // The second isPresent test always passes here, because the absent case has already
        // returned.
        double limit = 0;
        if (maybeLimit.isPresent()) {
            limit = maybeLimit.get().getCurrencyEquivalentPriceAmt().getCurrencyAmt();
        }

        double selectedTotal = getSelectedTotal();

        return selectedTotal >= limit;
    }

    /**
     * The gift-card type code is tested first, so a gift-card document that also reports isEcredit
     * still gets a GiftCardItemViewModel. Each view model receives whatever listeners the fields
     * hold at this moment, which is null if the setters have not run yet.
     */
    public EdocSummaryViewModel createViewModel(Context context, DralavikResponseModel model) {
        EdocSummaryViewModel viewModel;

        if (DralavikUtils.isGiftCard(model.getDocumentTypeCode())) {
            viewModel = new GiftCardItemViewModel(model, context, ServicesConstants.getInstance());
        } else if (model.isEcredit()) {
            viewModel = new EdocFormattedTextViewModel(model, context, creditRepository, ServicesConstants.getInstance());
        } else {
            viewModel = new EdocStatusViewModel(context, model, ServicesConstants.getInstance());
        }

        viewModel.setOnChangeListener(secondaryListener);
        viewModel.setOnSelectListener(primaryListener);

        return viewModel;
    }

    public ArrayList<DralavikResponseModel> filterCombinable(DralavikCheckCombinabilityResponse combinabilityResponse, List<DralavikResponseModel> storedDralavik) {
        return collectCombinable(combinabilityResponse, storedDralavik);
    }

    /**
     * Walks the response list, not the stored list, so results follow the response order. Stored
     * documents the response does not name are dropped, and response entries with no stored match
     * are skipped. A document number repeated in the response adds its stored model once per
     * repeat.
     */
    protected ArrayList<DralavikResponseModel> collectCombinable(DralavikCheckCombinabilityResponse combinabilityResponse, List<DralavikResponseModel> storedDralavik) {
        ArrayList<DralavikResponseModel> results = new ArrayList<>();
        CollectionUtils2.forEachInList(
                combinable -> addMatchingModel(storedDralavik, results, combinable),
                combinabilityResponse.getDralavikResponseModelList().getDralavikResponseModels());
        return results;
    }

    public List<DralavikResponseModel> getStoredDralavik() {
        return selectionStore.getEVouchers();
    }

    public void addDralavik(List<DralavikResponseModel> dralavik) {
        selectionStore.setEVouchers(dralavik);
    }

    public void addGiftCards(List<DralavikResponseModel> dralavik) {
        selectionStore.setRefundDralavik(dralavik);
    }

    public List<DralavikResponseModel> getGiftCards() {
        return selectionStore.getRefundDralavik();
    }

    /**
     * Despite its name, this writes the given list into the store's payment-card slot, the same
     * slot getSelectedDralavik reads.
     */
    public void removeGiftCards(List<DralavikResponseModel> dralavik) {
        selectionStore.setPaymentCardDralavik(dralavik);
    }

    public List<DralavikResponseModel> getSelectedDralavik() {
        return selectionStore.getPaymentCardDralavik();
    }

    public void setSecondaryListener(DralavikViewModelListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setPrimaryListener(DralavikViewModelConsumer primaryListener) {
        this.primaryListener = primaryListener;
    }

    /**
     * The holder gets the current selectedItems reference, so a later deselection, which reassigns
     * the field, is not reflected in a holder built earlier.
     */
    public DralavikPaymentViewModel createStateHolder() {
        return new DralavikPaymentViewModel(cart, passengerModel, selectedItems, sessionManager, selectionStore);
    }

    /**
     * A null model is ignored and the previous one is kept. An empty applied list leaves any
     * previously stored applied dralavik untouched.
     */
    public void setPassengerModel(DralavikPassengerModel passengerModel) {
        if (passengerModel == null) {
            return;
        }
        this.passengerModel = passengerModel;
        if (!this.passengerModel.getAppliedDralavik().isEmpty()) {
            selectionStore.setAppliedGiftCardDralavik(this.passengerModel.getAppliedDralavik());
        }
    }

    /**
     * Reads the store's e-ticket slot, which setDralavikList writes, not the slot
     * setAppliedDralavik writes.
     */
    public List<DralavikResponseModel> getAppliedDralavik() {
        return selectionStore.getETickets();
    }

    public void setAppliedDralavik(List<DralavikResponseModel> dralavik) {
        selectionStore.setGiftCardDralavik(dralavik);
    }

    public void setDralavikList(List<DralavikResponseModel> dralavikList) {
        selectionStore.setETickets(dralavikList);
    }

    public void showEdocDetails(EdocSummaryViewModel edocSummaryViewModel) {
        view.showEDocDetailsScreen(edocSummaryViewModel.getDocument());
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EdocSummaryViewModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Deduplicates by document number, keeping the first occurrence, then builds view models.
     * Outside gift-card mode, items with an expiration date are sorted by that date and placed
     * ahead of those without one, then the whole list is sorted by status. List.sort is stable, so
     * items with equal status keep their expiration order.
     */
    public List<EdocSummaryViewModel> buildSelectedList(List<DralavikResponseModel> dralavikModels, Context context) {
        List<DralavikResponseModel> dralavikModelsWithoutDuplicates = removeDuplicates(dralavikModels);
        List<EdocSummaryViewModel> builtSelectedList = toViewModels(dralavikModelsWithoutDuplicates, context);

        if (!giftCardMode) {
            List<EdocSummaryViewModel> expirationDateExists = CollectionUtils2.filterList(DralavikSelectionPresenter::hasLinkedItem, builtSelectedList);
            List<EdocSummaryViewModel> expirationDateDoesNotExist = CollectionUtils2.filterList(DralavikSelectionPresenter::hasNoLinkedItem, builtSelectedList);
            expirationDateExists.sort(new EdocSummaryViewModel.EdocExpirationComparator());
            builtSelectedList = CollectionUtils2.concat(expirationDateExists, expirationDateDoesNotExist);
            builtSelectedList.sort(new EdocSummaryViewModel.EdocStatusComparator());
        }

        return builtSelectedList;
    }

    /**
     * Routing depends only on the mode captured at construction. The gift-card path uses only
     * giftCards, and the other path ignores giftCards and the feature flag is not consulted for
     * gift cards.
     */
    public void onItemSelected(
            @NonNull List<EdocSummaryViewModel> appliedDralavik,
            @NonNull List<EdocSummaryViewModel> eCredits,
            @NonNull List<EdocSummaryViewModel> fareLocks,
            @NonNull List<EdocSummaryViewModel> refunds,
            @NonNull List<EdocSummaryViewModel> giftCards,
            @NonNull EdocSummaryViewModel selectedItem,
            @NonNull Context context, FeatureFlagChecker featureFlagChecker) {

        if (giftCardMode) {
            handleGiftCardSelection(giftCards, selectedItem, context);
        } else {
            handleItemSelection(appliedDralavik, eCredits, fareLocks, refunds, selectedItem, context, featureFlagChecker);
        }
    }

    /**
     * Every item is returned. Each is marked selectable if its cache key matches one in selection
     * or, failing that, one already in selectedItems; otherwise it is marked unselectable.
     */
    public List<EdocSummaryViewModel> collectMatchingItems(
            @NonNull List<EdocSummaryViewModel> selection,
            @NonNull List<EdocSummaryViewModel> items) {
        List<EdocSummaryViewModel> results = new ArrayList<>();
        CollectionUtils2.forEachInList(item -> collectMatching(selection, results, item), items);
        return results;
    }

    /**
     * Mutates the given models in place, marking each as applied and not selectable, then builds
     * view models without the deduplication or sorting done by buildSelectedList.
     */
    public List<EdocSummaryViewModel> loadAppliedViewModels(List<DralavikResponseModel> retrieved, Context context) {
        CollectionUtils2.forEachInList(DralavikSelectionPresenter::markApplied, retrieved);
        return toViewModels(retrieved, context);
    }

    /**
     * Resets selectability from the cart id, removes documents already applied to the passenger,
     * then deduplicates and sorts through buildSelectedList.
     */
    public List<EdocSummaryViewModel> loadDralavik(List<DralavikResponseModel> dralavikModels, Context context) {
        updateSelectability(dralavikModels);
        List<DralavikResponseModel> filtered = filterUnselected(dralavikModels);
        return buildSelectedList(filtered, context);
    }

    /**
     * Runs exactly the same steps as loadDralavik.
     */
    public List<EdocSummaryViewModel> reloadDralavik(List<DralavikResponseModel> dralavikModels, Context context) {
        updateSelectability(dralavikModels);
        List<DralavikResponseModel> filtered = filterUnselected(dralavikModels);
        return buildSelectedList(filtered, context);
    }

    public void submitPayment(Context context, @Nullable DralavikPassengerModel model, FeatureFlagChecker featureFlagChecker) {
        // Uses passenger reference 1 when no passenger model is supplied.
        int passengerId = model != null ? model.getPassengerModel().getTravelInfo().getPassengerReferenceId() : 1;
        List<DralavikResponseModel> dralavikResponseModels = toDralavikResponseModels(selectedItems, context);
        // The add observer navigates with the returned payment reference on success and shows a
        // resolved network error on failure.
        dralavikManager.retrieveAndCombineDralavik(cart.getCartId(), passengerId, dralavikResponseModels, featureFlagChecker)
                .toObservable().subscribe(createAddObserver());
    }

    public void submitSelection(DralavikOmniture omniture, boolean useCPSEnabled) {
        // The count is tracked before the request, so it is recorded whether or not the add
        // succeeds.
        omniture.trackGiftCardContinue(selectedItems.size());
        // The flag picks between two back ends, and both report to the same gift-card observer,
        // which navigates on success.
        if (useCPSEnabled)
            awsDataSource.getGiftAdd(toGiftCardModels(selectedItems), cart.getCartId()).subscribe(createGiftCardAddObserver());
        else
            dralavikManager.addGiftCards(cart.getCartId(), toGiftCardModels(selectedItems)).toObservable().subscribe(createGiftCardAddObserver());
    }

    private void handleItemSelection(
            List<EdocSummaryViewModel> appliedDralavik,
            List<EdocSummaryViewModel> eCredits,
            List<EdocSummaryViewModel> fareLocks,
            List<EdocSummaryViewModel> refunds,
            EdocSummaryViewModel selectedItem,
            Context context, FeatureFlagChecker featureFlagChecker) {

        // The limit only guards new selections. Tapping an already selected item always reaches
        // deselectItem, even when the total is over the limit. In the guarded case the item stays
        // unselected and the views are refreshed to show the warning.
        if (!selectedItem.isSelected() && isLimitExceeded()) {
            view.updateBottomSheet(selectedItems);
            view.displayMaximumAmountExceeded();
            view.updateRecyclerViews();
        } else if (selectedItem.isSelected()) {
            deselectItem(appliedDralavik, eCredits, fareLocks, refunds, selectedItem, context, featureFlagChecker);
        } else {
            selectItemAndCheck(appliedDralavik, eCredits, fareLocks, refunds, selectedItem, context, featureFlagChecker);
        }
    }

    private void deselectItem(
            @NonNull List<EdocSummaryViewModel> appliedDralavik,
            @NonNull List<EdocSummaryViewModel> eCredits,
            @NonNull List<EdocSummaryViewModel> fareLocks,
            @NonNull List<EdocSummaryViewModel> refunds,
            @NonNull EdocSummaryViewModel selectedItem,
            @NonNull Context context, FeatureFlagChecker featureFlagChecker) {

        // The flag is cleared before removal, so the item's own state changes whether or not the
        // list removal finds it.
        selectedItem.setSelected(false);

        // Checked before removal: with two selected items, one remains after this tap, so
        // combinability is checked again. With only one, the lists return to their initial state
        // without a service call.
        if (selectedItems.size() > 1) {
            cart.showLoadingIndicator();
            removeFromSelected(selectedItem);
            // Builds one list of every document in the four groups that is not selected.
            // concatLists appends into its first argument, so the first minus result grows with
            // each nesting level.
            List<EdocSummaryViewModel> nonSelectedViewModels = concatLists(concatLists(concatLists(
                    CollectionUtils2.minus(appliedDralavik, selectedItems),
                    CollectionUtils2.minus(eCredits, selectedItems)),
                    CollectionUtils2.minus(fareLocks, selectedItems)),
                    CollectionUtils2.minus(refunds, selectedItems));

            checkCombinability(
                    featureFlagChecker,
                    toDralavikResponseModels(nonSelectedViewModels, context),
                    toDralavikResponseModels(selectedItems, context));
        } else {
            // Restores the views before removal, then refreshes the bottom sheet with the
            // now-empty selection.
            view.restoreInitialRecyclerViewStates();
            removeFromSelected(selectedItem);
            view.updateBottomSheet(selectedItems);
        }
    }

    private void selectItemAndCheck(
            @NonNull List<EdocSummaryViewModel> appliedDralavik,
            @NonNull List<EdocSummaryViewModel> eCredits,
            @NonNull List<EdocSummaryViewModel> fareLocks,
            @NonNull List<EdocSummaryViewModel> refunds,
            @NonNull EdocSummaryViewModel selectedItem,
            @NonNull Context context, FeatureFlagChecker featureFlagChecker) {

        // The item is added before the cap test, so the tap that reaches the cap stays selected.
        selectItem(selectedItem);

        // Selected items plus the passenger's already applied dralavik may not reach five
        if (selectedItems.size() + selectionStore.getAppliedGiftCardDralavik().size() >= 5) {
            // With three selected and two already applied, the sum is 5, so no combinability call
            // is made. Every unselected item in the four groups is marked unselectable instead,
            // which locks the lists.
            view.updateBottomSheet(selectedItems);
            showMaximumSelected(context);
            view.setMaximumSelectedState(
                    collectUnselected(appliedDralavik),
                    collectUnselected(eCredits),
                    collectUnselected(fareLocks),
                    collectUnselected(refunds));
        } else {
            cart.showLoadingIndicator();
            // Same unselected-list construction as in deselectItem, followed by a combinability
            // call that shows a loading indicator the observer later dismisses.
            List<EdocSummaryViewModel> nonSelectedViewModels = concatLists(concatLists(concatLists(
                    CollectionUtils2.minus(appliedDralavik, selectedItems),
                    CollectionUtils2.minus(eCredits, selectedItems)),
                    CollectionUtils2.minus(fareLocks, selectedItems)),
                    CollectionUtils2.minus(refunds, selectedItems));

            checkCombinability(
                    featureFlagChecker,
                    toDralavikResponseModels(nonSelectedViewModels, context),
                    toDralavikResponseModels(selectedItems, context));
        }
    }

    private void handleGiftCardSelection(List<EdocSummaryViewModel> giftCards, EdocSummaryViewModel edocSummaryViewModel, Context context) {
        // On the limit and deselect paths the full gift-card list is marked selectable again,
        // which undoes a lock set by selectGiftCard. The bottom sheet is refreshed after every
        // branch.
        if (!edocSummaryViewModel.isSelected() && isLimitExceeded()) {
            view.displayMaximumGCAmountExceeded();
            view.setSelectedGiftCards(toSelectedGiftCards(giftCards));
        } else if (edocSummaryViewModel.isSelected()) {
            deselectGiftCard(giftCards, edocSummaryViewModel);
        } else {
            selectGiftCard(giftCards, edocSummaryViewModel, context);
        }
        view.updateBottomSheet(selectedItems);
    }

    private void deselectGiftCard(List<EdocSummaryViewModel> giftCards, EdocSummaryViewModel edocSummaryViewModel) {
        edocSummaryViewModel.setSelected(false);
        removeFromSelected(edocSummaryViewModel);
        view.setSelectedGiftCards(toSelectedGiftCards(giftCards));
    }

    /**
     * Gift cards are not checked for combinability. Only the count cap applies, and it counts
     * passenger-applied dralavik too.
     */
    private void selectGiftCard(List<EdocSummaryViewModel> giftCards, EdocSummaryViewModel edocSummaryViewModel, Context context) {
        selectItem(edocSummaryViewModel);
        if (selectedItems.size() + selectionStore.getAppliedGiftCardDralavik().size() >= 5) {
            showMaximumSelected(context);
            view.setSelectedGiftCards(collectUnselected(giftCards));
        }
    }

    /**
     * Reads the cart id once and applies it to every model.
     */
    private void updateSelectability(List<DralavikResponseModel> dralavikResponseModels) {
        String cartId = cart.getCartId();
        CollectionUtils2.forEachInList(model -> updateSelectable(cartId, model), dralavikResponseModels);
    }

    private void checkCombinability(FeatureFlagChecker featureFlagChecker, List<DralavikResponseModel> retrieved, List<DralavikResponseModel> selected) {
        // With the payments flag on, the request goes through the shared data-source instance,
        // with the brown-out flag passed along. Otherwise the manager is used. Both paths report
        // to the same combinability observer.
        if (featureFlagChecker.isFeatureEnabled("zulu_dralavik_payments")) {
            DralavikCheckCombinabilityRequest dralavikRequest = new DralavikCheckCombinabilityRequest();
            dralavikRequest.setRetrievedDralavikResponseModels(retrieved);
            dralavikRequest.setSelectedDralavikResponseModels(selected);
            DralaVikECreditDataSource.INSTANCE.checkCombinabilityViaRXSingle(dralavikRequest, featureFlagChecker.isFeatureEnabled("brown_out_dralaVik")).subscribe(createCombinabilityObserver());
        } else {
            dralavikManager.checkCombinability(retrieved, selected).toObservable().subscribe(createCombinabilityObserver());
        }
    }

    /**
     * Mutates and always adds the view model. The second lookup only runs when the first found no
     * match, so a match in selectedItems can only turn the flag on.
     */
    private void collectMatching(List<EdocSummaryViewModel> selection, List<EdocSummaryViewModel> results, EdocSummaryViewModel viewModel) {
        Optional<EdocSummaryViewModel> selectionMatched = CollectionUtils2.findOptional(item -> isSameEdocTypeOf(viewModel, item), selection);
        viewModel.setSelectable(selectionMatched.isPresent());

        if (!viewModel.isSelectable()) {
            Optional<EdocSummaryViewModel> selectedItemMatche = CollectionUtils2.findOptional(item -> isSameEdocType(viewModel, item), selectedItems);
            viewModel.setSelectable(selectedItemMatche.isPresent());
        }

        results.add(viewModel);
    }

    private static void markApplied(DralavikResponseModel model) {
        model.setSelectable(false);
        model.setApplied(true);
    }

    /**
     * A gift card becomes unselectable whenever the cart id is not blank. Every other document
     * type is always marked selectable here.
     */
    private static void updateSelectable(String cartId, DralavikResponseModel model) {
        boolean isGiftCardLinkedToAnotherTicket = DralavikUtils.isGiftCard(model.getDocumentTypeCode()) && !StringUtils2.isBlank(cartId);
        model.setSelectable(!isGiftCardLinkedToAnotherTicket);
    }

    private void selectItem(EdocSummaryViewModel selectedItem) {
        selectedItem.setSelected(true);
        List<EdocSummaryViewModel> selected = selectedItems;
        selected.add(selectedItem);
    }

    private void removeFromSelected(@NonNull EdocSummaryViewModel viewModel) {
        List<EdocSummaryViewModel> removed = new ArrayList<>();
        removed.add(viewModel);
        selectedItems = CollectionUtils2.minus(selectedItems, removed);
    }

    /**
     * Appends b into a and returns a, so the first argument is modified rather than copied.
     */
    private List<EdocSummaryViewModel> concatLists(List<EdocSummaryViewModel> a, List<EdocSummaryViewModel> b) {
        CollectionUtils2.forEachInList(a::add, b);
        return a;
    }

    /**
     * Rebuilds a response model from the view model's fields and reformats the raw expiration date
     * from date-time to date-only form for the request.
     */
    private void addBuiltModel(List<DralavikResponseModel> results, Context context, EdocSummaryViewModel viewModel) {
        DralavikResponseModel model = new DralavikResponseModel.Builder()
                .withDocumentNumber(viewModel.documentNumber())
                .withLoyaltyMemberId(viewModel.loyaltyMemberIdValue())
                .withDocumentSubTypeCode(viewModel.subTypeCodeValue())
                .withIsEcredit(viewModel.getDocument().isEcredit())
                .withIsSelectable(viewModel.isSelectable())
                .withRedemptionCode(viewModel.getDocument().getRedemptionCode())
                .withExpirationDate(reformatExpirationDate(viewModel.expirationDateRawValue(), context))
                .withPersonName(viewModel.personNameValue())
                .build();
        results.add(model);
    }

    private String reformatExpirationDate(String dateStr, Context context) {
        return DateFormatter.reformatDateForContext(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", context);
    }

    /**
     * AtomicDouble serves as a mutable total the lambda can add to, because a local double cannot
     * be reassigned inside it. Amounts 120.5 and 79.5 give 200.0.
     */
    private double getSelectedTotal() {
        AtomicDouble selectedTotal = new AtomicDouble();
        CollectionUtils2.forEachInList(item -> accumulateAmount(selectedTotal, item), selectedItems);
        return selectedTotal.doubleValue();
    }

    private static void accumulateAmount(AtomicDouble total, EdocSummaryViewModel viewModel) {
        total.addAndGet(viewModel.amountValue());
    }

    /**
     * Gift-card requests carry only number, subtype, selectability and redemption code, unlike the
     * fuller model built by addBuiltModel.
     */
    private static void addGiftCardModel(List<DralavikResponseModel> models, EdocSummaryViewModel viewModel) {
        DralavikResponseModel model = new DralavikResponseModel.Builder()
                .withDocumentNumber(viewModel.documentNumber())
                .withDocumentSubTypeCode(viewModel.subTypeCodeValue())
                .withIsSelectable(viewModel.isSelectable())
                .withRedemptionCode(viewModel.getDocument().getRedemptionCode())
                .build();
        models.add(model);
    }

    private List<DralavikResponseModel> toGiftCardModels(@NonNull List<EdocSummaryViewModel> selectedItems) {
        List<DralavikResponseModel> results = new ArrayList<>();
        CollectionUtils2.forEachInList(viewModel -> addGiftCardModel(results, viewModel), selectedItems);
        return results;
    }

    private List<DralavikResponseModel> toDralavikResponseModels(
            @NonNull List<EdocSummaryViewModel> clicked,
            @NonNull Context context) {
        List<DralavikResponseModel> results = new ArrayList<>();
        CollectionUtils2.forEachInList(viewModel -> addBuiltModel(results, context, viewModel), clicked);
        return results;
    }

    /**
     * Keeps every item but marks those absent from selectedItems as unselectable. This is how the
     * count cap locks the remaining choices.
     */
    private List<EdocSummaryViewModel> collectUnselected(@NonNull List<EdocSummaryViewModel> viewModels) {
        List<EdocSummaryViewModel> unselected = new ArrayList<>();
        CollectionUtils2.forEachInList(item -> addUnselectedItem(unselected, item), viewModels);
        return unselected;
    }

    private static boolean hasLinkedItem(EdocSummaryViewModel viewModel) {
        return viewModel.expirationDateValue() != null;
    }

    private static boolean hasNoLinkedItem(EdocSummaryViewModel viewModel) {
        return viewModel.expirationDateValue() == null;
    }

    /**
     * Argument order matters: the secondary item's key is tested against the primary item's key.
     */
    private static boolean isSameEdocTypeOf(EdocSummaryViewModel primary, EdocSummaryViewModel secondary) {
        return secondary.cacheKeyValue().matches(primary.cacheKeyValue());
    }

    private static boolean isSameEdocType(EdocSummaryViewModel item, EdocSummaryViewModel matched) {
        return matched.cacheKeyValue().matches(item.cacheKeyValue());
    }

    private static void selectAndAdd(List<EdocSummaryViewModel> results, EdocSummaryViewModel viewModel) {
        viewModel.setSelectable(true);
        results.add(viewModel);
    }

    /**
     * Marks every gift card selectable again, releasing a lock set when the cap was reached.
     */
    private List<EdocSummaryViewModel> toSelectedGiftCards(@NonNull List<EdocSummaryViewModel> newList) {
        List<EdocSummaryViewModel> results = new ArrayList<>();
        CollectionUtils2.forEachInList(viewModel -> selectAndAdd(results, viewModel), newList);
        return results;
    }

    @StringRes
    private int getMaximumDralavikTitleId() {
        return cart.isGiftCardMode() ? AppResIds.maxGiftCardsSelectedTitle : AppResIds.maxDralavikSelectedTitle;
    }

    @StringRes
    private int getMaximumDralavikSubtitleId() {
        if (cart.isGiftCardMode()) {
            return AppResIds.maxGiftCardsSelectedSubtitle;
        }

        return AppResIds.maxDralavikSelectedSubtitle;
    }

    /**
     * In gift-card mode this returns the same title as getMaximumDralavikTitleId. Otherwise it
     * returns the member-specific title paired with the name-filled message.
     */
    @StringRes
    private int getMaximumDralavikMessageId() {
        return cart.isGiftCardMode() ? AppResIds.maxGiftCardsSelectedTitle : AppResIds.maxDralavikSelectedMemberTitle;
    }

    private Observer<DralavikCheckCombinabilityResponse> createCombinabilityObserver() {
        return new ResponseObserver<DralavikCheckCombinabilityResponse>() {
            // Success dismisses the loading indicator, lets the view apply the response to its
            // lists, then refreshes the bottom sheet with the current selection.
            @Override
            public void onNext(DralavikCheckCombinabilityResponse value) {
                cart.dismissLoadingIndicator();
                view.updateRecyclerViews(value);
                view.updateBottomSheet(selectedItems);
            }

            @Override
            public void onError(Throwable throwable) {
                cart.dismissLoadingIndicator();
                Optional<NetworkError> networkErrorOptional = NetworkErrorResolver.resolve(throwable);

                NetworkError networkError;
                if (networkErrorOptional.isPresent()) {
                    networkError = networkErrorOptional.get();
                } else {
                    networkError = new NetworkError();
                }

                cart.showErrorMessage(networkError);
            }
        };
    }

    private static boolean addUniqueDocumentNumber(Set<Object> documentNumbers, DralavikResponseModel model) {
        return documentNumbers.add(model.getDocumentNumber());
    }

    /**
     * HashSet.add returns false for a number already seen, so the filter keeps only the first
     * model with each document number.
     */
    private List<DralavikResponseModel> removeDuplicates(List<DralavikResponseModel> dralavikModels) {
        Set<Object> documentNumbers = new HashSet<>();
        return CollectionUtils2.filterList(model -> addUniqueDocumentNumber(documentNumbers, model), dralavikModels);
    }

    private static boolean isSameDocumentNumber(DralavikResponseModel model, DralavikResponseModel s) {
        return s.getDocumentNumber().equals(model.getDocumentNumber());
    }

    private void addIfNotSelected(List<DralavikResponseModel> unselected, DralavikResponseModel model) {
        // Applied dralavik are compared by document number, so each passenger-applied edoc must carry
        // a non-null document number or this comparison throws.
        Optional<DralavikResponseModel> found = CollectionUtils2.findOptional(s -> isSameDocumentNumber(model, s), selectionStore.getAppliedGiftCardDralavik());
        if (!found.isPresent()) {
            unselected.add(model);
        }
    }

    /**
     * Returns the models whose document number is not among the passenger's applied documents, in
     * input order.
     */
    private List<DralavikResponseModel> filterUnselected(List<DralavikResponseModel> dralavikModels) {
        List<DralavikResponseModel> unselected = new ArrayList<>();
        CollectionUtils2.forEachInList(model -> addIfNotSelected(unselected, model), dralavikModels);
        return unselected;
    }

    /**
     * Without a user session, a generic title and subtitle are shown. With a session, a message
     * filled with the user's first and last name is added.
     */
    private void showMaximumSelected(@NonNull Context context) {
        IUserSession userSession = sessionManager.getUserSession();

        if (userSession == null) {
            view.displayMaximumDralavikSelected(getMaximumDralavikTitleId(), getMaximumDralavikSubtitleId());
        } else {
            String displayMaximumDralavikMessage = context.getString(
                    MiriVikResIds.maxDralavikSelectedMemberMessage,
                    userSession.getFirstName(),
                    userSession.getLastName());
            view.displayMaximumDralavikSelected(
                    getMaximumDralavikMessageId(),
                    getMaximumDralavikSubtitleId(),
                    displayMaximumDralavikMessage);
        }
    }

    private static boolean isSameItem(EdocSummaryViewModel item, EdocSummaryViewModel newList) {
        return item.cacheKeyValue().equals(newList.cacheKeyValue());
    }

    /**
     * Matching here uses equals on cache keys, unlike the matches call in isSameEdocType.
     */
    private void addUnselectedItem(List<EdocSummaryViewModel> results, EdocSummaryViewModel item) {
        Optional<EdocSummaryViewModel> maybeItem = CollectionUtils2.findOptional(newList -> isSameItem(item, newList), selectedItems);
        if (!maybeItem.isPresent()) {
            item.setSelectable(false);
        }
        results.add(item);
    }

    private static void addMatchingModel(List<DralavikResponseModel> storedDralavik, ArrayList<DralavikResponseModel> results, DralavikResponseModel combinable) {
        Optional<DralavikResponseModel> maybeStored = CollectionUtils2.findOptional(stored -> isSameDocument(combinable, stored), storedDralavik);
        if (maybeStored.isPresent()) {
            results.add(maybeStored.get());
        }
    }

    /**
     * The combinable model's number is dereferenced, so a response entry without a document number
     * throws here.
     */
    private static boolean isSameDocument(DralavikResponseModel item, DralavikResponseModel stored) {
        return item.getDocumentNumber().equals(stored.getDocumentNumber());
    }

    private void addViewModel(Context context, List<EdocSummaryViewModel> viewModels, DralavikResponseModel edoc) {
        viewModels.add(createViewModel(context, edoc));
    }

    private List<EdocSummaryViewModel> toViewModels(List<DralavikResponseModel> retrieved, Context context) {
        List<EdocSummaryViewModel> models = new ArrayList<>();
        CollectionUtils2.forEachInList(edoc -> addViewModel(context, models, edoc), retrieved);
        return models;
    }

    private Observer<DralavikGiftCardAddResponse> createGiftCardAddObserver() {
        return new ResponseObserver<DralavikGiftCardAddResponse>() {
            // Success navigates with the payment reference and does not dismiss the loading
            // indicator. Only the error path dismisses it.
            @Override
            public void onNext(DralavikGiftCardAddResponse value) {
                cart.navigateToNextScreen(value.getPaymentReferenceId());
            }

            @Override
            public void onError(Throwable throwable) {
                cart.dismissLoadingIndicator();
                Optional<NetworkError> networkErrorOptional = NetworkErrorResolver.resolve(throwable);

                NetworkError networkError;
                if (networkErrorOptional.isPresent()) {
                    networkError = networkErrorOptional.get();
                } else {
                    networkError = new NetworkError();
                }

                cart.showErrorMessage(networkError);
            }
        };
    }

    private Observer<DralavikAddResponse> createAddObserver() {
        return new ResponseObserver<DralavikAddResponse>() {
            @Override
            public void onNext(DralavikAddResponse addResponse) {
                // Same handling as the gift-card observer, applied to the payment submit response.
                cart.navigateToNextScreen(addResponse.getPaymentReferenceId());
            }

            @Override
            public void onError(Throwable throwable) {
                cart.dismissLoadingIndicator();
                Optional<NetworkError> networkErrorOptional = NetworkErrorResolver.resolve(throwable);

                NetworkError networkError;
                if (networkErrorOptional.isPresent()) {
                    networkError = networkErrorOptional.get();
                } else {
                    networkError = new NetworkError();
                }

                cart.showErrorMessage(networkError);
            }
        };
    }
}
