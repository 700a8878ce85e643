/*
 * Shows a group receipt that covers several passengers. onCreateView inflates the binding.
 * onViewCreated builds a V3 service, reads a feature toggle and gives both to a presenter, which
 * loads the URL found in the arguments. The presenter calls back through the page view methods to
 * show or hide progress, report errors and render. Rendering binds the whole view model, appends a
 * block for each passenger with that passenger's receipt list and sections, and then appends a
 * footer. The presenter also drives navigation to a tapped receipt and to the terms link.
 */
package com.cynorix.mobile.android.receipts.views;

import apiclient.ApiClientFactory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsFacade;
import app.databinding.PassengerInfoBinding;
import app.databinding.ReceiptFooterBinding;
import app.databinding.ReceiptLineBindingBase;
import app.receipts.requests.ReceiptDetailsService;
import app.ui.expandable.DividerDecoration;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.receipts.model.MultiProductPassenger;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.model.Receipts;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductPassengerViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.factory.ReceiptViewModelFactory;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import receipts.presenter.MultiProductReceiptPresenter;
import resources.StringIds;
import receipts.ui.SpacedItemAdapter;

public class MultiProductReceiptDetailsFragment extends Hilt_ReceiptDetailsFragment implements ReceiptDetailsPageView {
    /**
     * The same key is used to read the incoming URL and to write the URL for a tapped receipt, so
     * the next screen finds it under the name it expects.
     */
    private static final String URL = "com.cynorix.mobile.android.receipts.URL";
    /**
     * Given to the presenter for its work and cleared in onDestroyView. Clearing keeps the
     * container usable if the view is created again.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Assigned in onCreateView. Every render helper reaches its containers through this binding's
     * root.
     */
    private ReceiptLineBindingBase binding;
    private MultiProductReceiptPresenter presenter;
    private ResourceHelper stringResolver;
    /**
     * Taken from the receipts feature toggle in onViewCreated, before the presenter that receives
     * it is built.
     */
    private Boolean isReceiptEnabled;

    /**
     * Each call appends one passenger block to the contents container. It returns the block's root
     * so the caller can fill child views inside that block.
     */
    private View addPassengerView(MultiProductPassengerViewModel multiProductPassengerViewModel) {
        LinearLayout contents = binding.getRoot().findViewById(R.id.contents);

        // Inflated as plain views: the passenger_info binding is the seat map's passenger row, so
        // the receipts section sets its passenger name itself.
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.passenger_info, null, false);
        ((TextView) rootView.findViewById(R.id.passenger_name)).setText(multiProductPassengerViewModel.getPassengerName());

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pixel margins with top spacing and no bottom gap, so consecutive passenger blocks are
        // separated only by their top margins.
        params.setMargins(15, 50, 15, 0);

        contents.addView(rootView, params);

        return rootView;
    }

    /**
     * Passengers are rendered in list order. An empty passenger list adds no blocks.
     */
    private void renderAllPassengers(MultiProductReceiptViewModel viewModel) {
        for (MultiProductPassenger multiProductPassenger : viewModel.getPassengers()) {
            renderPassengerInfo(multiProductPassenger);
        }
    }

    /**
     * The footer is inflated with contents as its parent for layout parameters but is not
     * attached. It is then added explicitly after every passenger block, so it sits last.
     */
    private void renderFooter(MultiProductReceiptViewModel viewModel) {
        LinearLayout contents = binding.getRoot().findViewById(R.id.contents);

        ReceiptFooterBinding receiptFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.receipt_footer, contents, false);
        receiptFooterBinding.setViewModel(viewModel);
        View rootView = receiptFooterBinding.getRoot();

        // The presenter decides which link applies and then calls back into
        // showTermsAndConditions.
        rootView.findViewById(R.id.tc).setOnClickListener(view -> {
            presenter.openTermsAndConditions(viewModel);
        });

        contents.addView(rootView);
    }

    /**
     * The receipts are wrapped in a Receipts model with an empty second list so the factory can
     * produce one item view model per receipt. The list inside the given passenger view is then
     * set up with dividers.
     */
    private void renderLargeReceiptsList(List<Receipt> receipts, View view) {
        ReceiptViewModelFactory receiptViewModelFactory =
                new ReceiptViewModelFactory(new Receipts(receipts, new ArrayList<>()), stringResolver);

        SpacedItemAdapter adapter = new SpacedItemAdapter(component -> {
            // The cast requires each view model produced by the factory to be a
            // ReceiptItemViewModel.
            presenter.openReceiptDetails((ReceiptItemViewModel) component);
        }, receiptViewModelFactory.getViewModels());

        RecyclerView receipts_list = view.findViewById(R.id.receipts_list);
        receipts_list.setAdapter(adapter);
        receipts_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        receipts_list.setItemAnimator(new DefaultItemAnimator());
        receipts_list.addItemDecoration(new DividerDecoration(requireContext()));
    }

    /**
     * Renders one passenger: it adds the passenger block, fills that block's receipt list, then
     * renders the EMD sections and the total into the transactions container of the same block.
     */
    private void renderPassengerInfo(MultiProductPassenger multiProductPassenger) {
        MultiProductPassengerViewModel multiProductPassengerViewModel =
                new MultiProductPassengerViewModel(multiProductPassenger);

        View view = addPassengerView(multiProductPassengerViewModel);

        renderLargeReceiptsList(multiProductPassengerViewModel.getReceipts(), view);

        LinearLayout largeReceiptContents = view.findViewById(R.id.transactions);

        ReceiptSectionsRenderer largeReceiptsRenderer =
                new ReceiptSectionsRenderer(largeReceiptContents, multiProductPassengerViewModel.getEmdViewModels(),
                        multiProductPassengerViewModel.getTotal());

        // The passenger's hasReceipts flag is passed on to the section renderer.
        largeReceiptsRenderer.renderSections(multiProductPassengerViewModel.hasReceipts());
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached, because the fragment attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.multiproduct_receipt_details, null, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposable.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReceiptDetailsService multiProductService = ApiClientFactory.build(requireContext(), RequestType.V3, appInterceptors).create(ReceiptDetailsService.class);

        stringResolver = new ResourceHelper(requireContext());

        // Read each time the view is created, so a toggle change applies on the next creation of
        // this view.
        isReceiptEnabled = togglesManager.isFeatureEnabled("zulu_receipts");

        presenter = new MultiProductReceiptPresenter(this, new AnalyticsFacade(requireActivity()),
                stringResolver, multiProductService, disposable, isReceiptEnabled);

        // Without arguments the URL is the empty string, and that empty string is still handed to
        // loadDetails.
        String receiptsURL = getArguments() != null ? getArguments().getString(URL) : "";

        presenter.loadDetails(receiptsURL);

        presenter.trackScreen("receipt - group");
    }

    @Override
    public void showErrorDialog(ErrorResponse erorr) {
        // The dialog's button callback pops the back stack, so the user leaves this screen after
        // acknowledging the error.
        DeltaAndroidUIUtils.createErrorDialog(requireActivity(), erorr, (dialog, which) -> {
            appStateViewModel.navController.popBackStack();
        }).show();
    }

    @Override
    public void showLoader() {
        // The progress dialog is shared through static show and dismiss calls, paired with
        // hideLoader.
        CustomProgress.show(requireContext(), getString(R.string.delta_updating_wallet_details), false);
    }

    /**
     * The link's href is stored under the URL key. Navigation happens only when a route is given,
     * so a null route leaves the user on this screen.
     */
    @Override
    public void showReceiptDetails(Link passengerReceiptsLink, Class<? extends BaseActivity> activity, String route) {

        Bundle bundle = new Bundle();
        bundle.putString(URL, passengerReceiptsLink.getHref());

        if (route != null) {
            AppStateViewModelKt.navigate(appStateViewModel.navController, route, bundle, null);
        }
    }

    @Override
    public void showTermsAndConditions(String termsAndConditions) {
        // The terms link is handed to any app that handles ACTION_VIEW for that URI. If no app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent webViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsAndConditions));
        startActivity(webViewIntent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Sets the top bar title and makes its back action pop the navigation stack. The lambda
        // returns Unit.INSTANCE because the callback is a Kotlin function type.
        updateTopAppBarState(StringIds.receipts_title, () -> {
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void renderReceiptDetails(MultiProductReceiptViewModel viewModel) {
        // The view model is bound first. Passenger blocks and then the footer are appended to the
        // contents container in that order.
        binding.setItem(viewModel);

        renderAllPassengers(viewModel);

        renderFooter(viewModel);
    }
}
