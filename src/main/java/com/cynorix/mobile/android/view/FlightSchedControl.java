/*
 * A vertical flight-card control that inflates one of two header layouts based on its type and
 * fills it from three inputs: a schedule leg (setDataProvider), the leg being shown
 * (setFlightStatusLeg) and an optional flight status response (setFlightStatusResponse). All three
 * must be set before populateItineraryHeader runs, because it reads them without null checks
 * except for the response. When the response holds one leg covering the shown route, the header
 * also gets full city names, gate and terminal rows, status styling, times and either a flight
 * tracker or an inbound flight button. The FlightViewControl state listener adds or removes an
 * expanded details view. The inbound button sends a status request for the inbound flight, then
 * opens the tracker screen with the result or shows an error dialog.
 */
package com.cynorix.mobile.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.flightstatus.FlightTracker;
import com.cynorix.mobile.android.schedules.CustFlightSchedulesResultDetails;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.android.util.onclick.SharedOnClickUtil;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.errors.flightstatus.FlightStatusError;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;
import com.cynorix.mobile.services.bean.flightstatus.GetFlightStatusResponse;
import com.cynorix.mobile.services.bean.flightstatus.InboundFlight;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.bean.schedules.FlightScheduleFlightLegTOList;
import com.cynorix.mobile.services.manager.FlightStatusManager;

import app.analytics.AnalyticsFacade;
import app.trip.flightcard.FlightPerformanceView;
import app.trip.flightcard.NullFlightPerformance;

import maps.MapManager;

import networkerror.NetworkErrorParser;

import venuemap.VenueMapRouter;

import baseresources.BaseModuleThemeIdsHolder;
import baseresources.StringIds;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * The header view comes from BaseControl via getHeader; almost every populate step looks views up
 * inside it by id.
 */
public class FlightSchedControl extends BaseControl implements View.OnClickListener {

   /**
    * Compared with equalsIgnoreCase against the upper-cased status description, so "CANCELLED" and
    * "DIVERTED" both match.
    */
   private static final String CANCELED = "Cancelled";
   private static final String DIVERTED = "Diverted";
   private FlightViewControl viewControl;
   /**
    * Null until setFlightStatusResponse is called. getArriveLeg, getDepartLeg and
    * shouldShowFlightTracker iterate or read it directly, so they must only run after it has been
    * set.
    */
   private GetFlightStatusResponse flightStatusResponse;
   /**
    * The leg shown in the header; its departure and arrival airport codes are the keys used to
    * pick matching legs out of flightStatusResponse.
    */
   private FlightStatusLeg flightStatusLeg;
   /**
    * Supplies the flight number, departure date, operated-by carrier and layover arrival code;
    * assigned through setDataProvider.
    */
   private FlightScheduleFlightLegTOList flightScheduleDTO;
   /**
    * Starts at the moment of creation in the AssetReader time zone and is replaced with the parsed
    * scheduled arrival in populateItineraryHeader; setArrivalTime falls back to it when no actual
    * arrival time exists.
    */
   private Calendar arriveTime = Calendar.getInstance(AssetReader.getTimeZone(getContext()));
   /**
    * Same pattern for departure: replaced by the scheduled departure, used by setDepartTime and
    * the historical status text when no actual time is present.
    */
   private Calendar departTime = Calendar.getInstance(AssetReader.getTimeZone(getContext()));
   private Context context;
   /**
    * Passed unchanged to FlightStatusLegDetailsView.populate when the expanded details are drawn.
    */
   Action2<String> requestListenerCallback;
   /**
    * Shared by every SharedOnClickUtil this control creates, so taps on airport, gate and terminal
    * texts go through one map manager.
    */
   private final MapManager mapManager;

   /**
    * The type value picks the header layout in setUpHeader; the context is kept because later
    * steps cast it to Activity or CustFlightSchedulesResultDetails.
    */
   public FlightSchedControl(Context context, int type, Action2<String> requestListenerCallback) {
      super(context, type);
      setCurrentContext(context);
      this.context = context;
      this.requestListenerCallback = requestListenerCallback;
      maps.MapActivityHelper mapHelper = new maps.MapActivityHelper(context);
      mapManager = new MapManager(mapHelper, new VenueMapRouter(mapHelper));
   }

   @Override
   public void initializePrivate() {
      // The layout inflater must be set before setUpHeader, which inflates through
      // getLayoutInflater.
      setOrientation(VERTICAL);
      setLayoutInflater(LayoutInflater.from(getCurrentContext()));
      setUpHeader();
      // Only types other than 495652 get component state 561719; the 495652 header drives its own
      // state through FlightViewControl instead.
      if(!(getType() == 495652)) {
         setComponentState(561719);
      }
   }

   @Override
   public void layoutView() {

   }

   @Override
   public void onUserSelectControl(final int id) {
   }



   /**
    * Runs only when no header exists yet, so repeated initialization does not add a second header
    * layout. Type 495652 inflates a layout with a FlightViewControl and listens to its state
    * changes; type 495654 inflates a plain layout and leaves viewControl null, so setViewControl
    * may only be called on the 495652 type. Other type values get no header from here.
    */
   private void setUpHeader(){
      if (getHeader() == null) {

         if (getType() == 495652) {
            View view = getLayoutInflater().inflate(ResourceIds2.resId2131558787,null);
            addView(view);
            viewControl = (FlightViewControl) view.findViewById(AppResourceIds.flightViewControl);
            FlightViewControl.OnChangeStateListener onChangeStateListener = new FlightViewControl.OnChangeStateListener() {
               @Override
               public void onStateChanged(int stateCode) {
                  // State 1001 inserts a freshly inflated details view and state 1002 removes it;
                  // populateItineraryHeader forces 1002.
                  if(stateCode == 1001){
                     drawViewMoreLessExpandedState();
                  } else if(stateCode == 1002){
                     drawViewMoreLessDefaultState();
                  }
               }
            };
            viewControl.setOnChangeStateListener(onChangeStateListener);
            setHeader(view);

         } else if (getType() == 495654) {
            View view = getLayoutInflater().inflate(ResourceIds2.resId2131558758, null);
            addView(view);
            setHeader(view);
         }
      }

   }

   /**
    * Looks the TextView up inside the given view and hands the text to the shared display util,
    * which decides how null text is shown.
    */
   private void setView(View view, String item, int viewid) {
      TextView textView = (TextView) view.findViewById(viewid);
      getSharedDisplayUtil().setText(textView, item);
   }

   /**
    * Tags the text view with the airport code and, when a gate is given, a GATE location type and
    * the gate value, so the shared map click listener knows what location to open. The item is
    * upper-cased with Locale.US so casing does not change with the device language, and it must be
    * non-null. Callers pass the gate as gate for the terminal row too, so tapping the terminal
    * opens the gate location.
    */
   private void setViewDetails(View view, int viewid, String gate, String airportCode, String item) {

      TextView textView = (TextView) view.findViewById(viewid);
      SharedOnClickUtil util = new SharedOnClickUtil(context, mapManager);
      if(textView != null){
         textView.setTag(AppResourceIds.tagAirportCode, airportCode);
         if(!TextUtils.isEmpty(gate)){
            textView.setTag(AppResourceIds.tagLocationType, "GATE");
            textView.setTag(AppResourceIds.tagGate, gate);
         }
      }
      setView(view, item.toUpperCase(Locale.US),viewid);
      DeltaAndroidUIUtils.setOnClickListener(util.mapClickListener, textView);
   }

   /**
    * Silently skips a missing view, since not every header layout contains every text id.
    */
   private void setDetailViewText(TextView view, String text) {
      if (view != null) {
         getSharedDisplayUtil().setTextWithDescription(view, text);
      }
   }

   /**
    * Builds the display name with formatAirportName, sets it upper-cased on the view, tags it for
    * the map click listener like setViewDetails, then passes the mixed-case name to
    * setTextWithDescription. The click listener is attached even when the view lookup returned
    * null.
    */
   private void setFullCityName(View view, String airportCode, String cityName, int viewid, String gate) {
      String formattedName = formatAirportName(airportCode, cityName);
      SharedOnClickUtil util = new SharedOnClickUtil(context, mapManager);
      TextView text = (TextView) view.findViewById(viewid);
      if (text != null) {
         text.setText(formattedName.toUpperCase(Locale.US));
         text.setTag(AppResourceIds.tagAirportCode, airportCode);
         if (!TextUtils.isEmpty(gate)) {
            text.setTag(AppResourceIds.tagLocationType, "GATE");
            text.setTag(AppResourceIds.tagGate, gate);
         }
         setDetailViewText(text, formattedName);
      }
      DeltaAndroidUIUtils.setOnClickListener(util.mapClickListener, text);
   }

   /**
    * Example: ("ABC", "Springfield") gives "ABC: Springfield"; ("ABC", null) or ("ABC", "") gives
    * just "ABC".
    */
   private String formatAirportName(String departAirportCode, String departAirportName) {
      return departAirportCode + (TextUtils.isEmpty(departAirportName)? "": ": " + departAirportName);
   }

   /**
    * Reads the flightStatusLeg field, not the leg passed to displayStatus. When an actual
    * departure exists, both actual and scheduled strings are parsed with the same pattern and
    * compared: scheduled 10:00 with actual 10:25 gives scheduled < actual, so the change text
    * becomes "DELAYED " plus formatDelay of the two; actual 09:50 gives "WAS " plus the scheduled
    * time; equal times show the on-time string. Without an actual time, the departTime calendar is
    * shown and the change text is left untouched.
    */
   private void setDepartTime() {
      View view = getHeader();
      String estimatedDepartTime = null;

      if (flightStatusLeg.getDepartureLocalTimeActual() != null) {
         Date departTimeActual = DateFormatter.parseDate(flightStatusLeg.getDepartureLocalTimeActual(), "yyyy-MM-dd'T'HH:mm:ss");
         estimatedDepartTime = DateFormatter.formatTime(departTimeActual);
         // The scheduled string is parsed only when an actual time exists, and its result is
         // compared directly, so it must parse to a non-null date.
         Date departTimeScheduled = DateFormatter.parseDate(flightStatusLeg.getDepartureLocalTimeScheduled(), "yyyy-MM-dd'T'HH:mm:ss");
         if (departTimeScheduled.compareTo(departTimeActual) < 0) {
            setView(view, "DELAYED " + DateFormatter.formatDelay(departTimeScheduled, departTimeActual), AppResourceIds.departureTimeChangeText);
         } else if (departTimeScheduled.compareTo(departTimeActual) > 0) {
            setView(view, "WAS "+ DateFormatter.formatTime(departTimeScheduled), AppResourceIds.departureTimeChangeText);
         } else {
            setView(view, context.getString(ResourceIds3.onTime), AppResourceIds.departureTimeChangeText);
         }
      } else {
         estimatedDepartTime = DateFormatter.formatTime(departTime.getTime());
      }

      // Any label other than "Actual" or "Estimated" leaves whatever departure label the layout
      // already holds.
      if ("Actual".equalsIgnoreCase(flightStatusLeg.getDepartureLocalTimeEstimatedActualLabel())) {
         setView(view, context.getString(ResourceIds3.actualDepartureLabel), AppResourceIds.departureTimeLabel);
      } else if ("Estimated".equalsIgnoreCase(flightStatusLeg.getDepartureLocalTimeEstimatedActualLabel())) {
         setView(view, context.getString(ResourceIds3.estimatedDepartureLabel), AppResourceIds.departureTimeLabel);
      }
      setView(view, estimatedDepartTime, AppResourceIds.departureTimeText);
   }

   /**
    * Mirrors setDepartTime for arrival but takes the leg as a parameter; populateItineraryHeader
    * passes the depart leg from the response, which in that branch also arrives at the shown
    * arrival airport.
    */
   private void setArrivalTime(FlightStatusLeg flightStatusLeg) {
      View view = getHeader();
      String estimatedArrivalTime = null;
      if (flightStatusLeg.getArrivalLocalTimeActual() != null) {
         Date arrivalTimeActual = DateFormatter.parseDate(flightStatusLeg.getArrivalLocalTimeActual(), "yyyy-MM-dd'T'HH:mm:ss");
         estimatedArrivalTime = DateFormatter.formatTime(arrivalTimeActual);
         Date arrivalTimeScheduled = DateFormatter.parseDate(flightStatusLeg.getArrivalLocalTimeScheduled(), "yyyy-MM-dd'T'HH:mm:ss");

         if (arrivalTimeScheduled.compareTo(arrivalTimeActual) < 0) {
            setView(view, "DELAYED " + DateFormatter.formatDelay(arrivalTimeScheduled, arrivalTimeActual), AppResourceIds.arrivalTimeChangeText);
         } else if (arrivalTimeScheduled.compareTo(arrivalTimeActual) > 0) {
            setView(view, "WAS " + DateFormatter.formatTime(arrivalTimeScheduled), AppResourceIds.arrivalTimeChangeText);
         } else {
            setView(view, context.getString(ResourceIds3.onTime), AppResourceIds.arrivalTimeChangeText);
         }
      } else {
         estimatedArrivalTime = DateFormatter.formatTime(arriveTime.getTime());
      }

      if ("Actual".equalsIgnoreCase(flightStatusLeg.getArrivalLocalTimeEstimatedActualLabel())) {
         setView(view, context.getString(ResourceIds3.actualArrivalLabel), AppResourceIds.arrivalTimeLabel);
      } else if ("Estimated".equalsIgnoreCase(flightStatusLeg.getArrivalLocalTimeEstimatedActualLabel())) {
         setView(view, context.getString(ResourceIds3.estimatedArrivalLabel), AppResourceIds.arrivalTimeLabel);
      }

      setView(view, estimatedArrivalTime, AppResourceIds.arrivalTimeText);
   }

   /**
    * Replaces the whole calendar, including its time zone, with whatever parseCalendar returns for
    * the scheduled string.
    */
   private void setCurrentLegArriveCalendar(String arriveTime) {
      this.arriveTime = DateFormatter.parseCalendar(arriveTime, "yyyy-MM-dd'T'HH:mm:ss");
   }

   private void setCurrentLegDepartCalendar(String departTime) {
      this.departTime = DateFormatter.parseCalendar(departTime, "yyyy-MM-dd'T'HH:mm:ss");
   }

   /**
    * Three cases: gate and terminal both known shows the gate table with both rows; gate only
    * shows the table with just the gate row; a null leg or a missing gate shows the pending table
    * instead. A terminal with no gate therefore also falls to the pending table.
    */
   private void setDepartGateInfo(View view, FlightStatusLeg constLeg) {
      if (constLeg != null && constLeg.getDepartureGate() != null && constLeg.getDepartureTerminal() != null) {
         View departureGateInfoTable = view.findViewById(AppResourceIds.departureGateInfoTable);
         DeltaAndroidUIUtils.setVisibility(departureGateInfoTable, View.VISIBLE);
         setViewDetails(view, AppResourceIds.departureGateText, constLeg.getDepartureGate(), constLeg.getDepartureAirportCode(),  constLeg.getDepartureGate());
         setViewDetails(view, AppResourceIds.departureTerminalText, constLeg.getDepartureGate(), constLeg.getDepartureAirportCode(),  constLeg.getDepartureTerminal());
      } else if (constLeg != null && constLeg.getDepartureGate() != null && constLeg.getDepartureTerminal() == null) {
         View departureGateInfoTable = view.findViewById(AppResourceIds.departureGateInfoTable);
         DeltaAndroidUIUtils.setVisibility(departureGateInfoTable, View.VISIBLE);
         setViewDetails(view, AppResourceIds.departureGateText, constLeg.getDepartureGate(), constLeg.getDepartureAirportCode(), constLeg.getDepartureGate());
      } else {
         View departurePendingInfoTable = view.findViewById(AppResourceIds.departurePendingInfoTable);
         DeltaAndroidUIUtils.setVisibility(departurePendingInfoTable, View.VISIBLE);
      }
   }

   /**
    * Same three-way choice as setDepartGateInfo, using the arrival gate, terminal and pending
    * table.
    */
   private void setArriveGateInfo(View view, FlightStatusLeg constLeg) {
      if (constLeg != null && constLeg.getArrivalGate() != null && constLeg.getArrivalTerminal() != null) {
         View arrivalGateInfoTable = view.findViewById(AppResourceIds.arrivalGateInfoTable);
         DeltaAndroidUIUtils.setVisibility(arrivalGateInfoTable, View.VISIBLE);
         setViewDetails(view, AppResourceIds.arrivalGateText, constLeg.getArrivalGate(), constLeg.getArrivalAirportCode(), constLeg.getArrivalGate());
         setViewDetails(view, AppResourceIds.arrivalTerminalText, constLeg.getArrivalGate(), constLeg.getArrivalAirportCode(), constLeg.getArrivalTerminal());
      } else if (constLeg != null && constLeg.getArrivalGate() != null && constLeg.getArrivalTerminal() == null) {
         View arrivalGateInfoTable = view.findViewById(AppResourceIds.arrivalGateInfoTable);
         DeltaAndroidUIUtils.setVisibility(arrivalGateInfoTable, View.VISIBLE);
         setViewDetails(view, AppResourceIds.arrivalGateText, constLeg.getArrivalGate(), constLeg.getArrivalAirportCode(), constLeg.getArrivalGate());
      } else {
         View arrivalPendingInfoTable = view.findViewById(AppResourceIds.arrivalPendingInfoTable);
         DeltaAndroidUIUtils.setVisibility(arrivalPendingInfoTable, View.VISIBLE);
      }
   }

   private void displayStatus(FlightStatusLeg constLeg) {
      View view = getHeader();
      TextView statusVal = (TextView) view.findViewById(AppResourceIds.flightStatusText);
      String status = constLeg.getFlightStateDescription().toUpperCase(Locale.US);
      setView(view, status, AppResourceIds.flightStatusText);
      setDepartTime();
      getSharedDisplayUtil().refreshStyle(statusVal);
      ImageView statusImage = (ImageView)view.findViewById(AppResourceIds.flightStatusIcon);
      if (CANCELED.equalsIgnoreCase(status) || DIVERTED.equalsIgnoreCase(status)) {
         statusVal.setTextAppearance(context, BaseModuleThemeIdsHolder.textAppearanceAlert);
         view.findViewById(AppResourceIds.departureTimeChangeText).setVisibility(View.GONE);
         view.findViewById(AppResourceIds.arrivalTimeChangeText).setVisibility(View.GONE);
         statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.drawableBoardingStatusIconI));
      } else if ("YELLOW".equalsIgnoreCase(constLeg.getFlightStateColor())) {
         statusVal.setTextAppearance(context, BaseModuleThemeIdsHolder.textAppearanceWarning);
         statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.drawableBoardingStatusIconG));
      } else {
         statusVal.setTextAppearance(context, BaseModuleThemeIdsHolder.textAppearanceOnTime);
         statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.drawableBoardingStatusIconH));
      }
      // Refreshed again because setTextAppearance above replaced the style applied by the first
      // refresh.
      getSharedDisplayUtil().refreshStyle(statusVal);
   }

   /**
    * Returns the zone ID of the calendar, used to label the historical departure time.
    */
   private String getTimeZoneID(Calendar c){
      return c.getTimeZone().getID();
   }

   @Override
   public Object getDataProvider() {
      return flightScheduleDTO;
   }

   /**
    * Any provider that is not a FlightScheduleFlightLegTOList fails here with a
    * ClassCastException.
    */
   @Override
   public void setDataProvider(Object dataProvider) {
      flightScheduleDTO = (FlightScheduleFlightLegTOList)dataProvider;
   }

   @Override
   public void onClick(View arg0) {

   }

   /**
    * Populates the header in the flight schedule display mode: airport codes, city names,
    * gate information, flight status and departure and arrival times.
    */
   public void populateItineraryHeader(){
      // Requires flightStatusLeg and flightScheduleDTO to be set and the header to exist; the
      // response is optional and only gates the detailed block below.
      View view = getHeader();

      //Set airport codes, flight number, flight date and city names
      setView(view, flightStatusLeg.getDepartureAirportCode(), AppResourceIds.departureAirportCode);
      setView(view, flightStatusLeg.getArrivalAirportCode(), AppResourceIds.arrivalAirportCode);
      setView(view, getFlightNumber(true), AppResourceIds.flightNumberText);
      setView(view, getFlightDate(), AppResourceIds.flightDateText);
      setView(view, flightStatusLeg.getDepartureCityName(), AppResourceIds.departureCityText);
      setView(view, flightStatusLeg.getArrivalCityName(), AppResourceIds.arrivalCityText);

      // Without a carrier name the operated-by row is hidden rather than left empty.
      TextView operatedByView = (TextView) view.findViewById(AppResourceIds.operatedByText);
      if (flightScheduleDTO.getOperatedByCarrierName() != null) {
         getSharedDisplayUtil().setTextWithDescription(operatedByView, context.getString(ResourceIds3.operatedBy) + " " + flightScheduleDTO.getOperatedByCarrierName());
      } else {
         DeltaAndroidUIUtils.setVisibility(operatedByView, View.GONE);
      }

      // The detailed block runs only when a response leg departs from the shown departure airport
      // and also arrives at the shown arrival airport, so one response leg covers the whole shown
      // route; otherwise only the basic fields above are filled.
      if (flightStatusResponse != null && getDepartLeg() != null && isDepartArriveInOneLeg()) {
         // Forces the collapsed state, which removes any expanded details view left from an
         // earlier populate.
         setViewControl(1002);
         setView(view, getDepartLeg().getFlightStateDescription(), AppResourceIds.flightStatusText);
         // Overwrites the plain city names set above with the "CODE: City" form and attaches
         // gate-aware map taps.
         setFullCityName(view, flightStatusLeg.getDepartureAirportCode(), flightStatusLeg.getDepartureCityName(), AppResourceIds.departureCityText, flightStatusLeg.getDepartureGate());
         setFullCityName(view, flightStatusLeg.getArrivalAirportCode(), flightStatusLeg.getArrivalCityName(), AppResourceIds.arrivalCityText, flightStatusLeg.getArrivalGate());
         setDepartGateInfo(view, getDepartLeg());
         setArriveGateInfo(view, getArriveLeg());
         // The calendars must be replaced before the historical text and the time fallbacks below
         // read them.
         setCurrentLegArriveCalendar(flightStatusLeg.getArrivalLocalTimeScheduled());
         setCurrentLegDepartCalendar(flightStatusLeg.getDepartureLocalTimeScheduled());
         TextView historicalFlightStatus = (TextView)findViewById(AppResourceIds.historicalFlightStatusText);
         Context context = this.context;
         setDetailViewText(historicalFlightStatus, FlightFormatUtils.formatLocalDateTime(context, departTime, getTimeZoneID(departTime)));
         // Arrival times come before displayStatus so that a cancelled or diverted status can hide
         // the arrival change text afterwards.
         setArrivalTime(getDepartLeg());
         // Styling comes from the arrive leg, while displayStatus also refreshes the departure
         // time from the flightStatusLeg field.
         displayStatus(getArriveLeg());
         // Re-applies the "Actual" labels from the shown leg after the response legs have written
         // theirs, so the shown leg's Actual label is the one left on screen.
         if ("Actual".equalsIgnoreCase(flightStatusLeg.getDepartureLocalTimeEstimatedActualLabel())) {
            setView(view, context.getString(ResourceIds3.actualDepartureLabel), AppResourceIds.departureTimeLabel);
         }

         if ("Actual".equalsIgnoreCase(flightStatusLeg.getArrivalLocalTimeEstimatedActualLabel())) {
            setView(view, context.getString(ResourceIds3.actualArrivalLabel), AppResourceIds.arrivalTimeLabel);
         }

         // Shows at most one of the two buttons: the inbound flight button or, if
         // shouldShowFlightTracker agrees, the tracker button.
         if(flightStatusLeg.shouldShowInboundInboundFlight()) {
            setInboundFlightTracker(flightStatusLeg);
         } else {
            setFlightTracker(flightStatusLeg);
         }
      }
   }

   /**
    * The listener captures the inbound flight details now, so later changes to the leg do not
    * affect what a tap requests.
    */
   private void setInboundFlightTracker(FlightStatusLeg flightStatusLeg) {
      Button button = getDetailsButton(AppResourceIds.inboundFlightButton);

      InboundFlightClickListener inboundFlightClickListener = new InboundFlightClickListener(flightStatusLeg.getInboundFlightInfo());
      button.setOnClickListener(inboundFlightClickListener);
      button.setVisibility(View.VISIBLE);
   }

   /**
    * Example: flight number "123" with units gives "VS123:", without gives "123".
    */
   public String getFlightNumber(boolean shouldAppendUnits) {
      if(shouldAppendUnits){
         return "VS" + flightScheduleDTO.getFlightNumber() + ":";
      } else {
         return flightScheduleDTO.getFlightNumber();
      }
   }

   /**
    * Parses the schedule departure string and formats it with DateFormatter flag value 524310.
    */
   private String getFlightDate() {
      Calendar flightDate = DateFormatter.parseCalendar(flightScheduleDTO.getDepartureDateTime(), "yyyy-MM-dd'T'HH:mm:ss");
      return DateFormatter.formatDateTime(flightDate, 524310);
   }

   private Button getDetailsButton(int buttonId) {
      View view = getHeader();
      return (Button) view.findViewById(buttonId);
   }

   public String getLegArrivalAirportCode() {
      return flightStatusLeg.getArrivalAirportCode();
   }

   public String getLegDepartingAirportCode() {
      return flightStatusLeg.getDepartureAirportCode();
   }

   public void setFlightStatusLeg(FlightStatusLeg flightStatusLeg) {
      this.flightStatusLeg = flightStatusLeg;
   }

   /**
    * Checks first so a second tap while loading does not stack another progress dialog.
    */
   public void showFlightStatusDialog() {
      if (!CustomProgress.isShowing()) {
         CustomProgress.show(context, context.getString(ResourceIds3.loadingFlightStatus), false);
      }
   }

   public void dismissFlightStatusDialog() {
      CustomProgress.dismiss();
   }

   public void setFlightStatusResponse(GetFlightStatusResponse flightStatusResponse) {
      this.flightStatusResponse = flightStatusResponse;
   }

   /**
    * Walks every status and leg in response order and returns the first leg whose arrival code
    * equals the shown leg's, or null when none match. Each response leg must have a non-null
    * arrival code, since equals is called on it.
    */
   private FlightStatusLeg getArriveLeg() {
      for (FlightStatus flightStatus : flightStatusResponse.getFlightStatus()) {
         for (FlightStatusLeg currentFlighStatusLeg : flightStatus.getFlightStatusLegs()) {
            if (currentFlighStatusLeg.getArrivalAirportCode().equals(flightStatusLeg.getArrivalAirportCode())) {
               return currentFlighStatusLeg;
            }
         }
      }
      return null;
   }

   /**
    * Same search keyed on the departure airport code, returning the first match or null.
    */
   private FlightStatusLeg getDepartLeg() {
      for (FlightStatus flightStatus : flightStatusResponse.getFlightStatus()) {
         for (FlightStatusLeg currentFlighStatusLeg : flightStatus.getFlightStatusLegs()) {
            if (currentFlighStatusLeg.getDepartureAirportCode().equals(flightStatusLeg.getDepartureAirportCode())) {
               return currentFlighStatusLeg;
            }
         }
      }
      return null;
   }

   /**
    * Assumes getDepartLeg found a leg; populateItineraryHeader checks that before calling.
    */
   private boolean isDepartArriveInOneLeg() {

      return getDepartLeg().getArrivalAirportCode().equals(flightStatusLeg.getArrivalAirportCode());
   }

   /**
    * Inflates a new details view on every expand and inserts it at index 0 so it sits above the
    * existing children of viewControl. It is then filled from the depart leg and its performance
    * rows are shown or hidden.
    */
   private void drawViewMoreLessExpandedState(){
      FlightStatusLegDetailsView itineraryDetailsTable = (FlightStatusLegDetailsView)getLayoutInflater().inflate(ResourceIds2.resId2131558803, null);
      itineraryDetailsTable.setVisibility(View.VISIBLE);
      itineraryDetailsTable.setClickable(false);
      viewControl.addView(itineraryDetailsTable, 0);
      populateViewMoreLessBody(itineraryDetailsTable);
      setLegDetailsElementsVisibility(itineraryDetailsTable);
   }

   /**
    * The performance row visibilities come from a NullFlightPerformance instance rather than from
    * response data.
    */
   private void setLegDetailsElementsVisibility(View itineraryDetailsTable) {
      FlightPerformanceView flightPerformanceView = new NullFlightPerformance();
      itineraryDetailsTable.findViewById(AppResourceIds.onTimePerformanceRow).setVisibility(flightPerformanceView.getOnTimePerformanceVisibility());
      itineraryDetailsTable.findViewById(AppResourceIds.lateArrivalsRow).setVisibility(flightPerformanceView.getLateArrivalsVisibility());
      itineraryDetailsTable.findViewById(AppResourceIds.delaysRow).setVisibility(flightPerformanceView.getDelaysVisibility());
      itineraryDetailsTable.findViewById(AppResourceIds.cancellationsRow).setVisibility(flightPerformanceView.getCancellationsVisibility());
      itineraryDetailsTable.findViewById(AppResourceIds.performanceDisclaimer).setVisibility(flightPerformanceView.getDisclaimerVisibility());
   }

   /**
    * Leaves the inflated view unpopulated when there is no response or no matching depart leg; the
    * context must be an Activity for the cast.
    */
   private void populateViewMoreLessBody(FlightStatusLegDetailsView itineraryDetailsTable){
      if (flightStatusResponse != null) {
         FlightStatusLeg departLeg = getDepartLeg();
         if (departLeg != null) {
            itineraryDetailsTable.populate(departLeg, (Activity) context, requestListenerCallback);
         }
      }
   }

   /**
    * The button stays in its layout visibility unless every tracker condition holds; the scheduled
    * departure string is captured for the tracker screen.
    */
   private void setFlightTracker(FlightStatusLeg flightStatusLeg) {
      if(shouldShowFlightTracker(flightStatusLeg)){
         Button trackFlightButton = getDetailsButton(AppResourceIds.trackFlightButton);
         trackFlightButton.setOnClickListener(new FlightTrackerClickListener(flightStatusLeg.getDepartureLocalTimeScheduled()));
         DeltaAndroidUIUtils.setVisibility(trackFlightButton, View.VISIBLE);
      }

   }

   public void setViewControl(int state) {
      viewControl.setState(state);
   }

   /**
    * Only the 495654 header has a layover message; other types ignore the call. Example: arrival
    * code "abc" and city "Springfield" pass "LAYOVER IN", "ABC" and "Springfield" to the format
    * string.
    */
   public void setLayoverView(String layOverCityArrived){
      if(getType() == 495654){
         String layovermessage = context.getString(ResourceIds3.layoverMessageFormat, "LAYOVER IN", flightScheduleDTO.getArrivalAirportCode().toUpperCase(Locale.US), layOverCityArrived);
         TextView layoverMessageView = (TextView) getHeader().findViewById(AppResourceIds.layoverMessageText);
         getSharedDisplayUtil().setTextWithDescription(layoverMessageView, layovermessage);
      }
   }

   /**
    * All must hold: a position object exists, the leg's departure and arrival codes match its
    * origin and destination ignoring case, a current position exists, and at least one traveled
    * route point is recorded. Requires flightStatusResponse to be set.
    */
   private boolean shouldShowFlightTracker(FlightStatusLeg flightStatusLeg){
      return flightStatusResponse.getFpos() != null
            && flightStatusLeg.getDepartureAirportCode() != null
            && flightStatusLeg.getDepartureAirportCode().equalsIgnoreCase(
            flightStatusResponse.getFpos().getOriginAirportCode())
            && flightStatusLeg.getArrivalAirportCode() != null
            && flightStatusLeg.getArrivalAirportCode().equalsIgnoreCase(
            flightStatusResponse.getFpos().getDestinationAirportCode())
            && flightStatusResponse.getFpos().getCurrent() != null
            && flightStatusResponse.getFpos().getTraveledRoutePosCount() > 0;
   }

   /**
    * Records the tracker-opened event, then starts FlightTracker with the response and departure
    * date as extras. findActivity resolves the Activity behind the context, whose application the
    * analytics object needs.
    */
   private void startFlightTrackerActivity(String departureDate, GetFlightStatusResponse flightStatusParcel) {
      new AnalyticsFacade(((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context)).getApplication()).trackFlightTrackerOpened();
      Intent flightTrackerIntent = new Intent(context, FlightTracker.class);
      flightTrackerIntent.putExtra("com.cynorix.mobile.andorid.flightStatusParcel", flightStatusParcel);
      flightTrackerIntent.putExtra("com.cynorix.mobile.android.flightDate", departureDate);
      context.startActivity(flightTrackerIntent);
   }

   public boolean isFlightStatusResponseSet() {
      return flightStatusResponse != null;
   }

   /**
    * When the context is the schedules result activity and it reports a connection, the response's
    * own title and message are shown and OK closes that activity. In every other case the
    * no-internet message is tracked and shown, and OK only closes the dialog.
    */
   private void handleFlightStatusError(FlightStatusError error) {
      final CustFlightSchedulesResultDetails activity;

      if (context instanceof CustFlightSchedulesResultDetails) {
         activity = (CustFlightSchedulesResultDetails) context;
      } else {
         activity = null;
      }
      AnalyticsFacade analyticsFacade = new AnalyticsFacade(((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context)).getApplication());

      if (activity != null && activity.isConnectedToInternet()) {

         analyticsFacade.trackErrorMessage("flight_status", error.getErrorMessage());
         TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context));
         builder.setTitle(error.getErrorTitle())
            .setMessage(error.getErrorMessage())
            .setPositiveButton(ResourceIds3.okButtonLabel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  DialogHelper.dismissAny(dialog);
                  ((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context)).finish();
               }
            });
         builder.show();
      } else{
         analyticsFacade.trackErrorMessage("flight_status",
            context.getString(StringIds.noInternetMessage));
         AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context));
         builder.setMessage(StringIds.noInternetMessage)
            .setPositiveButton(ResourceIds3.okButtonLabel, null);
         builder.show();
      }
   }

   /**
    * Removes the expanded details by id; nothing happens when it was never added.
    */
   private void drawViewMoreLessDefaultState(){
      View detailsTable = findViewById(AppResourceIds.legDetailsTable);
      if(detailsTable != null) {
         viewControl.removeView(detailsTable);
      }
   }


   /**
    * Holds the departure date fixed at setup but reads flightStatusResponse at click time, so a
    * later setFlightStatusResponse changes what the tracker receives.
    */
   private class FlightTrackerClickListener implements View.OnClickListener {

      private String departureDate;

      FlightTrackerClickListener(String departureDate) {
         this.departureDate = departureDate;
      }
      @Override
      public void onClick(View v) {
         startFlightTrackerActivity(departureDate, flightStatusResponse);
      }
   }

   /**
    * Copies the inbound flight fields at construction, so the inbound info must be non-null when
    * the button is set up.
    */
   private class InboundFlightClickListener implements View.OnClickListener {

      private final String departureDateTime;
      private final String destinationAirportCode;
      private final String originAirportCode;
      private final String flightNumber;

      InboundFlightClickListener(InboundFlight inboundFlight) {
         this.departureDateTime = inboundFlight.getDepartureDateTime();
         this.destinationAirportCode = inboundFlight.getDestinationAirportCode();
         this.originAirportCode = inboundFlight.getOriginAirportCode();
         this.flightNumber = inboundFlight.getFlightNumber();
      }

      @Override
      public void onClick(View v) {
         // The progress dialog is shown first; when the context is not the schedules result
         // activity, no request is made and it is dismissed right away.
         showFlightStatusDialog();
         if(context instanceof CustFlightSchedulesResultDetails){
            final CustFlightSchedulesResultDetails activity = (CustFlightSchedulesResultDetails) context;
            // Parsed with a date-only pattern and formatted back through formatDate, so only the
            // date part reaches the request.
            Calendar flightDepartureDate = DateFormatter.parseCalendar(departureDateTime, "yyyy-MM-dd");

            // Asks for the inbound flight's own leg without its inbound status, with amenities,
            // performance, position and same-plane data, limited by the given airport codes and
            // stamped with today's date.
            FlightStatusManager.create(context)
               .submitRequest(new FlightStatusByLegRequestBody.Builder()
                  .withFlightNumber(flightNumber)
                  .withLegDepartureAirportCode(originAirportCode)
                  .withLegArrivalAirportCode(destinationAirportCode)
                  .withLegDepartureDate(formatDate(flightDepartureDate.getTime()))
                  .withRetrieveInboundFlightStatus(false)
                  .withAirlineCode("VS")
                  .withRetrieveAmenities(true)
                  .withAmenitiesCabinCode("")
                  .withRetrieveFlightPerformance(true)
                  .withRetrieveFlightPosition(true)
                  .withLimitByAirportCodes(true)
                  .withRetrieveFlightUsingSamePlane(true)
                  .withTodayDate(formatDate(new Date()))
                  .build())
               .subscribe(new ResponseObserver<ResponseBody>() {
                  @Override
                  public void onNext(ResponseBody value) {
                     try {
                        String jsonString = value.string();
                        dismissFlightStatusDialog();
                        GetFlightStatusResponse getInboundFlightStatusResponse = JSONResponseFactory.parseFlightStatusResponse(jsonString);
                        startFlightTrackerActivity(departureDateTime, getInboundFlightStatusResponse);
                     } catch (IOException e) {
                        onError(e);
                     }
                  }

                  @Override
                  public void onError(Throwable e) {
                     // Maps the throwable to a NetworkError and falls back to a generic network
                     // failure when none is found, then builds the dialog content with the
                     // activity's resources and passes it to handleFlightStatusError.
                     dismissFlightStatusDialog();
                     Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);
                     ErrorResponse errorResponse = networkError.isPresent()
                                                        ? ErrorResponse
                                                           .createErrorResponse(networkError.get(), activity.getResources())
                                                        : ErrorResponse
                                                           .createErrorResponse(NetworkError.networkFailureError(), activity.getResources());
                     boolean hasIOException = context instanceof CustFlightSchedulesResultDetails ?
                                              ((CustFlightSchedulesResultDetails)context).isHasIOException()
                                              : false;

                     FlightStatusError error = new FlightStatusError(context, errorResponse, hasIOException);
                     handleFlightStatusError(error);

                  }
               });
         } else {
            dismissFlightStatusDialog();
         }

      }
   }

   /**
    * Shared by the inbound request for both the leg date and today's date, always as "yyyy-MM-dd".
    */
   private String formatDate(Date flightDepartureDate) {
      return DateFormatter.formatDate(flightDepartureDate, "yyyy-MM-dd");
   }
}
