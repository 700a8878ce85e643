/*
 * Shows a user's receipts as a paged list with a sort spinner and a filter screen, and routes taps
 * to in-app detail screens or an embedded web page. onCreateView builds the presenter around a
 * shared CompositeDisposable, gives it to the adapter and asks for the first page; the presenter
 * then calls back into the view methods to render, append, show the loader or report errors. Sort
 * order, selected filters and the date range live in fields and go with every later refresh, so
 * changing one keeps the others.
 */
package com.cynorix.mobile.android.receipts.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityTransitionsKt;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.dorlefen.ReceiptsDataSource;
import com.cynorix.mobile.android.receipts.model.EmptyReceiptMessages;
import com.cynorix.mobile.android.receipts.model.ReceiptMessages;
import com.cynorix.mobile.android.receipts.model.SortType;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.views.filter.ReceiptsListFilterActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.util.ServicesConstants;

import receipts.ui.ReceiptListAdapter;

import app.analytics.AnalyticsFacade;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import receipts.presenter.ReceiptsListPagePresenter;

import resources.StringIds;

/**
 * Fragment to load all the receipts of a user
 */
public class ReceiptsListFragment extends Hilt_ReceiptsListFragment implements ReceiptsListView {
    /**
     * Link rel value that sends a tapped receipt to the embedded web page instead of in-app
     * navigation.
     */
    private static final String DEEP_LINK = "deepLink";
    /**
     * Bundle key under which the receipt's href is handed to the navigation destination.
     */
    public static final String URL = "com.cynorix.mobile.android.receipts.URL";
    public static final int FILTER_ID = 17;

    /**
     * Filter values from the filter screen; starts empty and is replaced, not merged, by each OK
     * result. It must stay an ArrayList because showFiltersActivity casts it to one;
     * getStringArrayListExtra gives an ArrayList, or null when the extra is absent.
     */
    private List<String> filters = new ArrayList<>();
    /**
     * Raw start and end dates go to the presenter in ReceiptMessages; the formatted copies are
     * only sent back to the filter screen so it can show the current range.
     */
    private String startDate;
    private String startDateFormatted;
    private String endDate;
    private String endDateFormatted;

    private SortType sortType;
    private ReceiptsListPagePresenter receiptsListPresenter;
    private ReceiptListAdapter receiptsAdapter;
    /**
     * Given to the presenter so its subscriptions can be cancelled together in onDestroyView.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    UserSessionManager sessionManager;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds2.receiptsListLayout, container, false);
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(requireActivity().getApplication());
        // A new presenter is built on every view creation but shares the fragment's one
        // disposable; clear in onDestroyView leaves that disposable usable for the next view.
        receiptsListPresenter = new ReceiptsListPagePresenter(this, new ReceiptsDataSource(), new ResourceHelper(requireContext()), togglesManager, analyticsFacade, disposable);
        rootView.<RecyclerView>findViewById(AppResourceIds.receiptsRecyclerView).setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        rootView.<RecyclerView>findViewById(AppResourceIds.receiptsRecyclerView).setItemAnimator(new DefaultItemAnimator());

        receiptsAdapter = new ReceiptListAdapter(receiptsListPresenter);
        rootView.<RecyclerView>findViewById(AppResourceIds.receiptsRecyclerView).setAdapter(receiptsAdapter);

        // Matches spinner position 0, selected just below, so the first load and the spinner
        // agree.
        sortType = SortType.NEWEST_TO_OLDEST;
        Spinner spinner = rootView.findViewById(AppResourceIds.sortSpinner);
        spinner.setSelection(0, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means newest first; any other position means oldest first.
                sortType = position == 0 ? SortType.NEWEST_TO_OLDEST : SortType.OLDEST_TO_NEWEST;
                // Keeps the current filters and date range so changing the sort does not reset
                // them.
                receiptsListPresenter.refresh(sortType, new ReceiptMessages(filters, startDate, endDate), sessionManager);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The first load sends EmptyReceiptMessages, so it carries no filters or dates even when
        // the fields still hold values from an earlier view.
        receiptsListPresenter.refresh(sortType, new EmptyReceiptMessages(), sessionManager);
        updateTopBar();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every subscription added so far, so none can call back into the destroyed
        // view, yet keeps the disposable open for the next onCreateView.
        disposable.clear();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started; launching it later is then allowed.
     */
    private final ActivityResultLauncher<Intent> filterActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            // A cancelled filter screen or a result without data leaves the current filters, dates
            // and sort untouched.
            if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                ArrayList<String> filtersSelected = data.getStringArrayListExtra("com.cynorix.mobile.android.receipts.SELECTED_FILTERS");
                startDate = data.getStringExtra("com.cynorix.mobile.android.receipts.FILTER_START_DATE");
                startDateFormatted = data.getStringExtra("com.cynorix.mobile.android.receipts.FILTER_START_DATE_FORMATTED");
                endDate = data.getStringExtra("com.cynorix.mobile.android.receipts.FILTER_END_DATE");
                endDateFormatted = data.getStringExtra("com.cynorix.mobile.android.receipts.FILTER_END_DATE_FORMATTED");

                // Replaces the whole selection, keeping the current sort for the refresh below; if
                // the extra is missing this becomes null.
                filters = filtersSelected;
                receiptsListPresenter.refresh(sortType, new ReceiptMessages(filters, startDate, endDate), sessionManager);
            }
        }
    });

    /**
     * Opens the filter screen pre-filled with the current selection and both date forms; its
     * answer arrives in filterActivityLauncher's callback.
     */
    private void showFiltersActivity() {
        Intent filtersIntent = new Intent(requireActivity(), ReceiptsListFilterActivity.class);
        // Set existing filter date and values
        filtersIntent.putStringArrayListExtra("com.cynorix.mobile.android.receipts.SELECTED_FILTERS", (ArrayList<String>) filters);
        filtersIntent.putExtra("com.cynorix.mobile.android.receipts.FILTER_START_DATE", startDate);
        filtersIntent.putExtra("com.cynorix.mobile.android.receipts.FILTER_START_DATE_FORMATTED", startDateFormatted);
        filtersIntent.putExtra("com.cynorix.mobile.android.receipts.FILTER_END_DATE", endDate);
        filtersIntent.putExtra("com.cynorix.mobile.android.receipts.FILTER_END_DATE_FORMATTED", endDateFormatted);
        filterActivityLauncher.launch(filtersIntent);
        ActivityTransitionsKt.applyExitTransition(requireActivity());
    }

    /**
     * Replaces all rows with this page and hands the adapter the next-page link, which may be
     * empty; notifyDataSetChanged then redraws every row.
     */
    @Override
    public void renderReceipts(List<ReceiptItemViewModel> receiptsList, Optional<Link> nextPageUrl) {
        receiptsAdapter.replaceReceipts(receiptsList, nextPageUrl);
        receiptsAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a further page after the existing rows, with the link for the page after it.
     */
    @Override
    public void appendReceipts(List<ReceiptItemViewModel> receiptsList, Optional<Link> nextPageUrl) {
        receiptsAdapter.appendReceipts(receiptsList, nextPageUrl);
        receiptsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoader() {
        CustomProgress.show(requireContext(), getString(ResourceIds3.loadingMessage), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    /**
     * The dialog's button pops back only when a nav controller exists and has a previous entry, so
     * an error on the first screen leaves the user in place.
     */
    @Override
    public void showErrorDialog(ErrorResponse errorResponse) {
        DeltaAndroidUIUtils.createErrorDialog(requireActivity(), errorResponse, (dialog, which) -> {
            if (appStateViewModel.hasNavController() && appStateViewModel.navController.getPreviousBackStackEntry() != null) {
                appStateViewModel.navController.popBackStack();
            }
        }).show();
    }

    /**
     * The link's rel must be non-null, since equals is called on it; rel deepLink opens the web
     * page, anything else navigates in-app.
     */
    @Override
    public void showReceiptDetails(final Link receiptLink, final Class fragmentClass, final String analyticsPageAction) {
        if (receiptLink.getRel().equals(DEEP_LINK)) {
            deepLinkClickListener(receiptLink);
        } else {
            onReceiptClickListener(receiptLink, analyticsPageAction);
        }
    }

    /**
     * Adds a filter action that opens the filter screen, and sets the receipts title with a back
     * action that pops the nav stack once verifyFinishedPendingActions runs its callback. The
     * lambdas return Unit.INSTANCE because these callbacks are Kotlin functions returning Unit.
     */
    private void updateTopBar() {
        List actions = new ArrayList<>();
        actions.add(TopBarActionUtils.Companion.getTopBarFilterAction(requireContext(), () -> {
            showFiltersActivity();
            return Unit.INSTANCE;
        }));

        updateTopAppBarState(StringIds.receiptsTitle, () -> {
            verifyFinishedPendingActions(() -> {
                appStateViewModel.navController.popBackStack();
            });
            return Unit.INSTANCE;
        }, actions);
    }

    /**
     * Opens the filter screen and always reports true.
     */
    public boolean showFilters() {
        showFiltersActivity();
        return true;
    }

    /**
     * analyticsPageAction doubles as the navigation destination; when it is null the tap does
     * nothing.
     */
    private void onReceiptClickListener(Link receiptLink, String analyticsPageAction) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, receiptLink.getHref());
        if (analyticsPageAction != null) {
            AppStateViewModelKt.navigate(appStateViewModel.navController, analyticsPageAction, bundle, null);
        }
    }

    /**
     * Builds the page address by joining the web base URL and the link's href, resolved through
     * ListUtils, and sends the link's payload as post data.
     */
    private void deepLinkClickListener(Link receiptLink) {
        Intent intent = new Intent(requireContext(), DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, ListUtils.resolveUrl(ServicesConstants.getInstance().getWebUrl() + receiptLink.getHref()));
        intent.putExtra("com.cynorix.mobile.android.webview.postData", receiptLink.getPayload());
        startActivity(intent);
    }
}
