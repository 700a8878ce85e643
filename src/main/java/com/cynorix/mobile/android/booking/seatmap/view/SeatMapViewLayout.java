/*
 * A zoomable, pannable view that draws the cabins of one flight leg and keeps a cabin title and
 * amenity bar in step with the cabin scrolled into view. It also drives seat selection for each
 * passenger. The host must first set the cabin controller view, the flight header view, the
 * channel name, the listener and the flags. Then it calls renderSeatMap, which builds a fresh
 * SeatMapViewLayoutManager and SeatMapContainer, and only after that renderPassengersController,
 * which wires seat taps. The manager is built with this layout as its SeatMapViewLayoutListener,
 * so the overridden listener methods are this layout's side of that link. Advisory text is shown
 * inline when a leg has no cabins, or as a dialog otherwise.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.seatmap.lopa.SeatMapUtilKt;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapAdvisoryModel;
import com.cynorix.mobile.android.legacycsm.model.AmenitiesDialogModel;
import com.cynorix.mobile.android.legacycsm.model.CabinModel;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.view.AmenitiesDialog;
import com.cynorix.mobile.android.legacycsm.view.AmenityIconBar;
import com.cynorix.mobile.android.legacycsm.view.FlightLegsDialog;
import com.cynorix.mobile.android.legacycsm.view.SeatBubbleView;
import com.cynorix.mobile.android.legacycsm.view.SeatMapContainer;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.util.ListUtils;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import imaging.ImageDownloader;
import theme.ColorIds;

public class SeatMapViewLayout extends ZoomPanLayout implements SeatMapViewLayoutListener {
    /**
     * A bulkhead seat whose product type matches this code, ignoring case, does not trigger the
     * bulkhead advisory popup.
     */
    private static final String BULK_HEAD_SEAT_PRODUCT_CODE = "BHD";
    private static final int MAX_SCALE_FACTOR = 2;
    /**
     * Used as both x and y when scrolling back to the top, and as the x when centering on a seat.
     */
    private static final int DEFAULT_POSITION = 0;
    /**
     * Sentinel compared with lastScrollY in the scroll listener: while lastScrollY equals it, the
     * cabin controller is re-rendered even if the cabin has not changed.
     */
    private static final int SCROLL_POSITION = -1;
    /**
     * Added to the current passenger index to move on to the next passenger.
     */
    private static final int PASSENGER_INDEX_OFFSET = 1;
    private ViewGroup cabinControllerView;
    private AmenitiesClickListener amenitiesClickListener;
    /**
     * Remembers the tapped seat in seatViewModel, which selectSeats later reads. An available seat
     * goes to the manager with the current passenger's reference id, and any other seat only shows
     * the info bubble. This relies on passengerSelectionModel and passengerController, which
     * renderPassengersController sets before attaching the listener.
     */
    private SeatMapContainer.SeatClickListener seatClickListener = (view, seatModel) -> {
        seatViewModel = seatModel;
        if (seatModel.isAvailable()) {
            this.seatMapViewLayoutManager.handleSeatSelection(this.fareBrandId, this.seatViewModel, this.seatMapModel,
                    this.passengerSelectionModel.getPassengerInformationList().get(this.passengerController.getPassengerIndex()).getPassengerReferenceId());
        } else {
            showSeatBubble(this.seatViewModel);
        }
    };
    private PassengerSelectionModel passengerSelectionModel;
    private String fareBrandId;
    private SeatMapViewLayoutManager seatMapViewLayoutManager;
    private FlightLegsDialog flightController;
    private SeatBubbleView seatBubbleView;
    private SeatViewModel seatViewModel;
    private SeatMapContainer seatMapContainer;
    private PassengerController passengerController;
    private SeatMap seatMapModel;
    private String channelName;
    /**
     * Raw scroll y from the latest scroll event. If it is positive when cabins are next rendered,
     * the view is scrolled back to the top.
     */
    private int scrollYPosition;
    private boolean isFive0Redesign;
    private ViewGroup flightSegmentHeaderControllerView;
    private SeatMapActivityViewListener seatMapViewListener;
    /**
     * Scroll y at which the cabin controller was last rendered. getVisibleCabin reads it to decide
     * whether a scroll reached a new cabin.
     */
    private int lastScrollY;
    private String fareBrandDescription;

    public SeatMapViewLayout(Context context) {
        this(context, null);
    }

    public SeatMapViewLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SeatMapViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        flightController = new FlightLegsDialog(context);
        // The bubble view is obtained through getInstance rather than created per layout.
        seatBubbleView = SeatBubbleView.getInstance();
    }

    /**
     * Each call replaces the manager and the container, so selections held by the previous manager
     * are no longer reachable from this layout. channelName and isFive0Redesign must already be
     * set, because they are read here.
     */
    public void renderSeatMap(SeatMap seatMap) {
        this.seatMapModel = seatMap;
        seatMapViewLayoutManager = new SeatMapViewLayoutManager(this, channelName);
        seatMapContainer = new SeatMapContainer(getContext(), isFive0Redesign);
        // The old scroll listener reads the seatMapContainer field. Detaching it keeps scroll
        // changes during reset and binding from querying the new, still empty container.
        setOnScrollChangeListener((ZoomPanLayout.c) null);
        reset();
        flightController.bindFlightInfo(flightSegmentHeaderControllerView, seatMap.getLegs(),
                seatMap.getSelectedFlightInfo(), seatMap.getCurrentLegIndex());
        // Cabins are drawn only when there is no error and a cabin list exists; otherwise the
        // container stays empty.
        if (!seatMap.hasError() && seatMap.getCabins() != null) {
            renderCabins(seatMap.getCabins());
        }
        // Example: with no error and an empty cabin list, the layout stays visible but the cabin
        // title and amenity bar are hidden.
        handleError(seatMap.hasError(), ListUtils.isEmpty(seatMap.getCabins()));
        setSeatMapAdvisoryDetails(seatMap);
    }

    /**
     * Cabins must be rendered before configureScale, which sizes this view from the container's
     * measured size. The controller is drawn for the current lastScrollY before the scroll
     * listener is installed.
     */
    private void renderCabins(List<CabinModel> cabins) {
        seatMapContainer.renderCabins(cabins, channelName);
        configureScale();
        addView(seatMapContainer);
        // A leg opened after the previous one was scrolled starts at the top. lastScrollY is reset
        // too, so the controller shows the top cabin.
        if (scrollYPosition > 0) {
            lastScrollY = DEFAULT_POSITION;
            scrollTo(DEFAULT_POSITION, DEFAULT_POSITION);
        }
        renderCabinControllerForScrolling(lastScrollY);
        setOnScrollChangeListener((scrollX, scrollY) -> {
            // Scroll values are in scaled pixels, while cabin positions are not. For example,
            // scrollY 300 at scale 2 looks up position 150.
            CabinModel scrollingCabin = seatMapContainer.getCabinAtLocation(unScaleScrollPosition(scrollY));
            scrollYPosition = scrollY;
            // Skips re-rendering while the scroll stays inside the cabin last shown, unless
            // lastScrollY holds the -1 sentinel.
            if (scrollingCabin == getVisibleCabin() && lastScrollY != SCROLL_POSITION) {
                return;
            }
            lastScrollY = scrollY;
            renderCabinControllerForScrolling(scrollY);
        });
    }

    public void renderPassengersController(PassengerSelectionModel passengerSelectionModel, ViewGroup passengerContainer, ViewGroup controllerView) {
        // For any other channel, no seat click listener is attached here and the passenger
        // container's visibility is left unchanged.
        if ("booking".equals(channelName) || "my trips".equals(channelName)) {
            this.passengerSelectionModel = passengerSelectionModel;
            seatMapContainer.setOnSeatClickListener(seatClickListener);
            passengerContainer.setVisibility(VISIBLE);
            passengerController = new PassengerController(getContext(), passengerContainer, controllerView, isFive0Redesign, this);
            // Starts with the first passenger's own index; get() on the first element needs a
            // non-empty passenger list.
            passengerController.setPassengerIndex(CollectionUtils2.firstOptional(passengerSelectionModel.getPassengerInformationList()).get().getPassengerIndex());
            passengerController.renderPassengersController(passengerSelectionModel);
            // Restores the seats the host already holds onto the map for the current passenger.
            if (seatMapViewListener.getSelectedSeatModelLinkedHashMap() != null)
                seatMapViewLayoutManager.updateSeatsForSelectedSegment(seatMapModel, passengerController.getPassengerIndex(), seatMapViewListener.getSelectedSeatModelLinkedHashMap());
        }
    }

    /**
     * Starts a download for each icon URL not already in the downloader's cache, so seat icons can
     * be drawn without waiting. A null or empty map does nothing.
     */
    public void preloadSeatIconUrls(final Map<String, SeatMapMobileIcons> seatIconMap) {
        final ImageDownloader imageDownloader = new ImageDownloader(getContext().getApplicationContext());
        if (!CollectionUtils2.isNullOrEmpty(seatIconMap)) {
            CollectionUtils2.forEach(seatMapMobileIcons -> {
                if (!imageDownloader.isCached(seatMapMobileIcons.getAndroidImageUrl())) {
                    imageDownloader.download(seatMapMobileIcons.getAndroidImageUrl());
                }
            }, seatIconMap.values());
        }
    }

    public void renderCabinAmenities(List<Amenity> amenityList) {
        // A new icon bar is built into the cabin_amenities_holder on every call, so the bar always
        // reflects the given list.
        new AmenityIconBar(getContext(), (LinearLayout) cabinControllerView.findViewById(AppResourceIds.cabin_amenities_holder),
                amenitiesClickListener,
                amenityList, isFive0Redesign).setAmenities(amenityList);
    }

    public void renderCabinDescription(String cabinDescription) {
        ((TextView) cabinControllerView.findViewById(AppResourceIds.cabin_title)).
                setText(StringUtils2.formatForDisplay(cabinDescription));
    }

    /**
     * Example: hasError true hides both this layout and the cabin controller, while hasNoCabins
     * alone hides only the controller.
     */
    public void handleError(boolean hasError, boolean hasNoCabins) {
        setVisibility(getSeatMapErrorVisibility(hasError));
        cabinControllerView.setVisibility(getSeatMapErrorVisibility(hasError || hasNoCabins));
    }

    public void setCabinControllerView(ViewGroup cabinControllerView) {
        this.cabinControllerView = cabinControllerView;
    }

    public void setAmenitiesClickListener(AmenitiesClickListener amenitiesClickListener) {
        this.amenitiesClickListener = amenitiesClickListener;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSeatMapActivityViewListener(SeatMapActivityViewListener listener) {
        seatMapViewListener = listener;
        // The flight-legs dialog reports through the same host listener.
        flightController.setSeatMapListener(seatMapViewListener);
    }

    public void setFareBrandDescription(String fareBrandDescription) {
        this.fareBrandDescription = fareBrandDescription;
    }

    public void setFareBrandId(String fareBrandId) {
        this.fareBrandId = fareBrandId;
    }

    public void setFive0Redesign(boolean isFive0Redesign) {
        this.isFive0Redesign = isFive0Redesign;
    }

    public void showSeatMapAmenitiesPopUp(final AmenitiesDialogModel model, ViewGroup amenitiesContainer) {
        new AmenitiesDialog(getContext(), cabinControllerView.findViewById(AppResourceIds.cabin_amenities_holder), amenitiesContainer).show(model);
    }

    public void setFlightSegmentHeaderControllerView(ViewGroup flightSegmentHeaderControllerView) {
        this.flightSegmentHeaderControllerView = flightSegmentHeaderControllerView;
    }

    private void renderCabinControllerForScrolling(int scrollY) {
        CabinModel visibleCabin = seatMapContainer.getCabinAtLocation(unScaleScrollPosition(scrollY));
        // Upper-casing with Locale.US keeps the cabin title independent of the device language.
        renderCabinDescription(visibleCabin.getCabinName().toUpperCase(Locale.US));
        renderCabinAmenities(visibleCabin.getAmenities());
    }

    /**
     * Acts on the seat from the last tap. The order is: advisory, bubble, then, for "my trips", a
     * possible reset of cabin selections before the manager records the new seat, and finally the
     * passenger row update. The offer list may be null, so it is wrapped in an Optional.
     */
    @Override
    public void selectSeats() {
        displayBulkHeadAdvisoryMessage(seatViewModel, seatMapModel);
        showSeatBubble(seatViewModel);
        Optional<List<SeatOfferModel>> seatOfferModelList = Optional.fromNullable(seatViewModel.getSeat().getSeatOfferModelList());
        // channelName must be non-null here, because equals is called on it.
        if (channelName.equals("my trips")) {
            checkResetCabinSelections(passengerController.getPassengerIndex(), passengerSelectionModel.getPassengerInformationList(), seatOfferModelList);
        }
        seatMapViewLayoutManager.updatePassengerSeatSelection(seatMapModel,
                passengerController.getPassengerIndex(), passengerSelectionModel
                        .getPassengerInformationList().get(passengerController.getPassengerIndex())
                        .getPassengerReferenceId(), seatViewModel);
        passengerController.updatePassengerInfo(seatViewModel.getSeatNumber(), seatViewModel.getSeat().getBrandId(), seatOfferModelList);
    }

    /**
     * Lets the manager decide whether the new seat invalidates earlier cabin choices. If so, the
     * passenger rows are reset from the manager's current selection map.
     */
    private void checkResetCabinSelections(int passengerIndex, List<PassengerInfo> passengerInfoList, Optional<List<SeatOfferModel>> seatOfferModelList) {
        if (seatMapViewLayoutManager.shouldResetCabinSelections(seatViewModel, passengerInfoList, passengerIndex, fareBrandId)) {
            passengerController.resetPassengerInfo(seatOfferModelList, seatMapViewLayoutManager.getSelectedSeatModelLinkedHashMap());
        }
    }

    private int getSeatMapErrorVisibility(boolean hasError) {
        return hasError ? GONE : VISIBLE;
    }

    /**
     * Advisory views are looked up from the root view and all hidden first, so text from an
     * earlier render does not remain. A leg without cabins shows the advisory inline; a leg with
     * cabins shows only the advisory body as a dialog.
     */
    private void setSeatMapAdvisoryDetails(SeatMap seatMap) {
        View container = getRootView();
        if (container == null || seatMap == null) {
            return;
        }
        View seatMapContainer = container.findViewById(AppResourceIds.seatMapContainer);
        View advisoryMessageContainer = container.findViewById(AppResourceIds.advisoryMessageContainer);
        TextView advisoryHeader = container.findViewById(AppResourceIds.advisoryHeader);
        TextView advisoryMessage = container.findViewById(AppResourceIds.advisoryMessage);
        TextView advisoryFooter = container.findViewById(AppResourceIds.advisoryFooter);
        hideAdvisoryContainer(advisoryMessageContainer, advisoryHeader, advisoryMessage, advisoryFooter);
        if (ListUtils.isEmpty(seatMap.getCabins())) {
            displayInAppAdvisoryMessage(seatMap, seatMapContainer, advisoryMessageContainer, advisoryHeader, advisoryMessage, advisoryFooter);
        } else if (seatMap.getAdvisoryDetails() != null) {
            displayPopUpAdvisoryMessage(seatMap.getAdvisoryDetails().getBody());
        }
    }

    private void hideAdvisoryContainer(View container, TextView header, TextView message, TextView footer) {
        container.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
    }

    /**
     * Header and footer are plain text, while the body can hold links. The container becomes
     * visible only if at least one part has text.
     */
    private void displayInAppAdvisoryMessage(SeatMap seatMap, View container, View advisoryMessageContainer, TextView advisoryHeader, TextView advisoryMessage, TextView advisoryFooter) {
        SeatMapAdvisoryModel advisoryDetails = seatMap.getAdvisoryDetails();
        if (advisoryDetails != null) {
            setAdvisoryMessage(advisoryDetails.getHeader(), advisoryHeader, false);
            setAdvisoryMessage(advisoryDetails.getBody(), advisoryMessage, true);
            setAdvisoryMessage(advisoryDetails.getFooter(), advisoryFooter, false);
            enableAdvisoryContainer(advisoryDetails, advisoryMessageContainer);
            setSeatMapBackground(seatMap.getCabins(), container);
        }
    }

    private void setAdvisoryMessage(@Nullable String message, TextView advisoryText, boolean isHyperlinkText) {
        // Empty text leaves the view hidden, as set by hideAdvisoryContainer.
        if (StringUtils2.isNullOrEmpty(message)) {
            return;
        }
        if (isHyperlinkText) {
            // LinkMovementMethod makes the link spans in the body text respond to taps.
            advisoryText.setMovementMethod(LinkMovementMethod.getInstance());
            advisoryText.setText(SeatMapUtilKt.getSpannableAdvisoryMessage(getContext(), message));
        } else {
            advisoryText.setText(message);
        }
        advisoryText.setVisibility(View.VISIBLE);
    }

    private void enableAdvisoryContainer(SeatMapAdvisoryModel advisoryDetails, View advisoryMessageContainer) {
        if (isAdvisoryMessageAvailable(advisoryDetails)) {
            advisoryMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAdvisoryMessageAvailable(SeatMapAdvisoryModel advisoryDetails) {
        return !StringUtils2.isNullOrEmpty(advisoryDetails.getHeader())
                || !StringUtils2.isNullOrEmpty(advisoryDetails.getBody())
                || !StringUtils2.isNullOrEmpty(advisoryDetails.getFooter());
    }

    private void displayPopUpAdvisoryMessage(String advisoryMessage) {
        // A null or empty message shows no dialog.
        if (!StringUtils2.isNullOrEmpty(advisoryMessage)) {
            seatMapViewListener.showAdvisoryMessageDialog(advisoryMessage, getResources().getString(ResourceIds3.flights_operated_by));
        }
    }

    private void configureScale() {
        // A size of 0 for both specs means unspecified mode, so the container reports its natural
        // size.
        seatMapContainer.measure(0, 0);
        // The height is never less than this view's own height. For example, content 800 px tall
        // in a 1200 px view gets a size of 1200.
        setSize(seatMapContainer.getMeasuredWidth(), Math.max(seatMapContainer.getMeasuredHeight(), getHeight()));
        setMaxScaleFactor(MAX_SCALE_FACTOR);
    }

    private int scaleScrollPosition(int scrollY) {
        // Converts a content position to scaled scroll pixels, rounding up. For example, 101 at
        // scale 1.5 gives 151.5, which becomes 152.
        return (int) Math.ceil(scrollY * getScale());
    }

    private int unScaleScrollPosition(int scrollY) {
        // The inverse of scaleScrollPosition. For example, scrollY 301 at scale 2 gives 150.5,
        // which rounds up to 151.
        return (int) Math.ceil(scrollY / getScale());
    }

    private CabinModel getVisibleCabin() {
        // The cabin last shown in the controller, found from the stored lastScrollY rather than
        // the current scroll.
        return seatMapContainer.getCabinAtLocation(unScaleScrollPosition(lastScrollY));
    }

    private void setSeatMapBackground(List<CabinModel> cabinModelList, View container) {
        // The background is changed only for a leg with no cabins in the redesigned layout.
        if (ListUtils.isEmpty(cabinModelList) && isFive0Redesign) {
            container.setBackgroundColor(getResources().getColor(ColorIds.seat_map_background));
        }
    }

    @Override
    public void scrollToSelectedSeat(String seatNumber) {
        scrollToSelectedSeatNumber(seatNumber);
    }

    @Override
    public void showAdvisoryMessageDialog(int advisoryMessage, int flightsOperated) {
        // Both arguments are string resource ids. The advisory string is formatted with
        // fareBrandDescription.
        seatMapViewListener.showAdvisoryMessageDialog(getResources().getString(advisoryMessage, fareBrandDescription), getResources().getString(flightsOperated));
    }

    @Override
    public void showSeatProductDialog(SeatProductDialogModel seatProductDialogModel,
                                      PassengerDetailsModel passengerDetailsModel) {
        seatMapViewListener.showSeatProductDialog(seatProductDialogModel, passengerDetailsModel);
    }

    @Override
    public void updateSeatSelection(String seatMapName, String seatProductBrandId, String seatProductType, SeatViewModel seatViewModel) {
        // Only the seat name, brand id and product type reach the container.
        seatMapContainer.updateSeatSelection(seatMapName, seatProductBrandId, seatProductType);
    }

    @Override
    public void updatePassengerInfo(PassengerSelectionModel passengerSelectionModel) {
        // If the current passenger is not the last in the list, that passenger's row is updated,
        // the index moves one higher and the control is animated. The last passenger keeps the
        // index and is only refreshed. For example, with indices 0, 1 and 2, current 1 moves to 2,
        // while current 2 stays at 2.
        if (CollectionUtils2.lastOptional(passengerSelectionModel.getPassengerInformationList()).get().getPassengerIndex() != passengerController.getPassengerIndex()) {
            passengerController.updatePassenger(passengerController.getPassengerIndex());
            passengerController.setPassengerIndex(passengerController.getPassengerIndex() + PASSENGER_INDEX_OFFSET);
            passengerController.animatePassengerControl(View.INVISIBLE);
        } else {
            passengerController.setPassengerIndex(passengerController.getPassengerIndex());
            passengerController.updatePassenger(passengerController.getPassengerIndex());
        }
    }

    @Override
    public void updateCompanionSeats() {
        // The companion seat is updated for the current passenger, whose row is then refreshed.
        seatMapViewLayoutManager.updateCompanionSeat(seatMapModel, passengerController.getPassengerIndex());
        passengerController.updatePassenger(passengerController.getPassengerIndex());
    }

    private boolean checkIfPreferredBulkHeadSeat(String productType) {
        return BULK_HEAD_SEAT_PRODUCT_CODE.equalsIgnoreCase(productType);
    }

    private void displayBulkHeadAdvisoryMessage(SeatViewModel seatViewModel, SeatMap seatMap) {
        String productType = seatViewModel.getSeat().getProductType();
        // Only bulkhead seats not sold as the BHD product get the popup. The seat model receives
        // the map's content messages before its advisory message is read.
        if (seatViewModel.isBulkHeadSeat() && !checkIfPreferredBulkHeadSeat(productType)) {
            seatViewModel.setSeatMapContentMessages(seatMap.getSeatMapContentMessages());
            displayPopUpAdvisoryMessage(seatViewModel.getBulkHeadAdvisoryMessage());
        }
    }

    @Override
    public void showExitRowQualificationDialog(PassengerDetailsModel passengerDetailsModel) {
        seatMapViewListener.showExitRowQualificationDialog(passengerDetailsModel);
    }

    /**
     * An available seat shows the seat number and product description, plus its seat choice label
     * when present, with the description line hidden. Any other seat gets the map's content
     * messages, a bold title with its ineligibility title and the long ineligibility text. In both
     * cases the bubble is anchored to the seat view found by seat number.
     */
    public void showSeatBubble(@NonNull SeatViewModel seatModel) {
        View seatBubbleView = this.seatBubbleView.createBubbleView(getContext(), seatMapContainer);
        TextView title = seatBubbleView.findViewById(AppResourceIds.bubble_label);
        TextView description = seatBubbleView.findViewById(AppResourceIds.bubble_description);
        if (seatModel.isAvailable()) {
            String productDescription = getSeatBubbleMessage(seatModel);
            String seatChoiceLabel = seatModel.getSeatAttributes();
            String number = seatModel.getSeatNumber();
            title.setText(!StringUtils2.isNullOrEmpty(seatChoiceLabel) ?
                    getResources().getString(ResourceIds3.seat_selected_seat_message_with_seat_choice_label,
                            number, productDescription, seatChoiceLabel) :
                    getResources().getString(ResourceIds3.seat_selected_seat_message, number, productDescription));
            description.setVisibility(GONE);
        } else {
            seatModel.setSeatMapContentMessages(seatMapModel.getSeatMapContentMessages());
            description.setText(seatModel.getIneligibilityLongDescription());
            title.setText(getResources().getString(ResourceIds3.seat_message, seatModel.getSeatNumber(), getSeatBubbleMessage(seatModel), seatModel.getIneligibilityTitle()));
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            description.setVisibility(VISIBLE);
        }
        this.seatBubbleView.showAtSeat(seatMapContainer.findSeatBySeatNumber(seatModel.getSeatNumber()));
    }

    /**
     * Priority order: the brand description from the map's product details for this product type,
     * then the exit-row label, then the cabin name.
     */
    private String getSeatBubbleMessage(SeatViewModel seatModel) {
        String code = seatModel.getSeat().getProductType();
        String productDescription;
        if (seatMapModel.getSeatProductDetailsMap().containsKey(code))
            productDescription = seatMapModel.getSeatProductDetailsMap().get(code).getBrandDescription();
        else if (seatModel.getSeat().isExitRowSeat()) {
            productDescription = getResources().getString(ResourceIds3.exit_row);
        } else
            productDescription = seatModel.getCabinName();
        return productDescription;
    }

    // Sums the top offsets of the seat view and its ancestors up to this layout.
    private int getSeatTopPosition(View seatView) {
        View view = seatView;
        int height = 0;
        // The walk stops at the child of this layout, so the container's own top is not added. For
        // example, a seat at 40 inside a row at 300 gives 340.
        while (view.getParent() != this) {
            height += view.getTop();
            view = (View) view.getParent();
        }
        return height;
    }

    public boolean isCabinSelectionReset() {
        // Needs renderSeatMap to have created the manager first.
        return seatMapViewLayoutManager.isCabinSelectionsReset();
    }

    public Map<Integer, SelectedSeatModel> getSelectedSeatModelLinkedHashMap() {
        // Before any seat map is rendered, this returns an empty map.
        return seatMapViewLayoutManager != null ? seatMapViewLayoutManager.getSelectedSeatModelLinkedHashMap() : Collections.emptyMap();
    }

    @Override
    public void nextFlightButtonClicked() {
        seatMapViewListener.nextFlightButtonClicked();
    }

    @Override
    public void doneButtonClicked() {
        seatMapViewListener.doneButtonClicked();
    }

    @Override
    public void reset() {
        // Drops the old seat container and other children before the base class resets its own
        // state.
        removeAllViews();
        super.reset();
    }

    private void scrollToSelectedSeatNumber(String seatNumber) {
        View seatView = seatMapContainer.findSeatBySeatNumber(seatNumber);
        // An unknown seat number scrolls nothing.
        if (seatView != null) {
            // Posting defers the scroll until pending layout has run, so view tops are current.
            // The unscaled seat top is converted to scaled pixels before centering.
            post(() -> scrollToAndCenter(DEFAULT_POSITION, scaleScrollPosition(getSeatTopPosition(seatView))));
        }
    }

}
