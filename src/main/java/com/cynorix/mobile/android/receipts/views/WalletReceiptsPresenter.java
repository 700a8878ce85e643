/*
 * Wallet receipts presenter that hands loading and result handling to a ReceiptsListPresenter,
 * which gets this object as its view, and renders results into the fragment's receipts container.
 * showEmpty passes the stored receipts and error to the interactor. setReceipts, setError and the
 * render and dialog methods are the view side it can call. Row taps also go through the
 * interactor, and showReceiptDetails opens either a deep link or the details screen. The
 * standalone flag picks between the fragment's own navigation and starting separate activities.
 */
package com.cynorix.mobile.android.receipts.views;

import android.content.Intent;
import android.view.View;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.List;

import app.receipts.requests.ReceiptsRequests;
import receipts.presenter.ReceiptsListPresenter;
import toggles.FeatureFlagChecker;

public class WalletReceiptsPresenter extends WalletBasePresenter
    implements WalletReceiptsView {
    /**
     * True opens screens as their own activities; false uses the fragment's navigation, for both
     * details and retry.
     */
    private final boolean standalone;
    private final ReceiptsListPresenter interactor;
    /**
     * Starts absent and holds whatever setReceipts last gave; showEmpty forwards it unchanged.
     */
    private Optional<List<ReceiptItemViewModel>> receipts = Optional.absent();
    private UserSessionManager userSessionManager;

    public WalletReceiptsPresenter(MyWalletFragment fragment,
                                   FeatureFlagChecker featureChecker,
                                   io.reactivex.disposables.CompositeDisposable disposables,
                                   boolean standalone,
                                   UserSessionManager userSessionManager) {
        super(fragment);
        this.userSessionManager = userSessionManager;

        interactor = new ReceiptsListPresenter(this, createHelper(),
            new ReceiptsRequests(new SpiceRequestExecutor(fragment.getContext())), featureChecker,
            disposables, userSessionManager);
        this.standalone = standalone;
    }

    private void openDeepLink(Link link) {
        Intent intent = new Intent(fragment.getActivity(), DeltaEmbeddedWeb.class);
        // Same load type value that MyReceiptsPresenter passes for web documents.
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        // The target is the base web URL plus the link href, resolved by ListUtils. The link's
        // post data is forwarded unchanged.
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA,
            ListUtils.resolveUrl(ServicesConstants.getInstance().getWebUrl() + link.getHref()));
        intent.putExtra("com.cynorix.mobile.android.webview.postData", link.getPayload());
        fragment.startActivity(intent);
    }

    private void navigateToReceiptDetails(Link link, Class<? extends BaseActivity> activity, String route) {
        // Embedded mode hands the link and route to the fragment and ignores the activity class.
        // Standalone mode starts that activity with only the link href as an extra, so the route
        // goes unused.
        if (!standalone) {
            fragment.navigateToReceiptsDetails(link, route);
        } else {
            Intent intent = new Intent(fragment.getActivity(), activity);
            intent.putExtra("com.cynorix.mobile.android.receipts.URL", link.getHref());
            fragment.startActivity(intent);
        }
    }

    private void openReceiptDetails(Optional<Link> optional, Class<? extends BaseActivity> activityClass,
                                    String route,
                                    View v) {
        // The tapped view is not needed; the interactor receives the possibly absent link together
        // with the target class and route.
        interactor.openDetails(optional, activityClass, route);
    }

    private View.OnClickListener receiptClickListener(
        Optional<Link> link, Class<? extends BaseActivity> activityClass, String route) {
        return v -> openReceiptDetails(link, activityClass, route, v);
    }

    @Override
    public void showReceiptDetails(Link link, Class<? extends BaseActivity> activity, String route) {
        // Only a rel exactly equal to deepLink, case included, opens the embedded web view; every
        // other rel goes down the details path.
        if (link.getRel().equals("deepLink")) {
            openDeepLink(link);
        } else {
            navigateToReceiptDetails(link, activity, route);
        }
    }

    @Override
    public void retryLoad() {
        if (!standalone) {
            fragment.navigateToReceiptsList();
        } else {
            Intent intent = new Intent(fragment.getActivity(), ReceiptsListActivity.class);
            fragment.startActivity(intent);
        }
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        interactor.loadReceipts(refreshing);
    }

    @Override
    public void setError(ErrorResponse error) {
        // Writes the base-class error field that showEmpty forwards to the interactor; retry in
        // the base class resets it to null.
        this.error = error;
    }

    @Override
    public void showEmpty() {
        interactor.onReceiptsLoaded(receipts, error);
    }

    @Override
    public void renderReceiptList(List<ReceiptItemViewModel> items) {
        ContainerView container =
            fragment.getView().findViewById(AppResourceIds.receipts_container);
        container.stopPartialLoading();
        prepareContainer(container);

        // Rows follow the item order, and each listener captures that item's own link, target
        // class and route at render time.
        for (ReceiptItemViewModel item : items) {
            container.addField(item.getDateText(),
                item.getSectionTitle(),
                item.getDisplayPrice(),
                receiptClickListener(item.getLink(), item.getTargetActivity(), item.getRoute())
            );
        }
    }

    @Override
    public void setReceipts(Optional<List<ReceiptItemViewModel>> items) {
        receipts = items;
    }

    @Override
    public void showErrorDialog(ErrorResponse response) {
        DeltaAndroidUIUtils.showErrorResponseDialog(fragment.getActivity(), response);
    }

    @Override
    public void renderInfoIfSignedIn() {
        // Skips the fragment refresh when no user session is available.
        if (userSessionManager.isUserSessionAvailable()) {
            fragment.renderInfo();
        }
    }
}
