/*
 * Drives the dralaVik selection screen: it turns response models into item view models, toggles
 * items as the user ticks them, and asks the server which other documents can still be combined
 * with the current selection. Each tick first checks the amount still due, then either locks the
 * lists at the selection cap or sends the unselected and selected documents to
 * DralavikManager.getCombinableDocuments, whose observer refreshes the list view and bottom sheet.
 * The click listeners and the applied documents are read when view models are built and filtered,
 * so they must be set before the initialize methods run. initiateAddDralavikCall finally sends the
 * selection for the passenger, and the main view moves on with the returned payment reference.
 */
package com.cynorix.mobile.android.dralavik.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.dralavik.listener.edocitem.EdocItemCheckboxClickListener;
import com.cynorix.mobile.android.dralavik.listener.edocitem.EdocItemViewDetailsClickListener;
import com.cynorix.mobile.android.dralavik.view.DralavikListView;
import com.cynorix.mobile.android.dralavik.view.DralavikMainView;
import com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.ECreditItemViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikItemViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.login.models.IUserSession;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.manager.DralavikManager;
import com.google.common.util.concurrent.AtomicDouble;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks which dralaVik the user has ticked and keeps the lists' selectable states in step with the
 * selection count, the amount still due and server combinability checks.
 */
public class DralavikListPresenter {

    /**
     * Passenger reference sent by initiateAddDralavikCall when no passenger model is given.
     */
    public static final int DEFAULT_PASSENGER_REF_ID = 1;
    private final DralavikManager dralavikManager;
    private final DralavikListView dralavikListView;
    private final DralavikMainView dralavikMainView;
    /**
     * These two lists are only stored, handed out by the getters and passed to the list view
     * model; the getters cast them to ArrayList, so any list set here must be one.
     */
    private List<DralavikResponseModel> accountResponseModels = new ArrayList<>();
    private List<DralavikResponseModel> manuallyAddedResponseModels = new ArrayList<>();
    /**
     * Documents already applied to the passenger: they count toward MAX_SELECTED_DRALAVIK and are
     * filtered out of the account and manually added lists by document number.
     */
    private List<DralavikResponseModel> appliedDralavikModels = new ArrayList<>();
    /**
     * Items ticked on this screen, in tick order; its total currency amount drives
     * isAmountDueExceeded, and it is replaced rather than edited when an item is removed.
     */
    private List<DralavikItemViewModel> selectedDralavikList = new ArrayList<>();
    private DralavikPassengerModel dralavikPassengerModel;
    /**
     * The four listener fields are read only when createViewModels builds a view model, so a
     * listener set afterwards does not reach items already built.
     */
    private EdocItemViewDetailsClickListener<ECertificateViewModel> ecertificateViewDetailClickListener;
    private EdocItemViewDetailsClickListener<ECreditItemViewModel> ecreditViewDetailClickListener;
    private EdocItemCheckboxClickListener<ECreditItemViewModel> ecreditItemCheckboxClickListener;
    private View.OnClickListener eCertificateInfoIconClickListener;
    /**
     * Includes dralaVik already applied to the passenger, not just the ones ticked on this screen.
     */
    private static final int MAX_SELECTED_DRALAVIK = 5;
    private final SessionManager sessionManager;

    public DralavikListPresenter(DralavikManager dralavikManager, DralavikListView dralavikListView,
        DralavikMainView dralavikMainView, SessionManager sessionManager) {
        this.dralavikManager = dralavikManager;
        this.dralavikListView = dralavikListView;
        this.dralavikMainView = dralavikMainView;
        this.sessionManager = sessionManager;
    }

    /**
     * Unticking is always allowed, but ticking is refused once the selected amount already meets
     * the amount due; the refused item stays unselected and the views are refreshed with the
     * unchanged selection.
     */
    public void handleEdocSelected(List<DralavikItemViewModel> viewModelList,
            List<DralavikItemViewModel> viewModelAllDralavik, DralavikItemViewModel viewModel,
            Context context) {
        // Example: 200 remaining with items worth 120 and 90 selected gives 210 >= 200, so a
        // further tick is refused here.
        if (!viewModel.isSelected() && isAmountDueExceeded()) {
            dralavikListView.updateBottomSheet(selectedDralavikList);
            dralavikListView.displayMaximumAmountExceeded();
            dralavikListView.updateRecyclerViews();
            return;
        }

        if (viewModel.isSelected()) {
            handleEdocDeselection(viewModelList, viewModelAllDralavik, viewModel, context);
        } else {
            handleEdocSelection(viewModelList, viewModelAllDralavik, viewModel, context);
        }
    }

    /**
     * A new observer is built for each request; both paths hide the loading indicator, and a
     * failure the converter cannot map is shown as a default NetworkError.
     */
    private Observer<DralavikCheckCombinabilityResponse> getDralavikCheckCombinabilityObserver() {
        return new SimpleObserver<DralavikCheckCombinabilityResponse>() {

            @Override
            public void onNext(DralavikCheckCombinabilityResponse dralavikCheckCombinabilityResponse) {
                dralavikMainView.dismissLoadingIndicator();
                // The bottom sheet reads selectedDralavikList when the response arrives, so it
                // shows the selection as it stands at that moment.
                dralavikListView.updateRecyclerViews(dralavikCheckCombinabilityResponse);
                dralavikListView.updateBottomSheet(selectedDralavikList);
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();

                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(e);
                NetworkError error =
                        networkError.isPresent() ? networkError.get() : new NetworkError();
                dralavikMainView.showErrorMessage(error);

            }
        };
    }

    /**
     * The size test runs before the item is removed: with two or more selected, at least one
     * remains and the server must recheck combinability; with only one, nothing remains and the
     * lists return to their initial states without a request.
     */
    private void handleEdocDeselection(List<DralavikItemViewModel> viewModelList,
            List<DralavikItemViewModel> viewModelAllDralavik, DralavikItemViewModel viewModel,
            Context context) {
        viewModel.setSelected(false);
        if (selectedDralavikList.size() > 1) {
            dralavikMainView.showLoadingIndicator();

            // Removal must come before both request lists are built, otherwise the unticked item
            // would be sent among the selected documents instead of the unselected ones.
            removeEdocFromSelectedList(viewModel);
            // Every displayed item not currently selected goes into the first request list,
            // whatever its current selectable state.
            List<DralavikItemViewModel> nonCombinableDralavikList = combineEdocLists(
                    CollectionUtilities.minus(viewModelList, selectedDralavikList),
                    CollectionUtilities.minus(viewModelAllDralavik, selectedDralavikList));
            List<DralavikResponseModel> nonCombinableRequestDralavik =
                    getRequestFormattedDralavik(nonCombinableDralavikList, context);
            List<DralavikResponseModel> combinableDralavik =
                    getRequestFormattedDralavik(selectedDralavikList, context);
            dralavikManager.getCombinableDocuments(nonCombinableRequestDralavik, combinableDralavik)
                    .subscribe(getDralavikCheckCombinabilityObserver());
        } else {
            dralavikListView.restoreInitialRecyclerViewStates();
            removeEdocFromSelectedList(viewModel);
            dralavikListView.updateBottomSheet(selectedDralavikList);
        }
    }

    /**
     * The item is added before the cap test, so it counts itself. Example: with 2 applied and this
     * being the third tick, 3 + 2 = 5 >= 5, so the other items are locked locally and no
     * combinability request is made; with a total of 4 the server is asked instead.
     */
    private void handleEdocSelection(List<DralavikItemViewModel> viewModelList,
            List<DralavikItemViewModel> viewModelAllDralavik, DralavikItemViewModel viewModel,
            Context context) {
        viewModel.setSelected(true);
        selectedDralavikList.add(viewModel);
        // Already applied dralavik count toward the maximum
        if (selectedDralavikList.size() + appliedDralavikModels.size() >= MAX_SELECTED_DRALAVIK) {
            dralavikListView.updateBottomSheet(selectedDralavikList);
            displayMaximumDralavikSelected(context);
            dralavikListView.setMaximumSelectedState(
                    applyMaximumSelected(viewModelList),
                    applyMaximumSelected(viewModelAllDralavik));
        } else {
            dralavikMainView.showLoadingIndicator();
            // Same request as in deselection: unselected items from both lists as the first
            // argument, the selection as the second.
            List<DralavikItemViewModel> nonCombinableDralavikList = combineEdocLists(
                    CollectionUtilities.minus(viewModelList, selectedDralavikList),
                    CollectionUtilities.minus(viewModelAllDralavik, selectedDralavikList));
            List<DralavikResponseModel> nonCombinableRequestDralavik =
                    getRequestFormattedDralavik(nonCombinableDralavikList, context);
            List<DralavikResponseModel> combinableDralavik =
                    getRequestFormattedDralavik(selectedDralavikList, context);
            dralavikManager.getCombinableDocuments(nonCombinableRequestDralavik, combinableDralavik)
                    .subscribe(getDralavikCheckCombinabilityObserver());
        }
    }

    /**
     * The message names the signed-in user from the session, not the passenger model; without a
     * session the generic variant is shown.
     */
    private void displayMaximumDralavikSelected(Context context) {
        IUserSession session = sessionManager.getUserSession();
        if (session == null) {
            dralavikListView.displayMaximumDralavikSelected();
        } else {
            String passengerName = context.getString(R.string.passenger_full_name,
                    session.getFirstName(),
                    session.getLastName());
            dralavikListView.displayMaximumDralavikSelected(passengerName);
        }
    }

    /**
     * Items are changed in place and returned in a new list in the same order; selected items keep
     * their selectable state and every other item is disabled, matched by formatted document
     * number.
     */
    private List<DralavikItemViewModel> applyMaximumSelected(
            List<DralavikItemViewModel> dralavikListByStatus) {
        List<DralavikItemViewModel> dralavikItemViewModelList = new ArrayList<>();

        CollectionUtilities.each(dralavikItemViewModel -> {

            Optional<DralavikItemViewModel> selectedModel =
                    CollectionUtilities.find(selectedModelValue -> dralavikItemViewModel
                            .getFormattedEdocNumber().equals(selectedModelValue.getFormattedEdocNumber()),
                            selectedDralavikList);

            if (!selectedModel.isPresent()) {
                dralavikItemViewModel.setSelectable(false);
            }

            dralavikItemViewModelList.add(dralavikItemViewModel);
        }, dralavikListByStatus);

        return dralavikItemViewModelList;
    }

    /**
     * Gives the same result as filterCombinabilityResponseByResponseList, to which it delegates.
     */
    public ArrayList<DralavikResponseModel> filterCombinabilityResponseByList(
            DralavikCheckCombinabilityResponse dralavikCheckCombinabilityResponse,
            List<DralavikResponseModel> dralavikList) {
        return filterCombinabilityResponseByResponseList(dralavikCheckCombinabilityResponse, dralavikList);
    }

    /**
     * The result follows the server's order, but holds the matching models from dralavikList, matched
     * by document number. Server entries with no match are dropped.
     */
    @VisibleForTesting
    protected ArrayList<DralavikResponseModel> filterCombinabilityResponseByResponseList(
            DralavikCheckCombinabilityResponse dralavikCheckCombinabilityResponse,
            List<DralavikResponseModel> dralavikList) {
        ArrayList<DralavikResponseModel> dralavikResponseModelList = new ArrayList<>();
        CollectionUtilities.each(dralavikResponseModel -> {
            // One match per server entry: a number the server repeats is added again each time,
            // and only one model is taken when dralavikList holds several with that number.
            Optional<DralavikResponseModel> modelWrapper = CollectionUtilities
                    .find(responseModel -> dralavikResponseModel.getDocumentNumber().equals
                            (responseModel.getDocumentNumber()), dralavikList);
            if (modelWrapper.isPresent()) {
                dralavikResponseModelList.add(modelWrapper.get());
            }
        }, dralavikCheckCombinabilityResponse.getDralavikResponseModelList().getDralavikResponseModels());

        return dralavikResponseModelList;
    }

    /**
     * Rebuilds request models from view models in list order, copying each item's current
     * selectable flag and reducing the expiration to its date part.
     */
    private List<DralavikResponseModel> getRequestFormattedDralavik(List<DralavikItemViewModel> viewModelList,
            Context context) {
        List<DralavikResponseModel> dralavikResponseModelList = new ArrayList<>();
        CollectionUtilities
                .each(dralavikItemViewModel -> dralavikResponseModelList.add(new DralavikResponseModel.Builder()
                                .withDocumentNumber(dralavikItemViewModel.getNumber())
                                .withLoyaltyMemberId(dralavikItemViewModel.getLoyaltyMemberId())
                                .withDocumentSubTypeCode(dralavikItemViewModel.getDocumentSubTypeCode())
                                .withIsEcredit(dralavikItemViewModel.isEcredit())
                                .withIsSelectable(dralavikItemViewModel.isSelectable())
                                .withRedemptionCode(dralavikItemViewModel.getRedemptionCode())
                                .withExpirationDate(getRequestFormattedDateString(dralavikItemViewModel.getRawExpirationDate(), context))
                                .withPersonName(dralavikItemViewModel.getPersonName())
                                .build()),
                        viewModelList);

        return dralavikResponseModelList;
    }

    /**
     * Every account eDoc is marked selectable first, then any eDoc already applied is left out, so
     * applied dralaVik never appear twice.
     */
    public List<DralavikItemViewModel> initializeAccountEdocItemViewModels(
            List<DralavikResponseModel> dralavikAccountList,
            Context context) {
        // The caller's response models are changed in place, so every passed model reports
        // selectable afterwards, even the ones then filtered out.
        CollectionUtilities.each(dralavikResponseModel -> {
            dralavikResponseModel.setSelectable(true);
        }, dralavikAccountList);

        // Filtering reads appliedDralavikModels as it is now, so setDralavikPassengerModel must
        // run first for applied documents to be left out.
        return createDralavikItemViewModels(filterOutAppliedDralavik(dralavikAccountList), context);
    }

    /**
     * Same steps and the same ordering need as the account variant, applied to the manually added
     * list.
     */
    public List<DralavikItemViewModel> initializeManuallyAddedEdocItemViewModels(
            List<DralavikResponseModel> dralavikManuallyAddedList, Context context) {
        CollectionUtilities.each(dralavikResponseModel -> {
            dralavikResponseModel.setSelectable(true);
        }, dralavikManuallyAddedList);

        return createDralavikItemViewModels(filterOutAppliedDralavik(dralavikManuallyAddedList), context);
    }

    /**
     * Applied dralaVik are shown but can never be ticked, and they keep their given order.
     */
    public List<DralavikItemViewModel> initializeAppliedEdocItemViewModels(
            List<DralavikResponseModel> appliedDralavik,
            Context context) {
        // Marks the caller's models unselectable in place before wrapping them, and skips the
        // sorting done for the other two lists.
        CollectionUtilities.each(dralavikResponseModel -> {
            dralavikResponseModel.setSelectable(false);
        }, appliedDralavik);

        return createViewModels(appliedDralavik, context);
    }


    /**
     * Collections.sort is stable, so the second sort decides the order by status and the first
     * leaves items of equal status ordered by expiration date.
     */
    public List<DralavikItemViewModel> createDralavikItemViewModels(List<DralavikResponseModel> dralavikResponse,
            Context context) {
        List<DralavikItemViewModel> dralavikItemViewModels = createViewModels(dralavikResponse, context);

        Collections.sort(dralavikItemViewModels, new DralavikItemViewModel.EdocItemExpirationDateComparator());
        Collections.sort(dralavikItemViewModels, new DralavikItemViewModel.EdocItemStatusComparator());
        return dralavikItemViewModels;
    }

    /**
     * eCredits get both the view-details and checkbox listeners; eCertificates get the info icon
     * listener through the constructor and the view-details listener; a listener field not yet set
     * is passed as null.
     */
    private List<DralavikItemViewModel> createViewModels(List<DralavikResponseModel> dralavikResponse, Context context) {
        List<DralavikItemViewModel> dralavikItemViewModelList = new ArrayList<>();

        CollectionUtilities.each(dralavikResponseModel -> {
            DralavikItemViewModel dralavikItemViewModel;
            if (dralavikResponseModel.isEcredit()) {
                dralavikItemViewModel = new ECreditItemViewModel(dralavikResponseModel, context);
                dralavikItemViewModel.setEdocItemViewDetailsClickListener(ecreditViewDetailClickListener);
                ((ECreditItemViewModel) dralavikItemViewModel)
                        .setEdocItemCheckboxClickListener(ecreditItemCheckboxClickListener);
            } else {
                dralavikItemViewModel =
                        new ECertificateViewModel(context, dralavikResponseModel, eCertificateInfoIconClickListener);
                dralavikItemViewModel.setEdocItemViewDetailsClickListener(
                        ecertificateViewDetailClickListener);
            }

            dralavikItemViewModelList.add(dralavikItemViewModel);
        }, dralavikResponse);
        return dralavikItemViewModelList;
    }

    /**
     * An item counts as combinable when its formatted number matches one in the first list;
     * otherwise it stays selectable only if it is already selected, so a ticked item is never
     * disabled by this check. Example: first list {A}, selection {B}, items {A, B, C} makes A and
     * B selectable and C disabled. Items are changed in place.
     */
    public List<DralavikItemViewModel> applyCheckCombinability(
            List<DralavikItemViewModel> dralavikItemViewModels,
            List<DralavikItemViewModel> dralavikList) {
        List<DralavikItemViewModel> unCombinableDralavikLisStatus = new ArrayList<>();
        CollectionUtilities.each(dralavikItemViewModel -> {
            boolean isCombinable =
                    CollectionUtilities
                            .find(dralavikItemViewModelValue -> dralavikItemViewModelValue
                                    .getFormattedEdocNumber().matches(dralavikItemViewModel.getFormattedEdocNumber()),
                                    dralavikItemViewModels).isPresent();
            dralavikItemViewModel.setSelectable(isCombinable);
            if (!dralavikItemViewModel.isSelectable()) {
                dralavikItemViewModel.setSelectable(CollectionUtilities.find(selectedModelValue -> selectedModelValue
                        .getFormattedEdocNumber().matches(dralavikItemViewModel.getFormattedEdocNumber()),
                        selectedDralavikList).isPresent());
            }
            unCombinableDralavikLisStatus.add(dralavikItemViewModel);
        }, dralavikList);

        return unCombinableDralavikLisStatus;
    }

    public void showEDocDetails(DralavikItemViewModel dralavikItemViewModel) {
        dralavikListView.showEDocDetailsScreen(dralavikItemViewModel.getDralavikResponseModel());
    }

    /**
     * Sends the whole current selection for the cart held by the main view; the loading indicator
     * is not shown here, only hidden on failure.
     */
    public void initiateAddDralavikCall(Context context,
        DralavikPassengerModel passengerModel) {
        int passengerReferenceId = passengerModel != null ? passengerModel.getPassengerModel().getTravelInfo().getPassengerReferenceId() : DEFAULT_PASSENGER_REF_ID;

        dralavikManager.addDralavik(dralavikMainView.getCartId(),
                passengerReferenceId,
                getRequestFormattedDralavik(selectedDralavikList, context))
                .subscribe(getAddDralavikObserver());
    }

    /**
     * Unlike applyMaximumSelected, membership here uses List.contains, so it depends on the view
     * models' equals rather than formatted numbers; items outside the selection are disabled in
     * place and none are re-enabled.
     */
    public List<DralavikItemViewModel> getDisabledDralavikForAmountExceeded(
            List<DralavikItemViewModel> dralavikList) {

        List<DralavikItemViewModel> dralavikItemViewModels = new ArrayList<>();
        CollectionUtilities.each(dralavikItemViewModel -> {
            if (!selectedDralavikList.contains(dralavikItemViewModel)) {
                dralavikItemViewModel.setSelectable(false);
            }
            dralavikItemViewModels.add(dralavikItemViewModel);
        }, dralavikList);
        return dralavikItemViewModels;
    }

    /**
     * On success the main view moves on with the returned payment reference id; on failure the
     * loading indicator is hidden and the mapped or default NetworkError is shown.
     */
    private Observer<DralavikAddResponse> getAddDralavikObserver() {
        return new SimpleObserver<DralavikAddResponse>() {

            @Override
            public void onNext(DralavikAddResponse dralavikAddResponse) {
                dralavikMainView.navigateToNextScreen(dralavikAddResponse.getPaymentReferenceId());
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();

                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(e);
                NetworkError error =
                        networkError.isPresent() ? networkError.get() : new NetworkError();
                dralavikMainView.showErrorMessage(error);

            }
        };
    }

    /**
     * Forwards both lists to the main view, and does nothing when no main view was given.
     */
    public void showAddScreen(
        ArrayList<DralavikResponseModel> accountResponseModels,
        ArrayList<DralavikResponseModel> manuallyAddedResponseModels) {
        if (dralavikMainView != null) {
            dralavikMainView.showAddScreen(accountResponseModels, manuallyAddedResponseModels);
        }
    }

    /**
     * Converts from the full timestamp pattern to the date-only pattern, dropping the time of day.
     */
    private String getRequestFormattedDateString(String expiration, Context context) {
        return DeltaAndroidDateTimeUtils.getConvertedDateString(expiration, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", context);
    }

    /**
     * The field is reassigned rather than changed in place, so a list obtained earlier from
     * getSelectedDralavikList may no longer be the one the presenter uses.
     */
    private void removeEdocFromSelectedList(DralavikItemViewModel viewModel) {
        List<DralavikItemViewModel> dralavikToRemove = new ArrayList<>();
        dralavikToRemove.add(viewModel);
        selectedDralavikList = CollectionUtilities.minus(selectedDralavikList, dralavikToRemove);
    }

    /**
     * Appends the second list's items to the first and returns that first list, so the list passed
     * first is modified, not copied.
     */
    private List<DralavikItemViewModel> combineEdocLists(List<DralavikItemViewModel> viewModelList,
            List<DralavikItemViewModel> viewModelAllDralavik) {
        CollectionUtilities.each(viewModelList::add, viewModelAllDralavik);
        return viewModelList;
    }

    /**
     * Keeps, in order, each available document whose number equals no applied document's number;
     * with no applied documents every input is kept.
     */
    private List<DralavikResponseModel> filterOutAppliedDralavik(List<DralavikResponseModel> availableDralavikList) {
        List<DralavikResponseModel> filteredDralavikList = new ArrayList<>();
        CollectionUtilities.each(edocNumberModel -> {
            Optional<DralavikResponseModel> appliedEdocModel = CollectionUtilities
                    .find(appliedDralavikModel -> appliedDralavikModel.getDocumentNumber().
                            equals(edocNumberModel.getDocumentNumber()), appliedDralavikModels);

            if (!appliedEdocModel.isPresent()) {
                filteredDralavikList.add(edocNumberModel);
            }

        }, availableDralavikList);

        return filteredDralavikList;
    }

    /**
     * The quantity both selects the plural form and fills the count into the text, so 1 and 3 can
     * get different wordings.
     */
    public String getTotalSelectedText(int quantity, Context context) {
        return context.getResources().getQuantityString(R.plurals.dralavik_amount_selected, quantity, quantity);
    }


    public void setEcreditViewDetailClickListener(
            EdocItemViewDetailsClickListener<ECreditItemViewModel> ecreditViewDetailClickListener) {
        this.ecreditViewDetailClickListener = ecreditViewDetailClickListener;
    }

    public void setEcertificateViewDetailClickListener(
            EdocItemViewDetailsClickListener<ECertificateViewModel> ecertificateViewDetailClickListener) {
        this.ecertificateViewDetailClickListener = ecertificateViewDetailClickListener;
    }

    public void setEcreditItemCheckboxClickListener(
            EdocItemCheckboxClickListener<ECreditItemViewModel> ecreditItemCheckboxClickListener) {
        this.ecreditItemCheckboxClickListener = ecreditItemCheckboxClickListener;
    }

    public void seteCertificateInfoIconClickListener(
            View.OnClickListener eCertificateInfoIconClickListener) {
        this.eCertificateInfoIconClickListener = eCertificateInfoIconClickListener;
    }

    /**
     * Returns the stored list itself, not a copy; the cast throws ClassCastException if a List
     * other than an ArrayList was set.
     */
    public ArrayList<DralavikResponseModel> getAccountEdocModelList() {
        return (ArrayList<DralavikResponseModel>) accountResponseModels;
    }

    /**
     * Same cast rule as getAccountEdocModelList.
     */
    public ArrayList<DralavikResponseModel> getManuallyAddedEdocModelList() {
        return (ArrayList<DralavikResponseModel>) manuallyAddedResponseModels;
    }

    public void setAccountEdocModelList(List<DralavikResponseModel> accountResponseModels) {
        this.accountResponseModels = accountResponseModels;
    }

    public void setManuallyAddedEdocModelList(
            List<DralavikResponseModel> manuallyAddedResponseModels) {
        this.manuallyAddedResponseModels = manuallyAddedResponseModels;
    }

    public List<DralavikItemViewModel> getSelectedDralavikList() {
        return selectedDralavikList;
    }

    /**
     * Replaces the selection used for the cap, the amount check and every request.
     */
    void setSelectedDralavikList(List<DralavikItemViewModel> selectedDralavikList) {
        this.selectedDralavikList = selectedDralavikList;
    }

    /**
     * Replaces the applied documents directly, without the empty-list rule of
     * setDralavikPassengerModel.
     */
    void setAppliedDralavikList(List<DralavikResponseModel> appliedDralavikList) {
        this.appliedDralavikModels = appliedDralavikList;
    }

    /**
     * A null model is ignored and the previous one kept; a non-null model replaces it even when
     * its applied list is empty.
     */
    public void setDralavikPassengerModel(DralavikPassengerModel dralavikPassengerModel) {
        if (dralavikPassengerModel != null) {
            this.dralavikPassengerModel = dralavikPassengerModel;
            // An empty applied list does not clear applied dralaVik set earlier.
            if (!this.dralavikPassengerModel.getAppliedDralavik().isEmpty()) {
                appliedDralavikModels = this.dralavikPassengerModel.getAppliedDralavik();
            }
        }
    }

    /**
     * Built fresh on each call from the remaining price and the presenter's current fields.
     */
    public DralavikListViewModel getDralavikListViewModel() {
        return new DralavikListViewModel(dralavikMainView.getRemainingPriceForPassenger(),
            dralavikPassengerModel,
            selectedDralavikList,
            sessionManager,
            accountResponseModels,
            manuallyAddedResponseModels,
            appliedDralavikModels);
    }

    /**
     * Without a remaining price there is no limit and false is returned. Otherwise equality
     * already counts as exceeded: 100 remaining with 100 selected blocks further ticks, while
     * 99.99 selected does not.
     */
    public boolean isAmountDueExceeded() {
        boolean maxEdocAmountExceeded = false;
        Optional<Price> remainingPrice =
            dralavikMainView.getRemainingPriceForPassenger();

        if (remainingPrice.isPresent()) {
            double remainingAmount =
                remainingPrice.isPresent() ? remainingPrice.get().getCurrencyEquivalentPriceAmt()
                    .getCurrencyAmt() : 0D;
            if (getSelectedDralavikValueAmount() >= remainingAmount) {
                maxEdocAmountExceeded = true;
            }
        }

        return maxEdocAmountExceeded;
    }

    /**
     * AtomicDouble serves as a mutable sum because the lambda can only capture effectively final
     * locals; an empty selection totals 0.
     */
    private double getSelectedDralavikValueAmount() {
        AtomicDouble totalEdocAmountWrapper = new AtomicDouble();
        CollectionUtilities.each(dralavikItemViewModel -> {
            totalEdocAmountWrapper.addAndGet(dralavikItemViewModel.getCurrencyAmount());
        }, selectedDralavikList);

        return totalEdocAmountWrapper.doubleValue();
    }

}
