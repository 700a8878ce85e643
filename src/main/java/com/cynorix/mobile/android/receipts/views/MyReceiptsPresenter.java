/*
 * Loads the wallet's first three receipts by descending date and turns each into a tappable row in
 * the fragment's receipts container. setRefreshing sends the request. Both callbacks store their
 * outcome on the presenter and ask the fragment to renderInfo, and showEmpty then picks an error
 * view, a loading state or the rendered list. Each row's tap target is chosen per receipt: an
 * embedded web document, the consolidated trip screen, the receipt details screen, or by default a
 * retry of the load. The consolidated and details screens get their data through shared
 * singletons, not intent extras.
 */
package com.cynorix.mobile.android.receipts.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.mydelta.ConsolidateReceipts;
import com.cynorix.mobile.android.mydelta.MyReceipts;
import com.cynorix.mobile.android.mydelta.MyReceiptsRequest;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivity;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.mydelta.wallet.WalletDisplayInfo;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsDTO;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsResponse;
import com.cynorix.mobile.services.bean.receipts.ReceiptUtil;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.ArrayList;

import entrypoint.EntryPointAccessor;

public class MyReceiptsPresenter extends WalletBasePresenter {
    /**
     * Last parsed response, written only through setReceiptsResponse from the success callback;
     * null until the first success.
     */
    private MyReceiptsResponse receiptsResponse;
    private SpiceRequestExecutor apiClient;

    public MyReceiptsPresenter(MyWalletFragment fragment) {
        super(fragment);
        apiClient = new SpiceRequestExecutor(fragment.getContext());
    }

    private void openDocumentWebView(Context context, PaymentInfo receiptResponse, View v) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", 20);
        // The URL is the configured web base URL with the receipt's own path appended, and the
        // receipt's post data is forwarded as a separate extra.
        intent.putExtra("com.cynorix.mobile.android.embeddedWebUrl",
            ServicesConstants.getInstance().getWebUrl() + receiptResponse.getUrlPath());
        intent.putExtra("com.cynorix.mobile.android.webview.postData", receiptResponse.getPostData());

        fragment.startActivity(intent);
    }

    private View.OnClickListener documentClickListener(final PaymentInfo receiptResponse, final Context context) {
        return view -> openDocumentWebView(context, receiptResponse, view);
    }

    private void openConsolidateReceipts(PaymentInfo receiptResponse, View v) {
        Intent intent = new Intent(fragment.getActivity(), ConsolidateReceipts.class);
        // The intent carries no extras, so this singleton is the only place this method leaves the
        // receipt.
        ReceiptUtil.getInstance().setReceipt(receiptResponse);
        fragment.startActivity(intent);
    }

    private View.OnClickListener consolidateClickListener(final PaymentInfo receiptResponse) {
        return view -> openConsolidateReceipts(receiptResponse, view);
    }

    private void onReceiptSelected(String statusCode, String confirmationNumber,
                                   String priceTypeKey, String priceTypeValue, View v) {
        storeAndOpenReceiptDetails(statusCode, confirmationNumber, priceTypeKey, priceTypeValue);
    }

    private View.OnClickListener receiptDetailsClickListener(
        final String statusCode, final String confirmationNumber, final String priceTypeKey,
        final String priceTypeValue) {
        return view -> onReceiptSelected(statusCode, confirmationNumber, priceTypeKey, priceTypeValue, view);
    }

    private void renderReceipts(MyReceiptsResponse response) {
        ArrayList<PaymentInfo> receipts = response.getMyReceipts();

        ContainerView container =
            fragment.getView().findViewById(AppResourceIds.receipts_container);
        container.stopPartialLoading();
        prepareContainer(container);

        for (PaymentInfo receipt : receipts) {
            // Starts as the header listener, which retries the load, and is replaced only when a
            // branch below matches; a receipt that matches none keeps it.
            View.OnClickListener clickListener = headerClickListener();
            WalletDisplayInfo displayInfo = new WalletDisplayInfo(receipt, fragment.getActivity());

            // Branch order sets priority: a web document wins even for a trip with products, and a
            // trip with products never reaches the details checks.
            if (receipt.hasWebDocument()) {
                clickListener = documentClickListener(receipt, fragment.getActivity());
            } else if (displayInfo.isTrip(receipt.getReceiptType()) && displayInfo.hasProducts()) {
                clickListener = consolidateClickListener(receipt);
            } else if (displayInfo.isComplete()) {
                // Receipts key the details lookup by issueDate with the travel date as value,
                // while other complete entries with products use vendorCartId with the vendor id.
                // Example: a complete non-receipt entry with products, no web document and not a
                // trip opens details keyed by vendorCartId.
                if (displayInfo.isReceipt()) {
                    clickListener = receiptDetailsClickListener(displayInfo.getStatusCode(),
                        displayInfo.getConfirmationNumber(), "issueDate", displayInfo.getTravelDate());
                } else if (displayInfo.hasProducts()) {
                    clickListener = receiptDetailsClickListener(displayInfo.getStatusCode(),
                        displayInfo.getConfirmationNumber(), "vendorCartId", displayInfo.getVendorId());
                }
            }

            container.addField(displayInfo.getCreationDate(), displayInfo.getTitle(), displayInfo.getFare(),
                clickListener);
        }
    }


    private void storeAndOpenReceiptDetails(String statusCode, String confirmationNumber,
                                            String priceTypeKey, String priceTypeValue) {
        // The details screen gets its inputs only through UserSession shared data: confirmation
        // number, status code, and one pair whose key is issueDate or vendorCartId. A value left
        // earlier under the other key is not removed.
        UserSession.getInstance().getSharedData().put("receiptClicked", confirmationNumber);
        UserSession.getInstance().getSharedData().put("receiptType", statusCode);
        UserSession.getInstance().getSharedData().put(priceTypeKey, priceTypeValue);

        Intent intent = new Intent(fragment.getActivity(), ReceiptDetailsActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void retryLoad() {
        Intent intent = new Intent(fragment.getActivity(), MyReceipts.class);
        fragment.startActivity(intent);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        MyReceiptsDTO myReceiptsDTO = new MyReceiptsDTO();
        myReceiptsDTO.setDateOrder("desc");
        myReceiptsDTO.setRequestedPageNumber(1);
        myReceiptsDTO.setMaxResultPerPage(3);
        DomainEntryPoints entryPoints =
            EntryPointAccessor.get(fragment.requireContext(), DomainEntryPoints.class);
        apiClient.executeRequest(new MyReceiptsRequest(myReceiptsDTO, refreshing,
            entryPoints.userSessionManager()), new StringResponseCallback() {
            @Override
            public void onFailure(ErrorResponse response) {
                // Stores the failure in the shared error field, which showEmpty checks before any
                // stored response until retry clears it.
                error = response;
                fragment.renderInfo();
            }

            @Override
            public void onSuccess(String response) {
                // The outer instance is passed explicitly because this runs inside an anonymous
                // callback class.
                setReceiptsResponse(MyReceiptsPresenter.this, JSONResponseFactory.parseMyReceiptsResponse(response));
                fragment.renderInfo();
            }
        });

    }

    static void setReceiptsResponse(MyReceiptsPresenter presenter, MyReceiptsResponse response) {
        presenter.receiptsResponse = response;
    }

    @Override
    public void showEmpty() {
        // Any stored error is checked first, then a stored response, else loading is shown. An
        // error with code mob071 only stops the loading indicator. Any other error with a non-null
        // code shows the server's message, and one with a null code shows the generic receipts
        // error string.
        if (error != null) {
            if (!"mob071".equals(error.getErrorCode())) {
                String errorMessage;
                if (error.getErrorCode() != null) {
                    errorMessage = error.getErrorMessage();
                } else {
                    errorMessage = fragment.getString(StringResourceIds.receipts_error_message);
                }
                showErrorView(errorMessage);
            } else {
                hideLoading();
            }
        } else if (receiptsResponse != null) {
            renderReceipts(receiptsResponse);
        } else {
            showLoading();
        }
    }
}
