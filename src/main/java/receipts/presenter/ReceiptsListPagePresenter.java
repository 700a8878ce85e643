/*
 * Drives the paged receipts list: it loads the first page on refresh, appends further pages on
 * request, and opens a receipt's details on click. Both loads go through the same
 * ReceiptsDataSource, read the "zulu_receipts" and "shim_rewrite_receipts" flags at call time, run
 * on the io scheduler, and add their subscription to the shared CompositeDisposable.
 * ReceiptViewModelFactory turns each loaded page into item view models, which go to the view
 * together with the page's next link. The view later passes that link back to loadNextPage. Errors
 * hide the loader, show a generic dialog and track the throwable's message.
 */
package receipts.presenter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.dorlefen.ReceiptsDataSource;
import com.cynorix.mobile.android.receipts.apiclient.NextReceiptsListRequest;
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest;
import com.cynorix.mobile.android.receipts.model.ReceiptMessages;
import com.cynorix.mobile.android.receipts.model.Receipts;
import com.cynorix.mobile.android.receipts.model.SortType;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.factory.ReceiptViewModelFactory;
import com.cynorix.mobile.android.receipts.views.ReceiptsListView;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.GenericErrorResponse;

import app.analytics.AnalyticsFacade;
import toggles.FeatureFlagChecker;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for a {@link com.cynorix.mobile.android.receipts.views.ReceiptsListView}.
 */

public class ReceiptsListPagePresenter implements ComponentClickListener, ReceiptsPager {
    private final ReceiptsListView view;
    private final ReceiptsDataSource dataSource;
    private final ResourceHelper resources;
    private final FeatureFlagChecker featureFlags;
    private final AnalyticsFacade navigator;
    private final CompositeDisposable disposables;

    public ReceiptsListPagePresenter(ReceiptsListView view, ReceiptsDataSource dataSource,
                                     ResourceHelper resources, FeatureFlagChecker featureFlags, AnalyticsFacade navigator,
                                     CompositeDisposable disposables) {
        this.view = view;
        this.dataSource = dataSource;
        this.resources = resources;
        this.featureFlags = featureFlags;
        this.navigator = navigator;
        this.disposables = disposables;
        // Tracked once per presenter instance, at creation, not on each refresh.
        navigator.trackWalletPage("receipts");
    }

    @NonNull
    private List<ReceiptItemViewModel> toViewModels(Receipts response) {
        return new ReceiptViewModelFactory(response, resources).getViewModels();
    }

    @SuppressLint("CheckResult")
    private void loadReceipts(boolean zuluEnabled, boolean forceRefresh, SortType sortType,ReceiptMessages receiptMessages,UserSessionManager sessionManager) {
        // Created before subscribing so that the error lambda captures one instance for this load.
        GenericErrorResponse genericError = new GenericErrorResponse(resources);

        Disposable disposable = dataSource.getReceiptsList(
                new ReceiptsListRequest(forceRefresh, sortType, receiptMessages, sessionManager),
                zuluEnabled,
                featureFlags.isFeatureEnabled("shim_rewrite_receipts")
        )
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onReceiptsLoaded,
                        throwable -> onLoadError(genericError, throwable)
                );
        disposables.add(disposable);
    }

    private void onReceiptsLoaded(Receipts receipts) throws Exception {
        // The next link from this response goes to the view with the items, and it is what later
        // drives loadNextPage.
        view.renderReceipts(toViewModels(receipts), receipts.getNextLink());
        view.hideLoader();
    }

    private void onLoadError(GenericErrorResponse genericError, Throwable throwable) throws Exception {
        view.hideLoader();
        view.showErrorDialog(genericError);
        navigator.trackErrorMessage("wallet", throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadNextPage(Link link) {
        // Shows the loader here, unlike loadReceipts, whose caller shows it.
        view.showLoader();

        GenericErrorResponse genericError = new GenericErrorResponse(resources);
        Disposable disposable = dataSource.getNextReceiptsList(
                new NextReceiptsListRequest(link),
                featureFlags.isFeatureEnabled("zulu_receipts"),
                featureFlags.isFeatureEnabled("shim_rewrite_receipts")
        )
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onNextPageLoaded,
                        throwable -> onNextPageError(genericError, throwable)
                );
        disposables.add(disposable);
    }

    private void onNextPageLoaded(Receipts receipts) throws Exception {
        List<ReceiptItemViewModel> viewModels = toViewModels(receipts);
        // Appends rather than renders, keeping earlier pages; the new next link is the one the
        // following loadNextPage call receives.
        view.appendReceipts(viewModels, receipts.getNextLink());
        view.hideLoader();
    }

    private void onNextPageError(GenericErrorResponse genericError, Throwable throwable) throws Exception {
        view.hideLoader();
        view.showErrorDialog(genericError);
        navigator.trackErrorMessage("wallet", throwable.getMessage());
    }

    @Override
    public void performClickAction(RecyclerComponent component) {
        // The cast assumes every clicked component is a ReceiptItemViewModel; any other type
        // throws ClassCastException.
        ReceiptItemViewModel viewModel = (ReceiptItemViewModel) component;
        Optional<Link> detailsLink = viewModel.getLink();
        // A receipt without a link is ignored here, so a click never reaches openDetails' error
        // branch.
        if (detailsLink.isPresent()) {
            openDetails(detailsLink, viewModel.getTargetActivity(), viewModel.getRoute());
        }
    }

    public void refresh(SortType sortType, ReceiptMessages receiptMessages, UserSessionManager sessionManager) {
        view.showLoader();
        // Always forces a refresh and reads the zulu flag at this moment, so a flag change applies
        // on the next refresh.
        loadReceipts(featureFlags.isFeatureEnabled("zulu_receipts"), true, sortType, receiptMessages, sessionManager);
    }

    /**
     * Opens the details for the given receipt.
     *
     * @param linkOptional The link to open.
     */
    public void openDetails(Optional<Link> linkOptional, Class<? extends BaseActivity> detailsActivity, String route) {
        // Callers may pass an empty Optional directly, in which case the generic error dialog is
        // shown.
        if (linkOptional.isPresent()) {
            view.showReceiptDetails(linkOptional.get(), detailsActivity, route);
        } else {
            view.showErrorDialog(new GenericErrorResponse(resources));
        }
    }
}
