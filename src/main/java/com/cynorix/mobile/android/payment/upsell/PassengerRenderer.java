/*
 * Builds the purchase-summary panel inside a parent view. render adds one expandable block per
 * passenger, one vertical container per slice inside it, and one line item per flight in each
 * slice, then adds a total-fare block with a fare/miles radio toggle. The passenger bindings and
 * the line-item bindings are kept in two lists, so displayTotalFare and displayTotalMiles can
 * later swap the fare and miles views in every block and push the new total into the shared view
 * model. render must run before any display or taxes method, because they use the total-fare
 * binding it creates.
 */
package com.cynorix.mobile.android.payment.upsell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.PassengerSummaryBinding;
import app.databinding.PurchaseSummaryBinding;
import app.databinding.TotalFareBinding;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.payment.upsell.handler.PurchaseSummaryHandler;
import com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel;
import com.cynorix.mobile.android.payment.upsell.models.PassengerModel;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseSummaryModel;
import com.cynorix.mobile.android.payment.upsell.models.SliceModel;
import com.cynorix.mobile.android.payment.upsell.models.TotalFareViewModel;
import com.cynorix.mobile.android.payment.upsell.presenter.PurchaseSummaryPresenter;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer for PaxDetail views.
 */
public class PassengerRenderer {

    /**
     * View model of the total-fare block, created in render and reused each time the shown total
     * changes.
     */
    private TotalFareViewModel totalFareViewModel;
    /**
     * Binding of the total-fare block; it is null until render runs.
     */
    private TotalFareBinding totalFareBinding;
    /**
     * A single handler is bound to every flight line item, so a payment mode set through
     * onPaymentModeSelected is seen by all of them.
     */
    private final PurchaseSummaryHandler purchaseSummaryHandler;
    /**
     * One binding per flight line item across all passengers and slices, filled by
     * setUpSegmentInfo and walked when switching between fare and miles.
     */
    private final List<PurchaseSummaryBinding> upsellPurchaseSummaryLineItemList = new ArrayList<>();
    private final List<PassengerSummaryBinding> purchaseSummaryPaxList = new ArrayList<>();
    private final Context context;
    private final ViewGroup paxRoot;

    /**
     * The context comes from the parent view, so inflation and resources use the same context as
     * the screen that hosts the panel.
     */
    public PassengerRenderer(ViewGroup paxRoot, HybridEventListener hybridEventListener) {
        this.paxRoot = paxRoot;
        purchaseSummaryHandler = new PurchaseSummaryHandler(hybridEventListener);
        context = paxRoot.getContext();
    }

    /**
     * Adds one vertical LinearLayout per slice to the passenger block's slice container, in list
     * order, and fills each one with that slice's flights.
     */
    private void setupSlices(PassengerModel passengerModel, PassengerSummaryBinding passengerSummaryBinding) {
        LinearLayout linearLayout = passengerSummaryBinding.getRoot().findViewById(AppResourceIds.sliceContainer);
        List<SliceModel> sliceModelList = passengerModel.getSlices();
        CollectionUtils2.forEachInList(sliceModel -> {
            LinearLayout slices = new LinearLayout(linearLayout.getContext());
            slices.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(slices);
            setUpSegmentInfo(slices, sliceModel, passengerModel);
        }, sliceModelList);
    }

    /**
     * Inflates one summary row per flight and attaches it directly to the slice container, because
     * the attach flag is true. Each row is bound to its flight, the passenger and the shared
     * handler, and is also recorded so that later fare/miles switches reach it. A slice with no
     * flights adds no rows.
     */
    private void setUpSegmentInfo(ViewGroup scheduleContainer, SliceModel sliceModel, PassengerModel passengerModel) {
        for (FlightInfoModel flightInfoModel : sliceModel.getFlights()) {
            PurchaseSummaryBinding summaryBinding = DataBindingUtil.inflate(LayoutInflater.from(paxRoot.getContext()), ResourceIds2.purchaseSummary, scheduleContainer, true);

            summaryBinding.setFlightInfo(flightInfoModel);
            summaryBinding.setPassengerInfo(passengerModel);
            summaryBinding.setSummaryHandler(purchaseSummaryHandler);
            upsellPurchaseSummaryLineItemList.add(summaryBinding);
        }
    }

    /**
     * Money view: writes the total text, shows the fare views in each passenger block and shows
     * the fourth text in each line item.
     */
    public void displayTotalFare(String totalFare) {
        displayPaxTotalFare(totalFare);
        displayTotalFareInPurchaseSummaryPax();
        displayFlightSegmentOnTotalFaresSelected();
    }

    /**
     * The third text is set to GONE, so it takes no space, and the fourth is shown; the shared
     * handler is bound to each item again.
     */
    private void displayFlightSegmentOnTotalFaresSelected() {
        CollectionUtils2.forEachInList(purchaseSummaryLineItem -> {
            purchaseSummaryLineItem.thirdText.setVisibility(View.GONE);
            purchaseSummaryLineItem.fourthText.setVisibility(View.VISIBLE);
            purchaseSummaryLineItem.setSummaryHandler(purchaseSummaryHandler);

        }, upsellPurchaseSummaryLineItemList);
    }

    /**
     * The bindings already hold this same handler instance, so storing the mode needs no
     * rebinding.
     */
    public void onPaymentModeSelected(String paymentMode) {
        purchaseSummaryHandler.setPaymentMode(paymentMode);
    }

    /**
     * The order of inflation fixes the on-screen order: passenger blocks are appended first and
     * the total-fare block last. Each passenger block starts expanded or collapsed according to
     * isDefaultPassenger. Calling render a second time appends a second set of views and adds to
     * the same lists.
     */
    public void render(PurchaseSummaryModel purchaseSummaryModel, ToggleButtonClickHandler toggleButtonClickHandler, PurchaseSummaryPresenter presenter) {
        List<PassengerModel> passengerInfoList = purchaseSummaryModel.getPassengersInfo();
        String totalFare = purchaseSummaryModel.getTotalFare();
        String mixed = purchaseSummaryModel.getUpsellPaymentOption();
        String upsellPaymentMode = purchaseSummaryModel.getUpsellPaymentMode();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        CollectionUtils2.forEachInList(passengerModel -> {
            PassengerSummaryBinding paxBinding = DataBindingUtil.inflate(LayoutInflater.from(paxRoot.getContext()), ResourceIds2.passengerSummary, paxRoot, true);
            paxBinding.setPassengerModel(passengerModel);
            setupSlices(passengerModel, paxBinding);
            ((ExpandableLinearLayout) paxBinding.getRoot()).changeState(passengerModel.isDefaultPassenger());
            purchaseSummaryPaxList.add(paxBinding);
        }, passengerInfoList);
        totalFareBinding = DataBindingUtil.inflate(layoutInflater, ResourceIds2.totalFare, paxRoot, true);
        // The view model gets the passenger count and the starting total; three passengers, for
        // example, give a count of 3.
        totalFareViewModel = new TotalFareViewModel(passengerInfoList.size(), totalFare, context.getResources());
        totalFareBinding.setViewModel(totalFareViewModel);
        totalFareBinding.radioToggleBinding.setHandler(toggleButtonClickHandler);
        // Both the toggle binding's root and the layout found by id start hidden;
        // setRadioToggleVisibility may show them again.
        totalFareBinding.radioToggleBinding.getRoot().setVisibility(View.GONE);
        totalFareBinding.getRoot().findViewById(AppResourceIds.radioToggleLayout).setVisibility(View.GONE);
        setRadioToggleVisibility(mixed);
        setDefaultRadioToggleButton(upsellPaymentMode, presenter);
    }

    /**
     * Shows the toggle only when the option equals "mixed", ignoring case; null or any other value
     * leaves it hidden.
     */
    private void setRadioToggleVisibility(String mixed) {
        if ("mixed".equalsIgnoreCase(mixed)) {
            totalFareBinding.radioToggleBinding.getRoot().setVisibility(View.VISIBLE);
            totalFareBinding.getRoot().findViewById(AppResourceIds.radioToggleLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than "miles", ignoring case and including null, checks the left button and
     * calls the presenter's left handler; "miles" checks the right one. The presenter is called
     * directly here, not through the toggle handler.
     */
    private void setDefaultRadioToggleButton(String defaultValue, PurchaseSummaryPresenter presenter) {
        if (!"miles".equalsIgnoreCase(defaultValue)) {
            setRadioButtonLeft();
            presenter.onRadioButtonLeftClick();
        } else {
            setRadioButtonRight();
            presenter.onRadioButtonRightClick();
        }
    }

    /**
     * The button is looked up by id inside the toggle layout, so the toggle must already be
     * inflated by render.
     */
    private void setRadioButtonRight() {
        RadioButton radioButton = totalFareBinding.radioToggleBinding.getRoot().findViewById(AppResourceIds.radioRight);
        radioButton.setChecked(true);
    }

    private void setRadioButtonLeft() {
        RadioButton radioButton = totalFareBinding.radioToggleBinding.getRoot().findViewById(AppResourceIds.radioLeft);
        radioButton.setChecked(true);
    }

    /**
     * Per passenger, the miles toggle becomes INVISIBLE and keeps its space, while the miles
     * details and total become GONE and the fare views are shown.
     */
    private void displayTotalFareInPurchaseSummaryPax() {
        CollectionUtils2.forEachInList(purchaseSummaryPax -> {
            purchaseSummaryPax.milesToggle.setVisibility(View.INVISIBLE);
            purchaseSummaryPax.fareToggle.setVisibility(View.VISIBLE);
            purchaseSummaryPax.fareDetails.setVisibility(View.VISIBLE);
            purchaseSummaryPax.fareTotal.setVisibility(View.VISIBLE);
            purchaseSummaryPax.milesDetails.setVisibility(View.GONE);
            purchaseSummaryPax.milesTotal.setVisibility(View.GONE);

        }, purchaseSummaryPaxList);
    }

    /**
     * Mirror of the money view: the fare toggle becomes INVISIBLE, the fare details and total
     * become GONE, and the miles views are shown.
     */
    private void displayTotalMilesInPurchaseSummaryPax() {
        CollectionUtils2.forEachInList(purchaseSummaryPax -> {
            purchaseSummaryPax.fareToggle.setVisibility(View.INVISIBLE);
            purchaseSummaryPax.milesToggle.setVisibility(View.VISIBLE);
            purchaseSummaryPax.fareDetails.setVisibility(View.GONE);
            purchaseSummaryPax.fareTotal.setVisibility(View.GONE);
            purchaseSummaryPax.milesDetails.setVisibility(View.VISIBLE);
            purchaseSummaryPax.milesTotal.setVisibility(View.VISIBLE);

        }, purchaseSummaryPaxList);
    }

    /**
     * The miles total is written through the same total-fare view model that money view uses.
     */
    public void displayTotalMiles(String totalMiles) {
        displayPaxTotalFare(totalMiles);
        displayTotalMilesInPurchaseSummaryPax();
        displayFlightSegmentOnTotalMilesSelected();
    }

    /**
     * Taxes and fees rows are looked up by id in the total-fare block, so this needs render first.
     */
    public void displayTaxesAndFees() {
        totalFareBinding.getRoot().findViewById(AppResourceIds.taxesView).setVisibility(View.VISIBLE);
        totalFareBinding.getRoot().findViewById(AppResourceIds.feesView).setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes both rows from the layout, so they take no space.
     */
    public void hideTaxesAndFees() {
        totalFareBinding.getRoot().findViewById(AppResourceIds.taxesView).setVisibility(View.GONE);
        totalFareBinding.getRoot().findViewById(AppResourceIds.feesView).setVisibility(View.GONE);
    }

    /**
     * Miles view shows the third text and makes the fourth INVISIBLE, keeping its space; unlike
     * the money path, it does not bind the handler again.
     */
    private void displayFlightSegmentOnTotalMilesSelected() {
        CollectionUtils2.forEachInList(purchaseSummaryLineItem -> {
            purchaseSummaryLineItem.thirdText.setVisibility(View.VISIBLE);
            purchaseSummaryLineItem.fourthText.setVisibility(View.INVISIBLE);
        }, upsellPurchaseSummaryLineItemList);
    }

    /**
     * The view model is bound again after the change so that the binding redraws with the new
     * text.
     */
    private void displayPaxTotalFare(String fare) {
        totalFareViewModel.setTotalFare(fare);
        totalFareBinding.setViewModel(totalFareViewModel);
    }
}
