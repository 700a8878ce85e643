/*
 * Shows a selectable list of dralavik items drawn from several sources (account, manually added,
 * additional loyalty members, credit card and gift card), plus the items already applied to a
 * selected passenger. On the first view creation it reads each source from an activity-scoped
 * DralavikSourcesViewModel and keeps those lists as its baseline. It feeds them to a
 * DralavikSelectionPresenter and turns them into EdocSummaryViewModel rows, and later view
 * creations reuse that state. The presenter handles clicks and calls back through the
 * EdocsListView methods, and the fragment answers by rebuilding row lists and pushing them into
 * its adapters. The host activity, as DralavikMainView, sets gift card mode and handles
 * navigation, errors and screen reloads.
 */
package com.cynorix.mobile.android.dralavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikSourcesViewModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.manager.DralavikManager;

import app.databinding.FragmentDralavikListBinding;

import deviceinfo.AppInfo;
import deviceinfo.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import app.belvinia.DralavikSelectionPresenter;

import views.EdocsListView;

import edocsview.DralavikMainView;

import ui.text.NativeDralavikRouter;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;

/**
 * Lifecycle order matters here. onAttach stores the host as DralavikMainView, onCreate fetches the
 * shared sources view model, onCreateView builds the presenter from both, and onViewCreated
 * creates the adapters that every update method writes to. Most fields are filled once and survive
 * view recreation, while the binding and adapters are replaced each time the view is made.
 */
public class DralavikListFragment extends Hilt_DralavikListFragment implements EdocsListView {

    /**
     * Adapters for the main, manually added, applied and credit card lists. They stay null until
     * onViewCreated runs its setup methods, so no update method may run before that.
     */
    private RecyclerAdapter dralavikAdapter;
    private RecyclerAdapter dralavikManualAdapter;
    private RecyclerAdapter dralavikAppliedAdapter;
    private RecyclerAdapter dralavikCreditCardAdapter;
    private DralavikMainView dralavikMainView;
    /**
     * Row lists per source. They are rebuilt from the baseline response lists by
     * restoreInitialRecyclerViewStates and serve as the full sets that selection and combinability
     * matching work against.
     */
    private List<EdocSummaryViewModel> accountDralavikItemViewModels;
    private List<EdocSummaryViewModel> manualAddedDralavikViewModels;
    private List<EdocSummaryViewModel> additionalLoyaltyDralavikViewModels;
    private List<EdocSummaryViewModel> creditCardDralavikViewModels;
    private List<EdocSummaryViewModel> giftCardViewModels;
    private List<EdocSummaryViewModel> appliedDralavikViewModels = new ArrayList<>();

    /**
     * Baseline source lists, read once from the shared view model. Combinability filtering,
     * loyalty removal and state restores always start again from these, not from what is currently
     * shown.
     */
    private List<DralavikResponseModel> initialAccountResponseModels;
    private List<DralavikResponseModel> initialManualResponseModels;
    private List<DralavikResponseModel> initialAdditionalLoyaltyResponseModels;
    private FragmentDralavikListBinding binding;
    private DralavikSelectionPresenter dralavikListPresenter;
    private DralavikPaymentViewModel dralavikListViewModel;
    private DralavikSourcesViewModel dralavikMainViewModel;
    private DralavikOmniture dralavikOmniture;
    private List<DralavikResponseModel> appliedResponseModels = new ArrayList<>();
    private List<DralavikResponseModel> initialGiftCardResponseModels;
    private DralavikPassengerModel dralavikPassengerModel;
    /**
     * Injected by Hilt through the generated base class, and read in onCreateView when the
     * presenter is built.
     */
    @Inject
    UserSessionManager sessionManager;
    private List<DralavikResponseModel> initialCreditCardResponseModels;
    /**
     * One adapter per unique additional loyalty passenger, in the same order as the inflated
     * sections. The list is recreated whenever setupAdditionalLoyaltyViews runs.
     */
    private List<LoyaltyDralavikAdapter> dralavikAdditionalLoyaltyAdapters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and all source lists are built only on the first view creation. When the
        // view is recreated, the existing presenter, selection and rows are reused, and only the
        // binding and adapters are new.
        if (dralavikListPresenter == null) {
            // dralavikMainView and dralavikMainViewModel are already set at this point, because
            // onAttach and onCreate run before onCreateView.
            dralavikListPresenter = new DralavikSelectionPresenter(DralavikManager.create(getContext(), RequestType.V4),
                    this, dralavikMainView, sessionManager,
                    new NativeDralavikRouter(getContext(), new NativePageRouter(getContext(), DeltaApplication.getEnvironmentsManager())),
                    new DralavikAwsDataSource(togglesManager));
            // Listeners and the passenger model are handed to the presenter before any rows are
            // built from the source lists.
            setupListeners();
            handleSelectedPassengerCase();
            // Only the current values of the shared view model are read here; this fragment does
            // not observe later changes to them.
            initialAccountResponseModels = CollectionUtils.getCopyOrNull(dralavikMainViewModel.getAccountDralavik().getValue());
            initialManualResponseModels = CollectionUtils.getCopyOrNull(dralavikMainViewModel.getManualDralavik().getValue());
            initialAdditionalLoyaltyResponseModels = CollectionUtils.getCopyOrNull(dralavikMainViewModel.getAdditionalDralavik().getValue());
            initialCreditCardResponseModels = CollectionUtils.getCopyOrNull(dralavikMainViewModel.getCreditCardDralavik().getValue());
            initialGiftCardResponseModels = CollectionUtils.getCopyOrNull(dralavikMainViewModel.getGiftCardDralavik().getValue());

            // Each source list goes to a presenter call and then through loadDralavik into its own
            // row list. The row lists are kept per source so the selection handler can receive all
            // five at once.
            dralavikListPresenter.addDralavik(initialAccountResponseModels);
            accountDralavikItemViewModels = dralavikListPresenter.loadDralavik(initialAccountResponseModels, getContext());
            dralavikListPresenter.setDralavikList(initialManualResponseModels);
            manualAddedDralavikViewModels = dralavikListPresenter.loadDralavik(initialManualResponseModels, getContext());
            dralavikListPresenter.addGiftCards(initialAdditionalLoyaltyResponseModels);
            additionalLoyaltyDralavikViewModels = dralavikListPresenter.loadDralavik(initialAdditionalLoyaltyResponseModels, getContext());
            dralavikListPresenter.removeGiftCards(initialCreditCardResponseModels);
            creditCardDralavikViewModels = dralavikListPresenter.loadDralavik(initialCreditCardResponseModels, getContext());
            dralavikListPresenter.setAppliedDralavik(initialGiftCardResponseModels);
            // Gift card view models come from reloadDralavik, while the other four sources use
            // loadDralavik.
            giftCardViewModels = dralavikListPresenter.reloadDralavik(initialGiftCardResponseModels, getContext());
        }
        // A new binding is inflated on every call, even when the state above is reused.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dralavik_list, container, false);
        return binding.getRoot();
    }

    /**
     * This does nothing when no passenger is selected. appliedResponseModels and
     * appliedDralavikViewModels then keep their empty initial lists, so the applied list shows no
     * rows.
     */
    private void handleSelectedPassengerCase() {
        // dralavikPassengerModel stays null when no passenger is selected. Later code checks
        // hasSelectedPassenger rather than this field.
        if (hasSelectedPassenger()) {
            dralavikPassengerModel = dralavikMainViewModel.getSelectedPassenger().getValue();
            appliedResponseModels = dralavikPassengerModel.getAppliedDralavik();
            dralavikListPresenter.setPassengerModel(dralavikPassengerModel);
            appliedDralavikViewModels = dralavikListPresenter.loadAppliedViewModels(appliedResponseModels, getContext());
        }
    }

    private boolean hasSelectedPassenger() {
        // Reads the live value each time, so click handlers see the selection as it stands at the
        // moment of the click.
        return dralavikMainViewModel.getSelectedPassenger().getValue() != null;
    }

    private void setupListeners() {
        // A primary click asks the presenter to show the item's details, and a secondary click
        // goes to onEdocSelected.
        dralavikListPresenter.setPrimaryListener(edocSummaryItemViewModel -> dralavikListPresenter.showEdocDetails(edocSummaryItemViewModel));
        dralavikListPresenter.setSecondaryListener(edocSummaryItemViewModel -> onEdocSelected(edocSummaryItemViewModel));
    }

    private void onEdocSelected(EdocSummaryViewModel edocSummaryItemViewModel) {
        // The presenter receives every source's current row list along with the clicked row, so it
        // works on the selection across all sources at once.
        dralavikListPresenter.onItemSelected(accountDralavikItemViewModels, manualAddedDralavikViewModels,
                additionalLoyaltyDralavikViewModels, creditCardDralavikViewModels, giftCardViewModels,
                edocSummaryItemViewModel, requireContext(), togglesManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The state holder is created once and then kept, so the selected items and counter text
        // survive view recreation.
        if (dralavikListViewModel == null) {
            dralavikListViewModel = dralavikListPresenter.createStateHolder();
        }

        // Setup order matters. The adapters and the loyalty adapter list must exist before
        // updateBottomSheet or any presenter callback pushes data into them.
        binding.setViewModel(dralavikListViewModel);
        setupAddDralavikLink(view);
        setupContinueButton(view);
        setupRecyclerView(view);
        setupManualAddRecyclerView(view);
        setupAdditionalLoyaltyViews(view);
        setupCreditCardRecyclerView(view);
        setUpAppliedEdocRecyclerView(view);
        // Fills the counter from the presenter's current selection. requireView works here because
        // the fragment's view is already set when onViewCreated runs.
        updateBottomSheet(dralavikListPresenter.getSelectedItems());
        // The gift card continue handler reads this field only when clicked, so creating the
        // tracker after setupContinueButton still hands it a tracker.
        dralavikOmniture = new DralavikOmniture(getContext(), new TrackingConfig(),
                new OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.get(), AppInfo.from(getContext())));
        // Only account, additional loyalty and manual dralavik are tracked for this screen. Credit
        // card and gift card sources are left out.
        List<DralavikResponseModel> dralavikRequestModels = CollectionUtils.concat(initialAccountResponseModels, initialAdditionalLoyaltyResponseModels, initialManualResponseModels);

        // The tracked text resource comes from the state holder and is sent together with the
        // baseline models of the three tracked sources.
        dralavikOmniture.trackStringResource(dralavikListViewModel.getActionTextRes(), dralavikRequestModels);
    }

    private void setupCreditCardRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.creditCardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets no click listener of its own (null); only the section's remove button
        // is wired below.
        dralavikCreditCardAdapter = new RecyclerAdapter(null, creditCardDralavikViewModels);
        recyclerView.setAdapter(dralavikCreditCardAdapter);
        addOnClickListenerToRemoveButtonOfCreditCardList(view);
    }

    private void setupAdditionalLoyaltyViews(View view) {
        ConstraintLayout constraintLayout = view.findViewById(R.id.loyaltyListLayout);
        // One section is made per passenger key returned by uniquePassengers for the baseline
        // loyalty models. If that list is empty, no sections are added and the constraint step
        // does nothing.
        List<DralavikPaymentViewModel.PassengerKey> uniquePassengers = DralavikPaymentViewModel.uniquePassengers(initialAdditionalLoyaltyResponseModels);
        List<View> loyaltyListViews = addViewsToLoyaltyConstraintLayout(constraintLayout, uniquePassengers);
        setupLoyaltyListViewContraints(constraintLayout, loyaltyListViews);
    }

    private void addOnClickListenerToRemoveButtonOfLoyaltyList(final DralavikPaymentViewModel.PassengerKey passengerKey, ConstraintLayout loyaltyConstraintLayout) {
        TextView removeTextView = loyaltyConstraintLayout.findViewById(R.id.loyaltyDeleteButton);
        removeTextView.setOnClickListener(view -> {
            // The remaining list is always computed from the baseline, keeping every model whose
            // loyalty member id differs from this passenger's. If the key has no member id or the
            // baseline is empty, an empty list is passed on.
            List<DralavikResponseModel> list = removeLoyaltyMemberFromDralavikResponseModels(passengerKey, initialAdditionalLoyaltyResponseModels);
            dralavikListPresenter.addGiftCards(list);
            // After the presenter's state changes, the host reloads the whole list screen from the
            // presenter's current getters. The passenger model is passed only if a passenger is
            // still selected at click time.
            dralavikMainView.reloadDralavikListScreen(dralavikListPresenter.getStoredDralavik(),
                    dralavikListPresenter.getAppliedDralavik(), dralavikListPresenter.getGiftCards(),
                    dralavikListPresenter.getSelectedDralavik(), hasSelectedPassenger() ? dralavikPassengerModel : null);
        });
    }

    private void addOnClickListenerToRemoveButtonOfCreditCardList(View view) {
        TextView removeTextView = view.findViewById(R.id.creditCardDeleteButton);
        removeTextView.setOnClickListener(buttonView -> {
            // Passes a new empty list, then reloads the screen the same way as the loyalty remove
            // button.
            dralavikListPresenter.removeGiftCards(new ArrayList<>());
            dralavikMainView.reloadDralavikListScreen(dralavikListPresenter.getStoredDralavik(),
                    dralavikListPresenter.getAppliedDralavik(), dralavikListPresenter.getGiftCards(),
                    dralavikListPresenter.getSelectedDralavik(), hasSelectedPassenger() ? dralavikPassengerModel : null);
        });
    }

    private List<View> addViewsToLoyaltyConstraintLayout(ConstraintLayout constraintLayout, List<DralavikPaymentViewModel.PassengerKey> uniquePassengers) {
        List<View> loyaltyViews = new ArrayList<>();
        dralavikAdditionalLoyaltyAdapters = new ArrayList<>();

        CollectionUtils.forEachInList(passengerKey -> {
            // Each section is inflated with no parent so that it can be added with explicit layout
            // params below.
            ConstraintLayout loyaltyConstraintLayout = (ConstraintLayout) View.inflate(getContext(), R.layout.dralavik_loyalty_list_item, null);
            setTitleToLoyaltyList(passengerKey, loyaltyConstraintLayout);
            addOnClickListenerToRemoveButtonOfLoyaltyList(passengerKey, loyaltyConstraintLayout);
            setupRecyclerViewOfLoyaltyList(passengerKey, loyaltyConstraintLayout);
            // Every section needs its own id because ConstraintSet links views by id, and all
            // sections are inflated from the same layout.
            int viewId = View.generateViewId();
            loyaltyConstraintLayout.setId(viewId);
            // A MATCH_CONSTRAINT width only fills the parent once left and right are connected,
            // which setupLoyaltyListViewContraints does next.
            constraintLayout.addView(loyaltyConstraintLayout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            loyaltyViews.add(loyaltyConstraintLayout);
        }, uniquePassengers);
        return loyaltyViews;
    }

    // Stacks the loyalty sections vertically, each below the previous one, the last one pinned to the parent's bottom.
    private void setupLoyaltyListViewContraints(ConstraintLayout constraintLayout, List<View> listViews) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        int numberOfLoyaltyLayouts = listViews.size();
        CollectionUtils.forEachInList(loyaltyLayout -> {
            // indexOf finds the position because each section is a distinct object. For three
            // sections, the first is tied to the parent's top, the second's top to the first's
            // bottom, and the third's top to the second's bottom with its bottom tied to the
            // parent's bottom. A single section is both first and last, so it is tied to the
            // parent at top and bottom.
            int viewIndexInList = listViews.indexOf(loyaltyLayout);
            if (viewIndexInList == 0) {
                constraintSet.connect(loyaltyLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            } else {
                constraintSet.connect(loyaltyLayout.getId(), ConstraintSet.TOP, listViews.get(viewIndexInList - 1).getId(), ConstraintSet.BOTTOM);
            }
            constraintSet.connect(loyaltyLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(loyaltyLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            if (viewIndexInList == numberOfLoyaltyLayouts - 1) {
                constraintSet.connect(loyaltyLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }
            // The set is applied after every section, and since it accumulates connections, the
            // last application carries the constraints of all sections.
            constraintSet.applyTo(constraintLayout);
        }, listViews);
    }

    private void setupRecyclerViewOfLoyaltyList(DralavikPaymentViewModel.PassengerKey passengerKey, ConstraintLayout loyaltyConstraintLayout) {
        RecyclerView recyclerView = loyaltyConstraintLayout.findViewById(R.id.loyaltyDralavikList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each section gets only the rows whose loyalty member id equals this passenger's,
        // filtered from all additional loyalty rows.
        List<EdocSummaryViewModel> filteredEdocViewModels = filterEdocItemViewModelsByLoyaltyMember(passengerKey, additionalLoyaltyDralavikViewModels);
        LoyaltyDralavikAdapter loyaltyDralavikAdapter = new LoyaltyDralavikAdapter(null, filteredEdocViewModels, passengerKey);
        recyclerView.setAdapter(loyaltyDralavikAdapter);
        // Adapters are added in section order, matching the order of uniquePassengers.
        dralavikAdditionalLoyaltyAdapters.add(loyaltyDralavikAdapter);
    }

    private List<EdocSummaryViewModel> filterEdocItemViewModelsByLoyaltyMember(DralavikPaymentViewModel.PassengerKey passengerKey, List<EdocSummaryViewModel> alllEdocItemViewModels) {
        // A passenger key without a member id matches nothing, so it gets an empty list rather
        // than every row. Example: for member id A and rows with ids A, B, A, the result holds the
        // two A rows in their original order.
        if (passengerKey.getLoyaltyMemberId() == null || alllEdocItemViewModels == null || alllEdocItemViewModels.isEmpty()) {
            return Collections.emptyList();
        }
        return alllEdocItemViewModels.stream().filter(edocSummaryViewModel -> passengerKey.getLoyaltyMemberId().equals(edocSummaryViewModel.loyaltyMemberIdValue())).collect(Collectors.toList());
    }

    private List<DralavikResponseModel> removeLoyaltyMemberFromDralavikResponseModels(DralavikPaymentViewModel.PassengerKey passengerKey, List<DralavikResponseModel> dralavikResponseModels) {

        // This is the reverse of the filter above: the member's models are dropped and the rest
        // kept. Example: member id A and models with ids A, B, C give B and C. With no member id
        // or no models, the result is empty rather than the input list.
        if (passengerKey.getLoyaltyMemberId() == null || dralavikResponseModels == null || dralavikResponseModels.isEmpty()) {
            return Collections.emptyList();
        }
        return dralavikResponseModels.stream().filter(dralavikResponseModel -> !passengerKey.getLoyaltyMemberId().equals(dralavikResponseModel.getLoyaltyMemberId())).collect(Collectors.toList());
    }

    private void setTitleToLoyaltyList(DralavikPaymentViewModel.PassengerKey passengerKey, ConstraintLayout loyaltyConstraintLayout) {
        TextView loyaltyTitleTextView = loyaltyConstraintLayout.findViewById(R.id.loyaltyListTitle);
        // The title is the passenger label built for this key.
        loyaltyTitleTextView.setText(DralavikPaymentViewModel.getPassengerLabel(requireContext(), passengerKey));
    }

    private void setupContinueButton(View view) {
        Button continueButton = view.findViewById(R.id.edocListContinueButton);
        // The handler is chosen once, at view setup, by the host's gift card mode; a later mode
        // change does not swap it.
        if (dralavikMainView.isGiftCardMode()) {
            // The feature flag is read on each click, not at setup.
            continueButton.setOnClickListener(view2 -> dralavikListPresenter.submitSelection(dralavikOmniture, togglesManager.isFeatureEnabled("zulu_dralavik_payments")));
        } else {
            // dralavikPassengerModel is null here when no passenger was selected at first view
            // creation.
            continueButton.setOnClickListener(view1 -> dralavikListPresenter.submitPayment(this.getContext(), this.dralavikPassengerModel, togglesManager));
        }
    }

    private void setupAddDralavikLink(View view) {
        TextView addTextView = view.findViewById(R.id.addDralavikLink);
        addTextView.setOnClickListener(buttonView -> {
            // Opens the add screen with the presenter's current state and, if a passenger is
            // selected now, its model.
            dralavikMainView.showAddScreen(dralavikListPresenter.getStoredDralavik(),
                    dralavikListPresenter.getAppliedDralavik(), dralavikListPresenter.getGiftCards(),
                    dralavikListPresenter.getSelectedDralavik(), hasSelectedPassenger() ? dralavikPassengerModel : null);
        });
    }

    @Override
    public void restoreInitialRecyclerViewStates() {
        // Rebuilds every row list from the baseline responses and replaces the fields, so later
        // selection clicks work on the fresh rows. Gift card rows are not rebuilt, and an empty
        // list is pushed in their place, so in gift card mode the main list shows nothing after a
        // restore.
        appliedDralavikViewModels = dralavikListPresenter.loadAppliedViewModels(appliedResponseModels, getContext());
        accountDralavikItemViewModels = dralavikListPresenter.loadDralavik(initialAccountResponseModels, getContext());
        manualAddedDralavikViewModels = dralavikListPresenter.loadDralavik(initialManualResponseModels, getContext());
        additionalLoyaltyDralavikViewModels = dralavikListPresenter.loadDralavik(initialAdditionalLoyaltyResponseModels, getContext());
        creditCardDralavikViewModels = dralavikListPresenter.loadDralavik(initialCreditCardResponseModels, getContext());

        updateAdapterDataWithViewModelsAndNotify(accountDralavikItemViewModels, manualAddedDralavikViewModels,
                additionalLoyaltyDralavikViewModels, creditCardDralavikViewModels, Collections.emptyList());

        // The applied list is not handled by updateAdapterDataWithViewModelsAndNotify, so it is
        // refreshed here on its own.
        dralavikAppliedAdapter.updateData(appliedDralavikViewModels);
        dralavikAppliedAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedGiftCards(List<EdocSummaryViewModel> giftCardViewModels) {
        // Only gift card rows are pushed and every other list is emptied. Outside gift card mode
        // the main list takes the empty account list, so all lists end up empty. The row-list
        // fields are left unchanged.
        updateAdapterDataWithViewModelsAndNotify(Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), giftCardViewModels);
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.edocList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The main list shows gift cards in gift card mode and account dralavik otherwise.
        // updateAdapterDataWithViewModelsAndNotify makes the same choice.
        dralavikAdapter = new RecyclerAdapter(null, dralavikMainView.isGiftCardMode() ? giftCardViewModels : accountDralavikItemViewModels);
        recyclerView.setAdapter(dralavikAdapter);
    }

    private void setupManualAddRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.manualEdocList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dralavikManualAdapter = new RecyclerAdapter(null, manualAddedDralavikViewModels);
        recyclerView.setAdapter(dralavikManualAdapter);
    }

    /**
     * Needs every adapter from onViewCreated; calling it earlier fails on a null adapter. Each
     * loyalty adapter gets the rows of its own member, filtered from the full loyalty list passed
     * in, and every adapter is redrawn in full with notifyDataSetChanged.
     */
    private void updateAdapterDataWithViewModelsAndNotify(List<EdocSummaryViewModel> accountEdocSelection,
                                                          List<EdocSummaryViewModel> manualAddedEdocSelection,
                                                          List<EdocSummaryViewModel> loyaltyAddedEdocSelection,
                                                          List<EdocSummaryViewModel> creditCardEdocSelection,
                                                          @Nullable List<EdocSummaryViewModel> giftCardEdocSelection) {
        // In gift card mode the account list is ignored; otherwise the gift card list is ignored.
        dralavikAdapter.updateData(dralavikMainView.isGiftCardMode() ? giftCardEdocSelection : accountEdocSelection);
        dralavikAdapter.notifyDataSetChanged();
        dralavikManualAdapter.updateData(manualAddedEdocSelection);
        dralavikManualAdapter.notifyDataSetChanged();
        CollectionUtils.forEachInList(loyaltyAdapter -> {
            DralavikPaymentViewModel.PassengerKey loyaltyMember = LoyaltyDralavikAdapter.getLoyaltyMember(loyaltyAdapter);
            List<EdocSummaryViewModel> filteredEdocReponseModels = filterEdocItemViewModelsByLoyaltyMember(loyaltyMember, loyaltyAddedEdocSelection);
            loyaltyAdapter.updateData(filteredEdocReponseModels);
            loyaltyAdapter.notifyDataSetChanged();
        }, dralavikAdditionalLoyaltyAdapters);
        dralavikCreditCardAdapter.updateData(creditCardEdocSelection);
        dralavikCreditCardAdapter.notifyDataSetChanged();
    }

    private void setUpAppliedEdocRecyclerView(@NonNull View view) {
        RecyclerView appliedEdocList = view.findViewById(R.id.appliedDralavikList);
        appliedEdocList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dralavikAppliedAdapter = new RecyclerAdapter(null, appliedDralavikViewModels);
        appliedEdocList.setAdapter(dralavikAppliedAdapter);
    }

    @Override
    public void displayMaximumAmountExceeded() {
        // The first NetworkError argument is left empty; the header and message strings are what
        // the host is given to show.
        NetworkError networkError = new NetworkError("", getString(R.string.string_618_001_default_eDoc_header), getString(R.string.String_618_001_enter_smaller_credit_amount));
        dralavikMainView.showErrorMessage(networkError);
    }

    @Override
    public void displayMaximumGCAmountExceeded() {
        // Differs from displayMaximumAmountExceeded only in its header string.
        NetworkError networkError = new NetworkError("", getString(R.string.string_1244_001_default_eDoc_header), getString(R.string.String_618_001_enter_smaller_credit_amount));
        dralavikMainView.showErrorMessage(networkError);
    }

    @Override
    public void updateRecyclerViews(DralavikCheckCombinabilityResponse checkCombinabilityResponse) {
        // The response itself must be non-null. If its model list or the inner list is missing,
        // nothing changes, not even the selected items.
        if (checkCombinabilityResponse.getDralavikResponseModelList() != null
                && checkCombinabilityResponse.getDralavikResponseModelList().getDralavikResponseModels() != null) {
            dralavikListViewModel.setItems(dralavikListPresenter.getSelectedItems());
            // Each baseline source except gift cards is narrowed by the presenter's
            // filterCombinable for this response, and the result is then matched against the
            // current rows.
            List<DralavikResponseModel> accountDralavik = dralavikListPresenter.filterCombinable(checkCombinabilityResponse, initialAccountResponseModels);
            List<DralavikResponseModel> manualAddedDralavik = dralavikListPresenter.filterCombinable(checkCombinabilityResponse, initialManualResponseModels);
            List<DralavikResponseModel> loyaltyAddedDralavik = dralavikListPresenter.filterCombinable(checkCombinabilityResponse, initialAdditionalLoyaltyResponseModels);
            List<DralavikResponseModel> creditCardDralavik = dralavikListPresenter.filterCombinable(checkCombinabilityResponse, initialCreditCardResponseModels);
            checkCombinabilityInAdapterAndUpdateAndNotify(accountDralavik, manualAddedDralavik, loyaltyAddedDralavik, creditCardDralavik);
        }
    }

    @Override
    public void updateRecyclerViews() {
        dralavikListViewModel.setItems(dralavikListPresenter.getSelectedItems());
        // The presenter's stored, applied, gift card and selected lists fill the account, manual,
        // loyalty and credit card slots, in that order.
        checkCombinabilityInAdapterAndUpdateAndNotify(dralavikListPresenter.getStoredDralavik(), dralavikListPresenter.getAppliedDralavik(), dralavikListPresenter.getGiftCards(), dralavikListPresenter.getSelectedDralavik());
    }

    @Override
    public void updateBottomSheet(List<EdocSummaryViewModel> defaultItems) {
        // Needs a created view, since requireView throws IllegalStateException otherwise. The
        // count text is derived from the items set just before it.
        TextView bottomSheetRemainView = requireView().findViewById(R.id.bottomSheetCounter);
        dralavikListViewModel.setItems(defaultItems);
        bottomSheetRemainView.setText(dralavikListViewModel.getItemCountText(requireContext()));
    }

    @Override
    public void displayMaximumDralavikSelected(int maximumTextResourceId, int titleResourceId, String stringArgs) {
        // The resource message is formatted with stringArgs before the dialog is shown.
        displayMaximumDralavikSelectedMessage(requireContext().getString(maximumTextResourceId, stringArgs), titleResourceId);
    }

    @Override
    public void displayMaximumDralavikSelected(int messageResourceId, int headingResourceId) {
        displayMaximumDralavikSelectedMessage(requireContext().getString(messageResourceId), headingResourceId);
    }

    @Override
    public void showEDocDetailsScreen(DralavikResponseModel dralavikResponseModel) {
        // Passes null as the second argument to the details screen.
        dralavikMainView.showViewDetailsFragment(dralavikResponseModel, null);
    }

    private void displayMaximumDralavikSelectedMessage(String maxSelectedOver5, int titleResourceId) {
        // Shows a message dialog titled from titleResourceId with a single ok button and no click
        // listener of its own.
        DialogHelper.showMessageDialog(getContext(), maxSelectedOver5,
                requireContext().getText(titleResourceId),
                R.string.ok,
                null);
    }

    private void checkCombinabilityInAdapterAndUpdateAndNotify(List<DralavikResponseModel> accountEdocResponseModel,
                                                               List<DralavikResponseModel> manualAddedDralavik,
                                                               List<DralavikResponseModel> loyaltyAddedDralavik,
                                                               List<DralavikResponseModel> creditCardDralavik) {
        // Each source takes two steps. The presenter builds selected rows from the given response
        // models, then collectMatchingItems is called with those rows and the full row list held
        // in the matching field. Its results are what the adapters receive.
        List<EdocSummaryViewModel> currentAccountDralavik = dralavikListPresenter.buildSelectedList(accountEdocResponseModel, getContext());
        List<EdocSummaryViewModel> currentmanualAddedDralavik = dralavikListPresenter.buildSelectedList(manualAddedDralavik, getContext());
        List<EdocSummaryViewModel> currentLoyaltyDralavik = dralavikListPresenter.buildSelectedList(loyaltyAddedDralavik, getContext());
        List<EdocSummaryViewModel> currentCreditCardDralavik = dralavikListPresenter.buildSelectedList(creditCardDralavik, getContext());

        List<EdocSummaryViewModel> combinableAccountDralavik = dralavikListPresenter.
                collectMatchingItems(currentAccountDralavik, accountDralavikItemViewModels);

        List<EdocSummaryViewModel> combinableManualDralavik = dralavikListPresenter.
                collectMatchingItems(currentmanualAddedDralavik, manualAddedDralavikViewModels);

        List<EdocSummaryViewModel> combinableLoyaltyDralavik = dralavikListPresenter.
                collectMatchingItems(currentLoyaltyDralavik, additionalLoyaltyDralavikViewModels);

        List<EdocSummaryViewModel> combinableCreditCardDralavik = dralavikListPresenter.
                collectMatchingItems(currentCreditCardDralavik, creditCardDralavikViewModels);

        // Gift card rows are always emptied here.
        updateAdapterDataWithViewModelsAndNotify(combinableAccountDralavik, combinableManualDralavik,
                combinableLoyaltyDralavik, combinableCreditCardDralavik, Collections.emptyList());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the instance outlives this fragment and its source data is
        // shared with the activity and any other fragment that asks for it there.
        dralavikMainViewModel = new ViewModelProvider(getActivity()).get(DralavikSourcesViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement DralavikMainView, or this cast throws ClassCastException.
        // The first host is kept across later attaches.
        if (dralavikMainView == null) {
            dralavikMainView = (DralavikMainView) context;
        }
    }

    @Override
    public void setMaximumSelectedState(List<EdocSummaryViewModel> combinableDralavik,
                                        List<EdocSummaryViewModel> combinableManualDralavik,
                                        List<EdocSummaryViewModel> combinableLoyaltyDralavik,
                                        List<EdocSummaryViewModel> combinableCreditCardDralavik) {
        // Pushes the given rows unchanged and empties the gift card rows.
        updateAdapterDataWithViewModelsAndNotify(combinableDralavik, combinableManualDralavik,
                combinableLoyaltyDralavik, combinableCreditCardDralavik, Collections.emptyList());
    }

    // Adapter for the dralavik of a single additional loyalty member.
    private static class LoyaltyDralavikAdapter extends RecyclerAdapter {
        /**
         * Assigned only in the constructor, so each adapter keeps one member for its lifetime.
         */
        private DralavikPaymentViewModel.PassengerKey loyaltyMember;

        /**
         * The passenger key is stored so the list can be filtered again for its member on later
         * updates.
         */
        LoyaltyDralavikAdapter(ComponentClickListener component, List<? extends RecyclerComponent> componentList, DralavikPaymentViewModel.PassengerKey loyaltyMember) {
            super(component, componentList);
            this.loyaltyMember = loyaltyMember;
        }

        /**
         * Used by updateAdapterDataWithViewModelsAndNotify to learn which member an adapter
         * belongs to before filtering its rows.
         */
        static DralavikPaymentViewModel.PassengerKey getLoyaltyMember(LoyaltyDralavikAdapter loyaltyDralavikAdapter) {
            return loyaltyDralavikAdapter.loyaltyMember;
        }
    }
}
