/*
 * Fills the shared trip detail screen for a vacation booking. renderInfo builds a DaldaRaView from
 * the PNR response, then fills the title block, the optional flight data, a list of component
 * chicklets, the fixed add buttons and the footer links. Every clickable item ends in
 * navigateToWebView. That method turns a string resource id into an upsell code, asks the view
 * model for a mobile URI and post data for that code, and hands both to the hosting TripOverview
 * activity. The view model sits in the inherited tripOverviewViewModel field, which the later
 * steps read.
 */
package com.cynorix.mobile.trips.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.itineraries.TripOverview;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail;

import app.trip.flightcard.TripComponentView;
import tripoverview.DaldaRaView;

import app.analytics.AnalyticsFacade;

import promo.PromoActionListener;

/**
 * VacationTripDetailView renders the trip detail view information of a vacation trip.
 */
public class VacationTripDetailView extends TripDetailView
{
	public VacationTripDetailView(Activity act, View rootView, GetPNRResponse pnrResponse, PromoActionListener promoActionListener, UserSessionManager userSessionManager)
	{
		super(act, rootView, pnrResponse, promoActionListener, userSessionManager);
	}

	@Override
	public void renderInfo()
	{
		// This must be assigned first, because setTitleData, displayTripComponents and every click
		// handler read tripOverviewViewModel.
		tripOverviewViewModel = new DaldaRaView(getContext(), pnrResponse);
		View upcomingTripEquipLayout = rootView.findViewById(AppResourceIds.tripOverviewEquip);
		// The equipment section is hidden for every vacation trip, whatever the booking contains.
		upcomingTripEquipLayout.setVisibility(View.GONE);
		TripInfo tripInfo = new TripInfo(pnrResponse);
		setTitleData(tripInfo);
		// Flight rows are filled only when the vacation includes a flight.
		if(!tripInfo.isVacationWithoutFlight())
			setTripData(tripInfo);
		displayTripComponents();
		setClickListenersForComponentAddButtons();
		setTripProtectionButtonText();
		setExtrasToAdd();
		setFooterLinks();
		setRemoveTripLinkVisibility();
		setReceiptsLinkVisibility();
		setJoinSkyMilesBanner();
	}

	@Override
	protected void setTitleData(TripInfo tripInfo)
	{
		TextView bookingCodeTextView = rootView.findViewById(AppResourceIds.tripOverviewBookingCode);
		bookingCodeTextView.setText(pnrResponse.getRecordLocator());

		TextView tripNameTextView = rootView.findViewById(AppResourceIds.tripName);
		tripNameTextView.setText(tripOverviewViewModel.getCityTitle());
		// The cast requires the booking code view's parent to be a LinearLayout. Its top margin is
		// set to 21dp converted to pixels for the screen density.
		LinearLayout.LayoutParams bookingCodeParams = (LinearLayout.LayoutParams) rootView.findViewById(AppResourceIds.tripOverviewBookingCode).getLayoutParams();
		bookingCodeParams.topMargin = DeltaAndroidUIUtils.dpToPixels(activity,21);

		DeltaAndroidUIUtils.setVisibility(rootView.findViewById(AppResourceIds.receiptContainer), View.VISIBLE);

		TextView reservationIDTextView = rootView.findViewById(AppResourceIds.reservationID);
		reservationIDTextView.setText(tripInfo.getBookingId());
		DeltaAndroidUIUtils.setVisibility(rootView.findViewById(AppResourceIds.reservationIDContainer), View.VISIBLE);

		// Bookings without a PNR hide the whole PNR row. Otherwise the row shows its label and the
		// value of getConfirmationNumber3 from the PNR info.
		if(!tripInfo.usesPnr())
			rootView.findViewById(AppResourceIds.pnrContainer).setVisibility(View.GONE);
		else
		{
			TextView pnrLabel = rootView.findViewById(AppResourceIds.pnrLabel);
			pnrLabel.setText(StringResources.pnrLabel);
			TextView pnrNumber = rootView.findViewById(AppResourceIds.pnrNumber);
			pnrNumber.setText(tripInfo.getPnrInfo().getConfirmationNumber3());
		}
	}

	private void displayTripComponents()
	{
		ViewGroup tripCheckInLayout = rootView.findViewById(AppResourceIds.checkInContainer);
		// Clearing the old children first keeps a repeated render from stacking duplicate
		// chicklets.
		tripCheckInLayout.removeAllViews();

		DeltaAndroidUIUtils.setVisibility(tripCheckInLayout, tripOverviewViewModel.tripComponentsViewVisibility());

		for (TripComponentView crossSellItem : tripOverviewViewModel.getTripComponentViewModels()) {
			tripCheckInLayout.addView(populateTripComponentChicklet(crossSellItem));
		}
	}

	/**
	 * crossSellType is a string resource id. Its text is the upsell code used to look up both the
	 * mobile URI and the post data.
	 */
	private void navigateToWebView(int crossSellType) {
		String upSellCode =  activity.getString(crossSellType);
		String uriMobile = tripOverviewViewModel.getComponentURI(upSellCode);
		String uriWww = tripOverviewViewModel.getComponentPostData(upSellCode);

		// The hosting activity must be a TripOverview, otherwise this cast throws
		// ClassCastException.
		TripOverview overview = (TripOverview) activity;
		overview.goToWebURL(uriMobile,uriWww);
	}

	private RelativeLayout populateTripComponentChicklet(final TripComponentView crossSellItem) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		// The layout is inflated without a parent, so its root's XML layout attributes are ignored
		// and displayTripComponents adds it with the container's default parameters.
		RelativeLayout relativeLayout = (RelativeLayout)layoutInflater.inflate(ResourceIds2.layoutComponents, null);

		populateComponentView(crossSellItem, relativeLayout);

		RelativeLayout componentView = relativeLayout.findViewById(AppResourceIds.manageReservationChicklet);

		// Only the inner chicklet view is clickable. A click records the component name for
		// analytics before opening the web page for its cross-sell type.
		componentView.setOnClickListener(v -> {
            AnalyticsFacade analyticsFacade = new AnalyticsFacade(activity.getApplication());
            analyticsFacade.trackComponentSelected(activity.getString(crossSellItem.getComponentNameRes()));
            navigateToWebView(crossSellItem.getCrossSellType());
        });

		return relativeLayout;
	}

		private void setAddButtonClickListener(Button addButton, final TripComponentViewDetail tripComponent) {
		addButton.setOnClickListener(v -> navigateToWebView(tripComponent.getCrossSellType()));
	}

	/**
	 * Each of the four add buttons opens the web page for one fixed TripComponentViewDetail
	 * constant, whatever the booking already contains.
	 */
	private void setClickListenersForComponentAddButtons()
	{
		Button carButton = rootView.findViewById(AppResourceIds.carButton);
		Button insuranceButton = rootView.findViewById(AppResourceIds.insuranceButton);
		Button transportButton = rootView.findViewById(AppResourceIds.transportationButton);
		Button activitiesButton = rootView.findViewById(AppResourceIds.activitiesButton);

		setAddButtonClickListener(carButton, TripComponentViewDetail.CAR);
		setAddButtonClickListener(insuranceButton, TripComponentViewDetail.PROTECTION);
		setAddButtonClickListener(transportButton, TripComponentViewDetail.GROUND_TRANSPORTATION);
		setAddButtonClickListener(activitiesButton, TripComponentViewDetail.ACTIVITY);
	}

	private void setTripProtectionButtonText()
	{
		Button insuranceButton = rootView.findViewById(AppResourceIds.insuranceButton);
		// Relabels the same insurance button that setClickListenersForComponentAddButtons wired to
		// PROTECTION.
		insuranceButton.setText(StringResources.tripProtection);
	}

	private void setFooterLinks()
	{
		TextView pointOfSales = rootView.findViewById(AppResourceIds.manageReservationLinks);
		pointOfSales.setVisibility(View.VISIBLE);
		// Both footer listeners share one analytics instance. Each click logs its own event and
		// then opens the matching web page.
		AnalyticsFacade analyticsFacade = new AnalyticsFacade(activity.getApplication());

		pointOfSales.setOnClickListener(view -> {
            analyticsFacade.trackPointOfSaleLink();
            navigateToWebView(StringResources.pointOfSale);
        });

		TextView sendChangesTextView  = rootView.findViewById(AppResourceIds.returnToTripsView);
		sendChangesTextView.setVisibility(View.VISIBLE);
		sendChangesTextView.setOnClickListener(view -> {
            analyticsFacade.trackSendChangesLink();
            navigateToWebView(StringResources.sendChanges);
        });
	}
}
