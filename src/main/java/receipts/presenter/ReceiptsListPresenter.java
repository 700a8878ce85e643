/*
 * Loads the newest receipts for a wallet summary and tells the view what to show. loadReceipts
 * builds a callback that checks the response, builds view models with a limit of 3, and passes
 * them to setReceipts or reports an error. Either way the callback then calls
 * renderInfoIfSignedIn. fetchReceipts picks the source: ReceiptsDataSource on the io scheduler
 * when "zulu_receipts" is on, otherwise ReceiptsService with the stored session manager.
 * onReceiptsLoaded then maps a list and an error into an error view, a rendered list or a loading
 * state.
 */
package receipts.presenter;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.NoOpErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.receipts.dorlefen.ReceiptsDataSource;
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest;
import com.cynorix.mobile.android.receipts.model.EmptyReceiptMessages;
import com.cynorix.mobile.android.receipts.model.Receipts;
import com.cynorix.mobile.android.receipts.model.SortType;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.factory.ReceiptViewModelFactory;
import com.cynorix.mobile.android.receipts.views.WalletReceiptsView;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.GenericErrorResponse;

import app.receipts.requests.ReceiptsService;
import toggles.FeatureFlagChecker;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the receipts list.
 */

public class ReceiptsListPresenter {
    private final WalletReceiptsView view;
    private final ResourceHelper resources;
    private final ReceiptsService loader;
    /**
     * Used only by the ReceiptsService path; the zulu path sends null in its place.
     */
    private UserSessionManager sessionManager;
    private final FeatureFlagChecker featureFlags;
    private final CompositeDisposable disposables;

    public ReceiptsListPresenter(WalletReceiptsView view, ResourceHelper resources,
                                 ReceiptsService loader, FeatureFlagChecker featureFlags, CompositeDisposable disposables,
                                 UserSessionManager sessionManager) {
        this.view = view;
        this.resources = resources;
        this.loader = loader;
        this.featureFlags = featureFlags;
        this.disposables = disposables;
        this.sessionManager = sessionManager;
    }

    @NonNull
    private List<ReceiptItemViewModel> toViewModels(Receipts response) {
        // The factory gets a limit of 3, unlike the paged list presenter, which takes all view
        // models.
        return new ReceiptViewModelFactory(response, resources).getViewModelsLimited(3);
    }

    private void fetchReceipts(GsonModelCallback<Receipts> callback, boolean ignoreCache) {
        if (featureFlags.isFeatureEnabled("zulu_receipts")) {
            Disposable disposable = new ReceiptsDataSource()
                    .getReceiptsList(
                    new ReceiptsListRequest(ignoreCache, SortType.NEWEST_TO_OLDEST, new EmptyReceiptMessages(),
                            null),
                            featureFlags.isFeatureEnabled("zulu_receipts"),
                            featureFlags.isFeatureEnabled("shim_rewrite_receipts"))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            callback::onSuccess,
                            this::onReceiptsError
                    );
            disposables.add(disposable);
        } else {

            // The service invokes the callback itself; no Disposable is kept for this path.
            loader.fetchReceipts(callback, ignoreCache, sessionManager);
        }
    }

    /**
     * The throwable is not inspected; the view still gets renderInfoIfSignedIn, as on the callback
     * paths.
     */
    private void onReceiptsError(Throwable throwable) throws Exception {
        view.setError(new GenericErrorResponse(resources));
        view.renderInfoIfSignedIn();
    }

    /**
     * Opens the details for the given receipt.
     *
     * @param linkOptional The link to open.
     */
    public void openDetails(Optional<Link> linkOptional, Class<? extends BaseActivity> targetActivity, String routeName) {
        if (linkOptional.isPresent()) {
            Link receiptLink = linkOptional.get();
            view.showReceiptDetails(receiptLink, targetActivity, routeName);
        } else {
            view.showErrorDialog(new GenericErrorResponse(resources));
        }
    }

    /**
     * Shows or hides the list of receipts based on if given optional has a value or not.
     *
     * @param receiptsOptional The receipt list that may be present.
     */
    public void onReceiptsLoaded(Optional<List<ReceiptItemViewModel>> receiptsOptional, ErrorResponse errorResponse) {
        // An error takes precedence over any list that is present. Code "mob071" only hides
        // loading; any other code, including a null code, shows the load error message.
        if (errorResponse != null) {
            if (!"mob071".equals(errorResponse.getErrorCode())) {
                String message = resources.getString(ResourceIds.receiptsLoadErrorMessage);
                view.showErrorView(message);
            } else {
                view.hideLoading();
            }
        } else if (receiptsOptional.isPresent()) {
            view.renderReceiptList(receiptsOptional.get());
        } else {
            // An empty Optional with no error is read as a load still in progress.
            view.showLoading();
        }
    }

    public void loadReceipts(boolean forceRefresh) {
        // forceRefresh is passed on as ignoreCache, which controls whether the ReceiptsService
        // path bypasses its cache and sets the refresh flag on the zulu request.
        fetchReceipts(new GsonModelCallback<Receipts>(Receipts.class, new NoOpErrorResponseResolver()) {
            @Override
            public void onSuccess(Receipts response) {
                // A response without a receipt list is reported as a generic failure through the
                // same onFailure path.
                if (response == null || response.getReceipts() == null) {
                    onFailure(new GenericErrorResponse(resources));
                } else {
                    List<ReceiptItemViewModel> viewModels = toViewModels(response);
                    view.setReceipts(Optional.of(viewModels));
                    view.renderInfoIfSignedIn();
                }
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                view.setError(errorResponse);
                view.renderInfoIfSignedIn();
            }
        }, forceRefresh);
    }
}
