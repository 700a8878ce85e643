/*
 * Presents a receipt made of several products, reusing the base presenter's loading, validation
 * and error handling, and adding item and terms navigation. The base class is given
 * MultiProductReceiptDetails.class, so fetched text is parsed into that type. createViewModel
 * turns a model that passed the base checks into the view model the page renders. The same view
 * object is kept in view2 with the page view type, because the base class stores it only as a
 * ReceiptDetailsView.
 */
package receipts.presenter;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.receipts.model.MultiProductReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.views.ReceiptDetailsPageView;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.GenericErrorResponse;

import app.analytics.AnalyticsFacade;
import app.receipts.requests.ReceiptDetailsService;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for a multi-product receipt.
 */
public class MultiProductReceiptPresenter extends ReceiptDetailsPresenter<MultiProductReceiptDetails, MultiProductReceiptViewModel> {
    /**
     * The base class field is private, so this subclass keeps its own reference, typed to the page
     * view, for the navigation calls.
     */
    private final ReceiptDetailsPageView view2;

    public MultiProductReceiptPresenter(ReceiptDetailsPageView view, AnalyticsFacade navigator,
                                        ResourceHelper resources, ReceiptDetailsService tracker,
                                        CompositeDisposable disposables, boolean useNewApi) {
        super(view, resources, MultiProductReceiptDetails.class, navigator, tracker, disposables,
                useNewApi);
        this.view2 = view;
    }

    @Override
    public MultiProductReceiptViewModel createViewModel(MultiProductReceiptDetails details) {
        // Called by the base class only after the model passes its null, isValid and isComplete
        // checks.
        return new MultiProductReceiptViewModel(details, resources);
    }

    /**
     * Opens the details for the given {@link ReceiptItemViewModel}.
     * @param model The view model with the receipt item information.
     */
    public void openReceiptDetails(ReceiptItemViewModel model) {
        // An item without a link cannot be opened, so the user gets the generic error dialog
        // rather than a silent no-op.
        Optional<Link> link = model.getLink();
        if (link.isPresent()) {
            view2.showReceiptDetails(link.get(), model.getTargetActivity(), model.getRoute());
        } else {
            view2.showErrorDialog(new GenericErrorResponse(resources));
        }
    }

    /**
     * Opens dialog with terms & conditions.
     *
     * @param viewModel View Model with terms & conditions url.
     */
    public void openTermsAndConditions(MultiProductReceiptViewModel viewModel) {
        String termsUrl = viewModel.getDetailsUrl();
        // A null or empty URL leaves the page unchanged.
        if (!StringUtils.isEmpty(termsUrl)) {
            view2.showTermsAndConditions(termsUrl);
        }
    }
}
