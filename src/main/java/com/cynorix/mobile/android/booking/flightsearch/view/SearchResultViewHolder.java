/*
 * Binds one itinerary row of the flight search results: header times and airports, seats left,
 * notes, badges, and a horizontal list of cabin fare cells in a group scroller. The row stores the
 * itinerary, the passenger index and the cabin index. When the GroupScrollerManager reports a new
 * cabin or passenger index, the row rebuilds a CabinFareViewModel. SearchResultPresenter then sets
 * link state through the CabinFareActions methods implemented here. renderItinerary must run
 * before either index callback, because both read the stored itinerary and the callback for the
 * passenger index also reads the nested adapter.
 */
package com.cynorix.mobile.android.booking.flightsearch.view;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.CabinFareActions;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.adapter.ItineraryFarePriceAdapter;
import com.cynorix.mobile.android.booking.flightsearch.badge.BadgeView;
import com.cynorix.mobile.android.booking.flightsearch.model.Badge;
import com.cynorix.mobile.android.booking.flightsearch.model.Fare;
import com.cynorix.mobile.android.booking.flightsearch.model.Itinerary;
import com.cynorix.mobile.android.booking.flightsearch.presenter.SearchResultPresenter;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.view.scrollgroup.GroupScrollerManager;
import com.cynorix.mobile.android.view.scrollgroup.GroupScrollerView;
import com.cynorix.mobile.android.view.scrollgroup.ManagedScrollViewHolder;

import java.util.ArrayList;

public class SearchResultViewHolder extends ManagedScrollViewHolder implements CabinFareActions,
        GroupScrollerManager.OnIndexChangedListener,
        GroupScrollerManager.OnPaxIndexChangedListener {

    private final TextView originAirportTextView;
    private final TextView destinationAirportTextView;
    private final TextView totalTimeTextView;
    private final TextView arrivalTimeTextView;
    private final TextView departTimeTextView;
    private final TextView numberOfStopsTextView;
    private final TextView numberAvailableTextView;
    private final TextView additionalNotesTextView;
    private final TextView viewSeatLink;
    private final TextView viewDetailLink;
    private final BadgeView badgeView;
    /**
     * Both colours are resolved once per holder, so switching a link between enabled and disabled
     * needs no resource lookup.
     */
    private final int disableLinkTextColor;
    private final int enableLinkTextColor;
    private final View itineraryBackground;

    private final ItineraryClickHandler itineraryClickHandler;
    /**
     * Used by both the row and the group scroller. It reads the root view's tag at click time and
     * unboxes it, so the tag must hold an Integer position before any click.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            itineraryClickHandler.onItinerarySelected((Integer) getView().getTag());
        }
    };
    private ItineraryFarePriceAdapter nestedAdapter;
    private Itinerary itinerary;
    /**
     * Indexes itinerary.getFares() and picks which fare list supplies the nested cells.
     */
    private int paxIndex;
    /**
     * Indexes into the fare values of the fare chosen by paxIndex; it decides seats left and link
     * state.
     */
    private int cabinIndex;

    private final SearchResultPresenter searchResultPresenter;

    public SearchResultViewHolder(View view, ItineraryClickHandler itineraryClickHandler, GroupScrollerManager groupScrollerManager) {
        super(view);
        this.itineraryClickHandler = itineraryClickHandler;
        originAirportTextView = (TextView) view.findViewById(R.id.origin_airport);
        destinationAirportTextView = (TextView) view.findViewById(R.id.destination_airport);
        totalTimeTextView = (TextView) view.findViewById(R.id.total_time);
        arrivalTimeTextView = (TextView) view.findViewById(R.id.arrival_time);
        departTimeTextView = (TextView) view.findViewById(R.id.depart_time);
        numberOfStopsTextView = (TextView) view.findViewById(R.id.stops);
        numberAvailableTextView = (TextView) view.findViewById(R.id.number_available);
        additionalNotesTextView = (TextView) view.findViewById(R.id.additional_notes);
        viewSeatLink = (TextView) view.findViewById(R.id.view_seat_link);
        viewDetailLink = (TextView) view.findViewById(R.id.view_detail_link);
        badgeView = (BadgeView) view.findViewById(R.id.badge_view);

        disableLinkTextColor = ContextCompat.getColor(view.getContext(), R.color.chiclet_header_stroke);
        enableLinkTextColor = ContextCompat.getColor(view.getContext(), DeltaApplication.getAppThemeManager().getColorManager().getClickableSpanTextLinkColor());

        itineraryBackground = view.findViewById(R.id.itinerary_chicklet_background);
        // Registered once per holder. A recycled holder keeps receiving index changes and applies
        // them to whichever itinerary it was last bound to.
        groupScrollerManager.addOnIndexChangedListener(this);
        groupScrollerManager.addOnPaxIndexChangedListener(this);
        // The presenter calls back into this holder as its CabinFareActions.
        searchResultPresenter = new SearchResultPresenter(this);
    }


    public void renderItinerary(Itinerary itinerary, int paxIndex, int cabinIndex) {
        this.itinerary = itinerary;
        this.cabinIndex = cabinIndex;
        this.paxIndex = paxIndex;
        final CabinFareViewModel cabinFareViewModel = new CabinFareViewModel(itinerary, paxIndex, cabinIndex);
        originAirportTextView.setText(cabinFareViewModel.getOriginCode());
        destinationAirportTextView.setText(cabinFareViewModel.getDestinationCode());
        totalTimeTextView.setText(cabinFareViewModel.getDuration());
        arrivalTimeTextView.setText(cabinFareViewModel.getArrivalTime());
        departTimeTextView.setText(cabinFareViewModel.getDepartTime());
        numberOfStopsTextView.setText(cabinFareViewModel.getStops());
        renderSeatsLeft(cabinFareViewModel);

        // The check reads the raw itinerary field, but the displayed text comes from the view
        // model. Clearing the text when hidden drops notes left over from an earlier bind of this
        // recycled holder.
        if (itinerary.additionalNotes != null) {
            additionalNotesTextView.setVisibility(View.VISIBLE);
            additionalNotesTextView.setText(cabinFareViewModel.getAdditionalNotes(getView().getContext()));
        } else {
            additionalNotesTextView.setVisibility(View.GONE);
            additionalNotesTextView.setText(null);
        }

        // Built for the passenger index alone, with one cell per fare value of that passenger's
        // fare; the cabin index does not filter the cells.
        ArrayList<CabinFareViewModel> cabinFareViewModelList = createCabinFareViewModels(paxIndex);
        renderGroupScrollView(cabinFareViewModelList);
        itemView.setOnClickListener(itemClickListener);

        // Runs after the views are filled, so the seat link ends visible and both links match the
        // bound cabin's fare.
        searchResultPresenter.setCabinFareViewModel(cabinFareViewModel);

        setBadgesViewVisibility(itinerary.getBadgesArrayList());
    }

    private void setBadgesViewVisibility(ArrayList<Badge> badges) {
        // Gone rather than invisible, so a row without badges leaves no empty gap.
        if (badges.isEmpty()) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadges(badges);
        }
    }

    private void renderGroupScrollView(ArrayList<CabinFareViewModel> cabinFareViewModelList) {
        // A fresh adapter on each bind, kept so that a passenger change can replace its items
        // without rebuilding the scroller.
        nestedAdapter = new ItineraryFarePriceAdapter(cabinFareViewModelList, itineraryClickHandler);
        getGroupScrollerView().setOnClickListener(itemClickListener);
        getGroupScrollerView().setVisibility(View.VISIBLE);
        // One span on a horizontal grid gives a single row of cells that scrolls sideways.
        getGroupScrollerView().configureRecycler(new GridLayoutManager(getView().getContext(), 1, LinearLayoutManager.HORIZONTAL, false), nestedAdapter);
    }

    @Override
    public GroupScrollerView findScrollerView(View itemView) {
        return (GroupScrollerView) itemView.findViewById(R.id.itineraries_fares);
    }

    @Override
    public void showNonInteractiveSeatMapDisabledLink() {
        viewSeatLink.setTextColor(disableLinkTextColor);
        // Clearing the listener makes the link inert, not just grey.
        viewSeatLink.setOnClickListener(null);
    }

    @Override
    public void showDetailDisabledLink() {
        viewDetailLink.setTextColor(disableLinkTextColor);
        viewDetailLink.setOnClickListener(null);
    }

    @Override
    public void hideSeatMapLink() {
        // INVISIBLE keeps the link's layout space; the presenter only ever calls showSeatMapLink.
        viewSeatLink.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSeatMapLink() {
        viewSeatLink.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFareSelectable(boolean selectable) {
        // The presenter passes true only for basic economy not for sale, so only that case shows
        // the background.
        itineraryBackground.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableNonInteractiveSeatMapLink() {
        viewSeatLink.setTextColor(enableLinkTextColor);
        // The position is read from the tag at click time, so after recycling it reports the row's
        // current position.
        viewSeatLink.setOnClickListener(v -> itineraryClickHandler.seatMapLinkClicked((Integer) getView().getTag()));
    }

    @Override
    public void enableDetailLink() {
        viewDetailLink.setTextColor(enableLinkTextColor);
        viewDetailLink.setOnClickListener(v -> itineraryClickHandler.onFlightViewDetailsClicked((Integer) getView().getTag()));
    }

    @Override
    public void onSelectedIndexChanged(int index) {
        // Seats left is re-rendered because it depends on the cabin. The nested list is left alone
        // because its cells depend only on the passenger index.
        this.cabinIndex = index;
        CabinFareViewModel cabinFareViewModel = new CabinFareViewModel(itinerary, paxIndex, cabinIndex);
        searchResultPresenter.setCabinFareViewModel(cabinFareViewModel);
        renderSeatsLeft(cabinFareViewModel);
    }

    private void renderSeatsLeft(CabinFareViewModel cabinFareViewModel) {
        if (cabinFareViewModel.isNumberAvailableDisplayed()) {
            numberAvailableTextView.setVisibility(View.VISIBLE);
            numberAvailableTextView.setText(cabinFareViewModel.numberAvailable());
        } else {
            numberAvailableTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectedPaxIndexChanged(int index) {
        this.paxIndex = index;
        // The nested cells are rebuilt for the new passenger, but seats left is not re-rendered
        // here and keeps its previous value.
        updateNestedAdapter(index);

        CabinFareViewModel cabinFareViewModel = new CabinFareViewModel(itinerary, paxIndex, cabinIndex);
        searchResultPresenter.setCabinFareViewModel(cabinFareViewModel);
    }

    private void updateNestedAdapter(int index) {
        ArrayList<CabinFareViewModel> cabinFareViewModelList = createCabinFareViewModels(index);
        nestedAdapter.setItems(cabinFareViewModelList);
    }

    private ArrayList<CabinFareViewModel> createCabinFareViewModels(int index){
        ArrayList<CabinFareViewModel> cabinFareViewModelList = new ArrayList<>();
        // The size is re-read on each pass. For example, if the fare at index 1 has 3 fare values,
        // cells for cabins 0, 1 and 2 of passenger index 1 are built in that order.
        for (int j = 0; j < ((Fare) itinerary.getFares().get(index)).getFareValues().size(); j++) {
            cabinFareViewModelList.add(new CabinFareViewModel(itinerary, index, j));
        }
        return cabinFareViewModelList;
    }
}
