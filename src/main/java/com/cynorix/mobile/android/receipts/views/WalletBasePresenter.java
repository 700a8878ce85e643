/*
 * Shared base for the wallet receipt presenters, moving the fragment's receipts container through
 * loading, error and retry states. Subclasses supply setRefreshing to fetch data and share the
 * error field with this class. A retry from the error view clears the error, shows loading and
 * fetches again; a header tap goes through the retry handler instead.
 */
package com.cynorix.mobile.android.receipts.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;

import receipts.presenter.ReceiptsLoadingView;
import receipts.presenter.ReceiptsRetryHandler;

public abstract class WalletBasePresenter implements ReceiptsLoadingView {
    protected final MyWalletFragment fragment;
    private final ReceiptsRetryHandler refresher;
    /**
     * Package-private so subclasses can set it; non-null means the last load failed, and retry
     * resets it to null.
     */
    ErrorResponse error;

    WalletBasePresenter(MyWalletFragment fragment) {
        this.fragment = fragment;
        refresher = new ReceiptsRetryHandler(this);
    }

    private void onHeaderClick(View v) {
        refresher.onRetry();
    }

    View.OnClickListener headerClickListener() {
        return v -> onHeaderClick(v);
    }


    @Override
    public abstract void setRefreshing(boolean refreshing);

    private void onRetryClick(View v) {
        retry();
    }

    private void retry() {
        // Clearing first keeps showEmpty from showing the old error again once the new load
        // reports back.
        error = null;
        showLoading();
        setRefreshing(true);
    }

    void prepareContainer(ContainerView container) {
        container.setVisibility(View.VISIBLE);
        // The header listener is registered again on each call, so header taps in the container go
        // to the retry handler.
        container.setHeaderOnClickListener(headerClickListener());
    }

    public void showLoading() {
        ContainerView container =
            fragment.getView().findViewById(AppResourceIds.receipts_container);
        prepareContainer(container);
        container.startPartialLoading(fragment.getActivity().getString(StringResourceIds.receipts_loading_message));
    }

    public void showErrorView(String message) {
        ContainerView container =
            fragment.getView().findViewById(AppResourceIds.receipts_container);

        // This local named error shadows the field, which stays unchanged. It is inflated with the
        // container as parent but not attached, so its layout params apply before
        // replaceDetailsView swaps it in.
        LinearLayout error = (LinearLayout) LayoutInflater.from(fragment.getActivity())
            .inflate(LayoutResourceIds.receipts_error_view, container, false);
        TextView errorMessage = (TextView) error.findViewById(AppResourceIds.error_message_text);
        errorMessage.setText(message);

        error.findViewById(AppResourceIds.retry_button).setOnClickListener(this::onRetryClick);
        container.replaceDetailsView(error);
    }

    public void hideLoading() {
        ContainerView container =
            fragment.getView().findViewById(AppResourceIds.receipts_container);
        container.stopPartialLoading();
    }

    protected ResourceHelper createHelper() {
        return new ResourceHelper(fragment.getActivity());
    }
}
