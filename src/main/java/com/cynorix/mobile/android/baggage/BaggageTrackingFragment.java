/*
 * Shows the tracking detail for the bags described by a BaggageTrackingDetailDto argument.
 * onCreateView builds a BaggageTrackingViewModel2 and a BagStatusDetailPresenter, binds both and
 * asks the presenter to load details. The presenter drives navigation through the
 * BaggageTrackingView methods, which open the file report, flight status, manual search, claim
 * status, map and embedded web screens. The options menu offers map and refresh, and a property
 * callback on the view model toggles the map item's visibility. A file report started under
 * REFRESH_REQUEST_CODE that returns FILE_CREATED_RESULT_CODE triggers a refresh.
 */
package com.cynorix.mobile.android.baggage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIdsGroupOne;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.baggage.repository.BaggageRepository2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.OfflineBannerHost;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.manager.ServicesManager;

import app.baggage2.BagStatusDetailPresenter;
import app.baggage3.BaggageStatusViewModel;
import app.baggage3.BagTagViewModel;
import app.baggage3.BaggageTrackingViewModel2;
import app.databinding.BaggageTrackingBinding;

import binders.BaggageTrackingBinder;

import app.baggageview.BaggageTrackingView;

import java.util.ArrayList;

import resources.AnimResources;

public class BaggageTrackingFragment extends BaseTrackingFragment implements BaggageTrackingView {

    public static final String BAGGAGE_TRACKING_FRAGMENT = "BaggageTrackingFragment";
    private static final String BAGGAGE_TRACKING_DETAIL = "baggageTrackingDetail";
    /**
     * Read from the arguments in onCreateView; reused later for the file report extra and for the
     * last name in web links.
     */
    private BaggageTrackingDetailDto dto;
    private BagStatusDetailPresenter presenter;
    private BaggageTrackingViewModel2 baggageViewModel;
    private OfflineBannerHost navigator;
    /**
     * Kept so that a rebuilt menu can detach the callback that points at the previous menu.
     */
    private Observable.OnPropertyChangedCallback menuCallback;
    /**
     * Request code for the file report screen; paired with FILE_CREATED_RESULT_CODE in
     * onActivityResult.
     */
    private static final int REFRESH_REQUEST_CODE = 8901;
    public static final int FILE_CREATED_RESULT_CODE = 9872;

    /**
     * Static accessor the anonymous menu callback uses to reach the current view model.
     */
    static BaggageTrackingViewModel2 getViewModel(BaggageTrackingFragment fragment) {
        return fragment.baggageViewModel;
    }
    
    @Override
    public void navigateToFileReport() {

        final Activity context = getActivity();
        Intent intent = new Intent(context, FileReportForBaggageActivity.class);
        // Returns without launching when there are no tracking items. Otherwise the first item
        // must be a BagTagViewModel, because the next line casts it.
        if (CollectionUtils2.isEmpty(baggageViewModel.getTrackingItems())) {
            return;
        }
        intent.putExtra("fullBagTagId", ((BagTagViewModel) baggageViewModel.getTrackingItems().get(0)).getDisplayName());
        intent.putExtra(BAGGAGE_TRACKING_DETAIL, dto);

        // The encrypted record locator is added only when a bag is selected.
        if (baggageViewModel.getSelectedItem() != null) {
            intent.putExtra("com.cynorix.mobile.android.bagConfirmationNumber", baggageViewModel.getSelectedItem().getBaggage().getEncryptedRecordLocator());
        }
        // Started for a result so that onActivityResult can refresh after a file is created.
        startActivityForResult(intent,REFRESH_REQUEST_CODE);
        context.overridePendingTransition(AnimResources.transition_enter, AnimResources.transition_exit);
    }

    @Override
    public void navigateToFlightStatusPage(String flightNumber, String departureAirportCode, String arrivalAiportCode, String flightDate) {
        Intent intent;
        // With the zulu_flight_status toggle on, only the date is sent, reformatted as MM/dd/yyyy.
        // With it off, the airports and the raw date are sent. Both paths then add airline code
        // "VS" and the flight number.
        if (togglesManager.isFeatureEnabled("zulu_flight_status")) {
            intent = new Intent(getActivity(), FlightStatusResultActivity.class);
            intent.putExtra("com.cynorix.mobile.android.flightDate",
                    DateFormatter.formatDateOnly(flightDate, "MM/dd/yyyy"));
        } else {
            intent = new Intent(getActivity(), FlightStatusResultActivity.class);
            intent.putExtra("com.cynorix.mobile.android.arriving", arrivalAiportCode);
            intent.putExtra("com.cynorix.mobile.android.departing", departureAirportCode);
            intent.putExtra("com.cynorix.mobile.android.flightDate", flightDate);
        }
        intent.putExtra("com.cynorix.mobile.android.airlineCode", "VS");
        intent.putExtra("com.cynorix.mobile.android.flightNumber", flightNumber);
        startActivity(intent);
    }

    @Override
    public void navigateToManualBagSearch() {
        startActivity(new Intent(getActivity(), BaggageSearchActivity.class));
    }

    @Override
    public void navigateToReportStatus() {
        // Assumes a selected item exists; a null selection would fail on the next call.
        BaggageStatusViewModel bagStatusViewModel = baggageViewModel.getSelectedItem();
        String filerNo = bagStatusViewModel.getTraceId();
        String bagRefNo = bagStatusViewModel.getBaggage().getWorldTraceNbr();
        // The variable named firstName holds the baggage's last name and is sent as bagLastName.
        String firstName = bagStatusViewModel.getBaggage().getLastName();
        Intent intent = new Intent(getActivity(), BaggageClaimStatusActivity.class);
        intent.putExtra("com.cynorix.mobile.android.bagFileRefernceNumber", filerNo);
        intent.putExtra("com.cynorix.mobile.android.bagRefernceNumber", bagRefNo);
        intent.putExtra("com.cynorix.mobile.android.bagLastName", firstName);

        // Launches only when the last name is set and at least one reference is set. For example,
        // an empty bagRefNo with a non-empty filerNo and a last name still opens the claim status
        // screen.
        if((StringUtils2.isEmpty(bagRefNo) && StringUtils2.isEmpty(filerNo)) || StringUtils2.isEmpty(firstName)) {
            return;
        }

        startActivity(intent);
    }

    @Override
    public void navigateToTrackOnMap(ArrayList<BagStatus> baggageEventDetails){

        Activity activity = getActivity();
        Intent intent = new Intent(activity, BaggageTrackingOnMapActivity.class);
        // ArrayList is Serializable, and the map activity reads this extra back with
        // getSerializableExtra.
        intent.putExtra("baggageEventDetails", baggageEventDetails);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimResources.transition_enter, AnimResources.transition_exit);

    }

    @Override
    public void navigateToWebBagTracking(String webLink){

        final BaggageStatusViewModel bagStatusViewModel = baggageViewModel.getSelectedItem();
        String worldTraceNbrVariable = "{worldTraceNbrVariable}";
        String lastNameVariable = "{lastNameVariable}";

        // Placeholders are filled only when a world trace number exists: "{lastNameVariable}"
        // becomes the DTO's last name and "{worldTraceNbrVariable}" becomes the trace number.
        // Without a trace number the link is passed on unchanged.
        if(!StringUtils2.isEmpty(bagStatusViewModel.getBaggage().getWorldTraceNbr())){
            webLink = webLink.replace(lastNameVariable, dto.getLastName()).
                    replace(worldTraceNbrVariable, bagStatusViewModel.getBaggage().getWorldTraceNbr());
        }

        Context context = getActivity();
        int webFormType = 20;
        String url = webLink;

        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", webFormType);
        // The same string goes out both as the URL to load and as the post data.
        intent.putExtra("com.cynorix.mobile.android.embeddedWebUrl", url);
        intent.putExtra("com.cynorix.mobile.android.webview.postData", webLink);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only for the file report request and only when it returns
        // FILE_CREATED_RESULT_CODE.
        if (requestCode == REFRESH_REQUEST_CODE) {
            if(resultCode == FILE_CREATED_RESULT_CODE){
                presenter.refreshDetails(baggageViewModel);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(ResourceIdsGroupOne.menu_baggage_tracking, menu);
        // The menu can be rebuilt, so the previous callback is removed first. Without this,
        // several callbacks would keep updating stale menus.
        if (menuCallback != null) {
            baggageViewModel.removeOnPropertyChangedCallback(menuCallback);
        }
        menuCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int i) {
                // only this binding property updates the map action's visibility
                if (i == 636) {
                    BaggageStatusViewModel selectedItem = BaggageTrackingFragment.getViewModel(BaggageTrackingFragment.this).getSelectedItem();

                    // Visibility changes only with a selected item and the track_on_map toggle on;
                    // otherwise the item keeps its inflated state.
                    if (selectedItem != null && togglesManager.isFeatureEnabled("track_on_map")) {
                        menu.findItem(AppResourceIds.action_track_on_map).setVisible(selectedItem.getGeoVisibility().isVisible());
                    }

                }
            }
        };
        baggageViewModel.addOnPropertyChangedCallback(menuCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        final BaggageTrackingBinding baggageTrackingBinding = DataBindingUtil.inflate(inflater, ResourceIds2.fragment_baggage_tracking, container, false);

        // getArguments must be non-null; dto is null when the key is absent, and it is passed to
        // loadDetails as is.
        dto = getArguments().getParcelable(BAGGAGE_TRACKING_DETAIL);
        // The view model and the presenter each get their own BaggageRepository2 instance.
        baggageViewModel = new BaggageTrackingViewModel2(getActivity().getResources(),
                new BaggageRepository2(getActivity()));
        IAirportDatabaseManager airportDatabaseManager = IAirportDatabaseManager
                .getAirportDatabaseInstance(requireContext());
        ServicesManager baggageServices = ServicesManager
                .getInstance(getContext());
        presenter = new BagStatusDetailPresenter(
                airportDatabaseManager,
                new BaggageRepository2(getActivity()),
                baggageServices,
                this,
                new BaggageTracker(getActivity().getApplication()),
                togglesManager
        );
        BaggageTrackingBinder binder = new BaggageTrackingBinder(presenter);
        baggageTrackingBinding.setBinder(binder);
        // Loading starts here, before the view model is set on the binding.
        presenter.loadDetails(getContext(), baggageViewModel, dto);

        baggageTrackingBinding.setViewModel(baggageViewModel);
        baggageTrackingBinding.setPresenter(presenter);

        View inflatedView = baggageTrackingBinding.getRoot();
        inflatedView.setSelected(true);
        return inflatedView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Map and refresh are handled here and return true. Any other item goes to super, and
        // false is returned when super does not handle it.
        if(item.getItemId() == AppResourceIds.action_track_on_map){
            presenter.openMap(baggageViewModel);
        } else if(item.getItemId() == AppResourceIds.action_refresh){
            presenter.refreshDetails(baggageViewModel);
        } else if (!super.onOptionsItemSelected(item)) {
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        String bagtrackingAgreementText = getString(StringResources.bag_tracking_agreement);
        
        TextView statusTextView = view.findViewById(AppResourceIds.bag_tracking_agreement_text);
        statusTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 0 is HtmlCompat's legacy mode; LinkMovementMethod makes the links in the agreement
        // text clickable.
        statusTextView.setText(HtmlCompat.fromHtml(bagtrackingAgreementText, 0));
    }

    /**
     * Optional; navigateBack does nothing until a navigator is set.
     */
    public void setNavigator(OfflineBannerHost activity) {
        this.navigator = activity;
    }

    @Override
    public void navigateBack(){
        if(navigator != null){
            navigator.navigateBack();
        }
    }
}
