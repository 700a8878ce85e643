/*
 * Base presenter that fetches one receipt's details from a URL, checks the parsed model and hands
 * a subclass-built view model to the view. loadDetails shows the loader and takes one of two fetch
 * paths, chosen by useNewApi at construction. Both paths feed a fresh ReceiptDetailsCallback,
 * which parses text into MODEL using the class given to the constructor. The callback then either
 * renders and hides the loader, or hides the loader, shows a generic error and tracks it.
 * Subclasses supply only createViewModel.
 */
package receipts.presenter;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.NoOpErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.receipts.dorlefen.ReceiptsDetailsDataSource;
import com.cynorix.mobile.android.receipts.dorlefen.ResponseBodyHolder;
import com.cynorix.mobile.android.receipts.model.ReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.AmountViewModel;
import com.cynorix.mobile.android.receipts.views.ReceiptDetailsView;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.GenericErrorResponse;

import app.analytics.AnalyticsFacade;
import app.receipts.requests.ReceiptDetailsService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/**
 * Base presenter for receipt details pages.
 */
public abstract class ReceiptDetailsPresenter<MODEL extends ReceiptDetails, VIEWMODEL extends AmountViewModel> {

    public static final String TAG = "p";
    private final ReceiptDetailsView<VIEWMODEL> view;
    protected final ResourceHelper resources;
    /**
     * Passed to GsonModelCallback so that response text is parsed into the concrete receipt type.
     */
    private final Class<MODEL> modelClass;
    private final AnalyticsFacade navigator;
    private final ReceiptDetailsService tracker;
    private final CompositeDisposable disposables;
    /**
     * Fixed for the lifetime of the presenter; selects the fetch path in loadDetails.
     */
    private final boolean useNewApi;

    public ReceiptDetailsPresenter(ReceiptDetailsView<VIEWMODEL> view, ResourceHelper resources, Class<MODEL> modelClass, AnalyticsFacade navigator, ReceiptDetailsService tracker, CompositeDisposable disposables, boolean useNewApi) {
        this.view = view;
        this.resources = resources;
        this.modelClass = modelClass;
        this.navigator = navigator;
        this.tracker = tracker;
        this.disposables = disposables;
        this.useNewApi = useNewApi;
    }

    public void loadDetails(String url) {
        view.showLoader();
        // One callback per load, so each request reports through its own instance and its own
        // default error.
        ReceiptDetailsCallback callback = new ReceiptDetailsCallback();
        try {
            if (useNewApi) {

                // The new path URL-decodes its input before building a URI, while the old path
                // below URL-encodes it; for example "%2F" becomes "/" here, but the old path would
                // turn its "%" into "%25".
                Disposable disposable = new ReceiptsDetailsDataSource()
                        .fetchReceiptDetails(URI.create(
                                URLDecoder.decode(url, StandardCharsets.UTF_8.name()))
                        )
                        .subscribe(
                                holder -> onDetailsResponse(callback, holder),
                                throwable -> onDetailsError(callback, throwable)
                        );
                disposables.add(disposable);
            } else {
                Disposable disposable = tracker
                        .fetchDetails(URLEncoder.encode(url, StandardCharsets.UTF_8.name()))
                        .subscribe(
                                body -> onBodyResponse(callback, body),
                                throwable -> onBodyError(callback, throwable)
                        );
                disposables.add(disposable);
            }
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.logError(TAG, e);
            callback.onFailure(null);
        }
    }

    /**
     * The holder's string form is what gets parsed; if parsing yields null, onSuccess treats that
     * as a failure.
     */
    private void onDetailsResponse(ReceiptDetailsCallback callback, ResponseBodyHolder response) throws Exception {
        callback.onSuccess(callback.responseToModel(response.toString()));
    }

    private void onDetailsError(ReceiptDetailsCallback callback, Throwable throwable) throws Exception {
        // Passing null is enough, because onFailure ignores its argument and always uses
        // defaultError.
        callback.onFailure(null);
    }

    private class ReceiptDetailsCallback extends GsonModelCallback<MODEL> {
        /**
         * Built once per callback from the presenter's resources; it is the only error this class
         * ever shows or tracks.
         */
        private GenericErrorResponse defaultError = new GenericErrorResponse(resources);

        public ReceiptDetailsCallback() {
            super(modelClass, new NoOpErrorResponseResolver());
        }

        @Override
        public void onSuccess(MODEL model) {
            // Three gates checked in order (null, isValid, isComplete); failing any one of them is
            // handled exactly like a network failure.
            if (model == null || !model.isValid() || !model.isComplete()) {
                onFailure(defaultError);
            } else {
                VIEWMODEL viewModel = createViewModel(model);
                view.renderReceiptDetails(viewModel);
                // The loader is hidden only after rendering, so it covers the page until the
                // content is in place.
                view.hideLoader();
            }
        }

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            view.hideLoader();
            view.showErrorDialog(defaultError);
            // Tracks the default error's message under "wallet", never the underlying cause.
            navigator.trackErrorMessage("wallet", defaultError.getErrorMessage());
        }
    }

    private void onBodyResponse(ReceiptDetailsCallback callback, ResponseBody response) throws Exception {
        // OkHttp's string() reads the whole body into memory and consumes it, so the body is read
        // only here.
        callback.onSuccess(callback.responseToModel(response.string()));

    }

    private void onBodyError(ReceiptDetailsCallback callback, Throwable throwable) throws Exception {
        // Like the new-API error path, null is passed because onFailure always substitutes
        // defaultError.
        callback.onFailure(null);
    }

    public abstract VIEWMODEL createViewModel(MODEL model);

    /**
     * Screen tracking is independent of loading; the caller chooses the screen name.
     */
    public void trackScreen(String screenName) {
        navigator.trackWalletPage(screenName);
    }
}
