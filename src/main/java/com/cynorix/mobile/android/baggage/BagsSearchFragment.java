/*
 * Runs the bag search form. onCreateView builds a BagTagSearchPresenter and a BagSearchViewModel,
 * binds them and initializes the presenter with the current user session. Barcode scans come back
 * to onActivityResult under request code 49374 and are applied as a bag tag. The presenter opens
 * the result through navigateToBaggageTrackingDetails, which sends the DTO under the
 * "baggageTrackingDetail" key that BaggageTrackingActivity reads. Recent searches can be opened
 * both from the top app bar action set in onAttach and from options menu item 7.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.baggage.repository.BaggageRepository2;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.manager.ServicesManager;

import app.analytics.AnalyticsFacade;
import app.baggage2.BagTagSearchPresenter;
import app.baggage3.BagSearchViewModel;
import app.databinding.BagsSearchBinding;

import scanner.BarcodeIntegrator;
import scanner.BarcodeScanResult;

import binders.BagsSearchBinder;

import app.baggageview.BagsSearchView;

import keyboard.KeyboardHelper;

import resources.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class BagsSearchFragment extends BaseSearchFragment implements BagsSearchView {

    public static final String BAGS_SEARCH_FRAGMENT = "bagsSearchFragment";
    private BagTagSearchPresenter presenter;
    /**
     * Menu item id used to recognise the recent searches click in onOptionsItemSelected.
     */
    private static final int RECENT_SEARCHES_ID = 7;
    private BagSearchViewModel viewModel;
    /**
     * Injected; it must be set before onCreateView, which reads the user session from it.
     */
    @Inject
    UserSessionManager sessionManager;

    /**
     * Sets the search title, a back action that pops the nav controller, and a recent searches
     * action that opens BaggageRecentSearchActivity.
     */
    private void updateTopBar() {
        List actions = new ArrayList<>();
        actions.add(TopBarActionUtils.Companion.getTopBarRecentSearchesAction(requireContext(), () -> {
            startActivity(new Intent(getActivity(), BaggageRecentSearchActivity.class));
            return Unit.INSTANCE;
        }));
        updateTopAppBarState(StringResources.baggage_search_title, () -> {
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        }, actions);
    }

    /**
     * A protected factory, so a subclass can supply another scanner integrator.
     */
    @NonNull
    protected BarcodeIntegrator getIntentIntegrator() {
        return new BarcodeIntegrator(this);
    }

    @Override
    public void navigateToBaggageTrackingDetails(final BaggageTrackingDetailDto dto) {

        Intent intent = new Intent(getActivity(), BaggageTrackingActivity.class);
        intent.putExtra("baggageTrackingDetail", dto);
        // Started through the host activity, under the same extra key that BaggageTrackingActivity
        // reads.
        getActivity().startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 49374 is the request code of the barcode scanner
        if(requestCode == 49374){
            // A cancelled scan or empty contents is ignored; only a non-empty scanned value is
            // applied to the view model as a bag tag.
            BarcodeScanResult scanResult = BarcodeIntegrator.parseActivityResult(requestCode, resultCode, data);
            if(scanResult != null && !TextUtils.isEmpty(scanResult.getContents())){
                presenter.applyBagTag(viewModel, scanResult.getContents());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // The recent searches item is added before super, so it comes ahead of anything the base
        // class adds.
        MenuItem addedItem = menu.add(Menu.NONE, RECENT_SEARCHES_ID, Menu.NONE, StringResources.recent_searches);
        addedItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        addedItem.setIcon(DrawableIds.ic_recent_searches);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final BagsSearchBinding searchBinding = DataBindingUtil.inflate(inflater, ResourceIds2.fragment_bags_search, container, false);

        FragmentActivity activity = getActivity();
        ServicesManager baggageServices = ServicesManager.getInstance(getActivity());

        presenter = new BagTagSearchPresenter(this, new BaggageRepository2(activity), new AnalyticsFacade(activity.getApplication()), baggageServices);

        viewModel = new BagSearchViewModel(activity.getResources());
        BagsSearchBinder searchBinder = new BagsSearchBinder(presenter);
        searchBinding.setPassengerClickHandler(searchBinder);
        searchBinding.setPassengerFormViewModel(viewModel);
        // The presenter is initialized with whatever session getUserSession returns.
        presenter.initialize(viewModel, sessionManager.getUserSession());

        return searchBinding.getRoot();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The keyboard is hidden after super, each time the view is destroyed.
        KeyboardHelper.hideKeyboard(requireActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == RECENT_SEARCHES_ID){
            startActivity(new Intent(getActivity(),BaggageRecentSearchActivity.class));
        } else {
            // Items other than recent searches go to super.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void openBarcodeScanner() {
        // The scan result comes back through onActivityResult.
        getIntentIntegrator().initiateScan();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // updateTopBar needs a context through requireContext, so it runs only after the fragment
        // is attached.
        updateTopBar();
    }
}
