/*
 * Shared base for receipt details fragments that load one receipt by URL and show it through data
 * binding. onCreateView inflates the subclass's layout. onViewCreated builds a
 * ReceiptDetailsPresenter for the subclass's model class, giving it this fragment as its view and
 * a createViewModel hook that defers to the subclass, and then starts loading. Subclasses also
 * render the resulting view model. The presenter's subscriptions go into one CompositeDisposable,
 * which is cleared when the view is destroyed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.receipts.model.ReceiptDetailsWithPassengers;
import com.cynorix.mobile.android.receipts.viewmodel.AmountViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.analytics.AnalyticsFacade;
import app.receipts.requests.ReceiptDetailsService;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import receipts.presenter.ReceiptDetailsPresenter;
import resources.StringIds;

/**
 * Base class for Receipts Details screen.
 *
 **/
public abstract class BaseReceiptDetailsFragment<MODEL extends ReceiptDetailsWithPassengers, VIEWMODEL extends AmountViewModel> extends Hilt_ReceiptDetailsFragment implements ReceiptDetailsView<VIEWMODEL> {

    /**
     * Passed to the presenter. clear() is used rather than dispose() so the container stays usable
     * when the view is created again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Boolean isReceiptEnabled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is stored in the shared field before the root is returned, so subclasses can
        // use it from onViewCreated onward.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), getLayoutResourceId(), null, false);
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

        // Starts empty. If arguments exist but lack the key, Bundle.getString returns null, so
        // loadDetails can receive null.
        String url = "";
        if (getArguments() != null) {
            url = getArguments().getString("com.cynorix.mobile.android.receipts.URL");
        }

        ResourceHelper stringResolver = new ResourceHelper(requireContext());
        // A new details service is built for each view, from ApiClientFactory with the V3 request
        // type and the inherited appInterceptors.
        ReceiptDetailsService appIcons = ApiClientFactory.build(requireContext(), RequestType.V3, appInterceptors).create(ReceiptDetailsService.class);
        // The zulu_receipts toggle is read once per view and handed to the presenter.
        isReceiptEnabled = togglesManager.isFeatureEnabled("zulu_receipts");
        // The anonymous subclass forwards createViewModel to this fragment, so each subclass
        // decides how MODEL becomes VIEWMODEL.
        receiptsDetailsPresenter = new ReceiptDetailsPresenter<MODEL, VIEWMODEL>(this, stringResolver, getReceiptDetailsClass(),
                new AnalyticsFacade(requireActivity()), appIcons, disposable, isReceiptEnabled) {
            @Override
            public VIEWMODEL createViewModel(MODEL baseReceipt) {
                return BaseReceiptDetailsFragment.this.createViewModel(baseReceipt);
            }
        };
        // Loading starts only after receiptsDetailsPresenter has been assigned, which subclasses
        // rely on when they call it after super.onViewCreated.
        receiptsDetailsPresenter.loadDetails(url);
    }

    /**
     * Needs binding, so call it only after onCreateView. The url is checked on every tap, and a
     * null or empty url makes the tap do nothing.
     */
    protected void setTermsAndConditionsClickListener(String url) {
        View rootView = binding.getRoot();
        rootView.findViewById(AppResourceIds.terms_and_conditions).setOnClickListener(view -> {
            if (!StringUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorDialog(ErrorResponse errorResponse) {
        // Dismissing the error pops the navigation back stack, leaving this screen.
        DeltaAndroidUIUtils.createErrorDialog(requireActivity(), errorResponse, (dialog, which) ->
                appStateViewModel.navController.popBackStack()
        ).show();
    }

    @Override
    public void hideLoader() {
        CustomProgress.hide();
    }

    @Override
    public void showLoader() {
        CustomProgress.show(requireContext(), getString(ResourceIds3.loading_message), false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Sets the top bar title and a back action that pops the navigation back stack. The lambda
        // returns Unit.INSTANCE because the callback is a Kotlin function type.
        updateTopAppBarState(StringIds.receipt_details_title, () -> {
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        });
    }

    /**
     * Package-private so subclasses and the anonymous presenter can reach them. binding is set in
     * onCreateView and receiptsDetailsPresenter in onViewCreated, and both are null before those
     * calls.
     */
    ReceiptDetailsPresenter<MODEL, VIEWMODEL> receiptsDetailsPresenter;
    ViewDataBinding binding;

    protected abstract int getLayoutResourceId();

    protected abstract Class<MODEL> getReceiptDetailsClass();

    public abstract VIEWMODEL createViewModel(MODEL baseReceipt);

    public abstract void renderReceiptDetails(VIEWMODEL amountViewModel);
}
