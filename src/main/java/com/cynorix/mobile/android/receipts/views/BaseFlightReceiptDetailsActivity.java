/*
 * Activity for flight receipt details that implements ReceiptDetailsView itself, rather than going
 * through the shared details fragment. onCreate inflates the data-bound receipt layout and
 * prepares the flight info list. renderReceiptDetails later binds the receipt view model and fills
 * that list with its coupons. addTravellerInfoView adds one air-fare card per call and returns its
 * binding, which renderTravellerBasicInfo takes to fill that card's tax breakdown. Loader and
 * error callbacks use the shared progress and error dialog helpers, and a key of terms link opens
 * an explanatory dialog.
 */
package com.cynorix.mobile.android.receipts.views;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.databinding.AirFareBinding;
import app.databinding.ReceiptDetailsBinding;

public class BaseFlightReceiptDetailsActivity extends BaseActivity implements ReceiptDetailsView<FlightReceiptViewModel> {

    private RecyclerView recyclerView;
    private RecyclerAdapter flightInfoAdapter;
    private ReceiptDetailsBinding binding;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView sets the layout and also returns its binding, which
        // renderReceiptDetails uses later.
        binding = DataBindingUtil.setContentView(this, ResourceIds2.receipt_details);
        recyclerView =  findViewById(AppResourceIds.flight_info_list);
        // The adapter starts empty and is attached to the RecyclerView only in renderFlightInfo.
        flightInfoAdapter = new RecyclerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // findTextViewById is inherited. The click opens the dialog built in showKeyOfTerms.
        findTextViewById(AppResourceIds.key_of_terms).setOnClickListener(view -> showKeyOfTerms());
    }


    @Override
    public void renderReceiptDetails(FlightReceiptViewModel flightReceiptViewModel) {
        // The view model is bound first, and then the coupon list is filled from the same object.
        binding.setVariable(563, flightReceiptViewModel);
        renderFlightInfo(flightReceiptViewModel);

    }


    private void renderFlightInfo(FlightReceiptViewModel flightReceiptViewModel) {
        recyclerView.setAdapter(flightInfoAdapter);
        // notifyDataSetChanged follows updateData so that the list redraws with the coupons just
        // passed.
        flightInfoAdapter.updateData(flightReceiptViewModel.getCoupons());
        flightInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorDialog(ErrorResponse errorResponse) {
        // The dialog's click listener finishes this activity, so acknowledging the error leaves
        // the screen.
        DeltaAndroidUIUtils.createErrorDialog(this, errorResponse, (dialog, which) -> finish()).show();
    }

    @Override
    public void showLoader() {
        CustomProgress.show(this, getString(ResourceIds3.loading_message), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.hide();
    }

    /**
     * Adds a new airfare pricing view.
     */
    protected AirFareBinding addTravellerInfoView(PassengerFareViewModel passengerFareViewModel) {
        // Each call appends another card to the same container, so calling it once per passenger
        // stacks the cards in call order.
        LinearLayout travellerContainer = (LinearLayout) findViewById(AppResourceIds.traveller_info_container);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these gaps are not scaled for screen density: 15 on each
        // side, 30 above, none below.
        params.setMargins(15, 30, 15, 0);

        // attachToRoot is false so the card can be added afterwards with the margin params above.
        // The container is still passed so the root's layout attributes are resolved against a
        // LinearLayout.
        AirFareBinding airFareBinding = DataBindingUtil.inflate(LayoutInflater.from(this), ResourceIds2.air_fare, travellerContainer, false);
        airFareBinding.setAirFareItemViewModel(passengerFareViewModel);
        // The card's own view model and its three child view models (air fare, reissue fare, total
        // tax) are all set before the view is added.
        setDataBindingForChildViews(airFareBinding, passengerFareViewModel);
        View child = airFareBinding.getRoot();
        travellerContainer.addView(child, params);
        // Flips the taxes container's expanded state once for each card added, right after the
        // card is attached.
        collapseTaxesBalanceInfoContainer((ExpandableLinearLayout) child.findViewById(AppResourceIds.taxes_balance_info_container));
        // The returned binding is what renderTravellerBasicInfo expects when it fills this card's
        // tax list.
        return airFareBinding;
    }

    private void collapseTaxesBalanceInfoContainer(ExpandableLinearLayout expandableLinearLayout) {
        expandableLinearLayout.toggleExpandedState();
    }

    private void setDataBindingForChildViews(AirFareBinding airFareBinding, PassengerFareViewModel passengerFareViewModel) {
        airFareBinding.setAirFareViewModel(passengerFareViewModel.getAirFare());
        airFareBinding.setAirFareDetailViewModel(passengerFareViewModel.getReissueFare());
        airFareBinding.setAirFareSummaryViewModel(passengerFareViewModel.getTotalTax());
    }

    /**
     * Dynamically renders child views specific to a passenger with their own model
     * @param airFareBinding binding to be modified
     * @param passengerFareViewModel passenger data
     */
    protected void renderTravellerBasicInfo(AirFareBinding airFareBinding, PassengerFareViewModel passengerFareViewModel) {
        // The taxes container is looked up inside this card's root, not the whole activity, so
        // each passenger's taxes land in their own card.
        ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) airFareBinding.getRoot().findViewById(AppResourceIds.taxes_balance_info_container);
        renderTaxDetails(expandableLayout, passengerFareViewModel.getTotalTax());
    }

    private void renderTaxDetails(ExpandableLinearLayout expandableLayout, TotalTaxViewModel totalTax) {
        RecyclerView recyclerView = (RecyclerView) expandableLayout.findViewById(AppResourceIds.tax_details_list);
        // Each card gets its own adapter and its own LinearLayoutManager, because a LayoutManager
        // can be attached to only one RecyclerView.
        RecyclerAdapter baseRecyclerViewAdapter = new RecyclerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(baseRecyclerViewAdapter);
        baseRecyclerViewAdapter.updateData(totalTax.getTaxItems());
        // The listener is added after the tax items are in place, and it keeps the dropdown label
        // in step with the container's state.
        addTaxDetailsExpandedStateChangeListener(expandableLayout);
    }

    private void addTaxDetailsExpandedStateChangeListener(ExpandableLinearLayout expandableLayout) {
        expandableLayout.onExpandedStateChanged(isExpanded -> {
                    // Picks the expanded or collapsed label. setText with an int treats the value
                    // as a string resource id.
                    int idTaxDetailsDropdownState = isExpanded ? ResourceIds3.tax_details_expanded : ResourceIds3.tax_details_collapsed;
                    ((TextView) expandableLayout.findViewById(AppResourceIds.tax_details_dropdown_state)).setText(idTaxDetailsDropdownState);
                });
    }

    private void showKeyOfTerms() {
        AlertDialog.Builder keyOfTermsAlertDialogBuilder = new TitleCaseAlertDialog.Builder(this);
        // Cancelable, so the back button dismisses it; no buttons are added.
        keyOfTermsAlertDialogBuilder.setCancelable(true);
        // Inflating with a null parent means the layout root's layout_ attributes are not applied;
        // the dialog becomes the parent once shown.
        View keyOfTermsCustomView = LayoutInflater.from(this).inflate(ResourceIds2.key_of_terms_dialog, null);
        keyOfTermsAlertDialogBuilder.setView(keyOfTermsCustomView);
        keyOfTermsAlertDialogBuilder.show();
    }

}
