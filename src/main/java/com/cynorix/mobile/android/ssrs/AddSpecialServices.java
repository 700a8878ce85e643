/*
 * A screen for adding, changing or cancelling special service requests for one passenger on the
 * legs of a trip. It works for meals, wheelchair, hearing, vision and infant in arms. The screen
 * source from the intent picks the layout and setup path, and the setup builds one checkbox per
 * leg from the flights held in SSRSelectionHolder. The save and cancel handlers first fill a set
 * of shared per-request fields: segment, board point, airline code, NINs, code, line number and
 * operation type. They then call submitSSRRequest, which turns those fields into an SSRDTO and
 * hands it to SSRListener. Responses return through setSSRResponse and progressHandler, and each
 * one is counted against requestSent. When every request has answered without error, the screen
 * sets its result and finishes. Two event-bus subscribers keep the meal save button and the
 * apply-to-all checkbox in step with the legs, and both are removed in cleanup.
 */
package com.cynorix.mobile.android.ssrs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.WebPage;
import component.AppComponentProvider;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import org.apache.commons.lang3.EnumUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.android.view.CheckBoxControl;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.errors.ssrs.SSRError;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrData;
import com.cynorix.mobile.services.bean.ssrs.AvailableSSRResponse;
import com.cynorix.mobile.services.bean.ssrs.ManageSSRResponse;
import com.cynorix.mobile.services.bean.ssrs.SSRDTO;
import com.cynorix.mobile.services.bean.ssrs.SSRResponse;
import com.cynorix.mobile.services.bean.ssrs.SpecialService;
import com.cynorix.mobile.services.core.BusSubscriber;
import com.cynorix.mobile.services.core.EventDispatcher;
import com.cynorix.mobile.services.core.SSRSplMealsSelectEvent;
import com.cynorix.mobile.services.util.NetworkUtil;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Views use case for add services.
 */

public class AddSpecialServices extends AddSpecialServicesHiltBase implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the intent in onCreate. Values 800 to 804 pick the layout in getItinerary and the
     * setup in initializeDisplayViews, and any other value finishes the activity. goBackToSSRList
     * also returns it as the result code.
     */
    private int screenSource = -1;
    /**
     * The code taken from the intent extra. It stays unchanged while code is overwritten per leg,
     * and updateSSR and deleteSSR match each passenger's services against it on every screen
     * except meals.
     */
    private String editCode;
    /**
     * Chooses what submitSSRRequest sends: 500 adds, 501 updates using the stored line number, and
     * 502 deletes. The save and cancel paths rewrite it before each submit, so its value only
     * matters just before that call.
     */
    private int opType;
    /**
     * Service code sent with each request. The init methods fix it to INFT, BLND or DEAF.
     * Otherwise it comes from the chosen wheelchair radio button, or from each checked leg's
     * checkbox on the meal screen.
     */
    private String code;
    private EventDispatcher dispatcher;
    private final static String LOG_TAG = "---------->";
    private final static String LOG_TAG_INT_VALUE = "<--------int value";
    private AvailableSSRResponse availableSSRResponse;
    private ManageSSRResponse manageSSRResponse;
    private String passengerName;
    private String firstNIN;
    private String lastNIN;
    private String firstName;
    private String lastName;
    private String infantFirstName;
    private String infantLastName;
    private String infantDOB;
    /**
     * airlineCode, segmentNumber and boardPoint, together with firstNIN, lastNIN and
     * ssrLineNumber, are scratch state. Each caller sets them for one leg and passenger and then
     * calls submitSSRRequest(), which reads them through the getters. They must be set again
     * before every submit.
     */
    private String airlineCode;
    private String segmentNumber;
    private String boardPoint;
    private String confirmationNumber;
    /**
     * Flight numbers from the intent. A flight from availableSSRResponse gets a leg only when its
     * number equals one of these as an Integer, so "0123" matches "123", and a non-numeric entry
     * throws NumberFormatException.
     */
    private ArrayList<String> flightNumbers;
    /**
     * Strings naming the legs that already hold the service, in the form read by getselecteFN,
     * getselecteOC and getIsAvailalbeRequest. Null and empty behave differently. An empty list
     * defaults the wheelchair option and leaves deaf or blind unselected. A null list skips
     * pre-selection.
     */
    private ArrayList<String> selectedSegments;
    private EditTextControl inftFirstName;
    private EditTextControl inftLastName;
    private TextView datePickerText;
    /**
     * Passed to setButtonsDefaultTypeFace at the end of each leg-based setup.
     */
    private static final int[] buttonResourceIds = { R.id.traveling_with_disabilities };
    /**
     * Number of legs created for display; getNumberOfSegments shows it in brackets.
     */
    private int totalSegments = 0;
    private String ssrLineNumber;
    private Context ctx;
    private RadioButton radioButton;
    private boolean isConnectedToInternet;
    private Omniture trackingObject;
    /**
     * Assigned only on the wheelchair and infant screens. It stays null on the meal screen, where
     * checkChangedListener then only clears the flag.
     */
    private CheckBox applyToAllCheckBox;
    /**
     * Set through setHasIOException and handed to SSRError when a result is handled.
     */
    private boolean isHasIOException;
    /**
     * One checkbox per leg, in creation order. Save, cancel and apply-to-all all read each box's
     * Flight back through getDataProvider.
     */
    private ArrayList<CheckBoxControl> selectedSegmentControls;
    /**
     * Replaced with a new list at the start of each sumbitCancelRequest. deleteSSR and
     * deleteSSRDeafBlind only append to it, so they must run after that reset.
     */
    private ArrayList<Integer> ssrLineNumbers;
    /**
     * Set only by updateDisplay, in ddMMMyyyy form. The infant date from the intent only fills the
     * label and never reaches this field.
     */
    private String infDOB;
    /**
     * Date-picker values. They start at today in initInfantInArmsDisplay and are overwritten on
     * every date set, including sets whose year is rejected.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Captured once when the activity object is built. maxYear is its year minus two, so with
     * current year Y only birth years Y-2, Y-1 and Y pass the checks in onDateSet and
     * submitSSRRequest.
     */
    private final Calendar c = Calendar.getInstance();
    private final int maxYear = c.get(Calendar.YEAR) - 2;
    private String statusCode;
    private SharedDisplayUtil sharedDisplayUtil;
    private static final int DATE_DIALOG_ID = 0;
    /**
     * requestCounter counts handled results and requestSent counts submitted requests. The screen
     * closes only when the two are equal, and neither is ever reset.
     */
    private int requestCounter = 0;
    private int requestSent = 0;
    /**
     * Only the exact string "Y" allows saving or adding. Null or any other value leads to the
     * cannot-request alert.
     */
    private String requestAvailable;
    private String requestedSSR;
    /**
     * Tag values on the two select-all checkboxes, so the shared onCheckedChanged can tell them
     * apart.
     */
    private static final int APPLY_TO_ALL = 200;
    private static final int APPLY_TO_ALL_PASSENGER = 201;
    /**
     * Mirrors the all-passengers checkbox on the meal screen. When true, adding, updating,
     * deleting and submitRequest act for every passenger instead of only the one whose NIN matches
     * currentPassenger.
     */
    private boolean isAllPassenger = false;
    /**
     * Set by the deaf and blind setup when selectedSegments is non-empty. It chooses the cancel
     * dialog instead of an immediate add.
     */
    private boolean isServiceSelected = false;
    /**
     * Set once any result fails and never cleared. After that, later successful results no longer
     * close the screen.
     */
    private boolean isHasError = false;

    /**
     * A reference to the class Typeface.
     */
    private Typeface tf;

    /**
     * Holds false. It is the starting state of each new leg checkbox and the fill value for
     * checkedStates.
     */
    private static final boolean IS_CHECKED = false;

    /**
     * Set by checkChangedListener just before it unchecks the apply-to-all box, so
     * onApplyToAllCheckedChanged keeps legs that are still selected. It is reset at the end of
     * every checkbox event.
     */
    private boolean isSelectAllTriggeredOutsideOfOnClick = false;
    private SSRError ssrError;
    /**
     * Created by onCreateDialog and used right after showDialog to apply the custom fonts.
     */
    private InfantDOBDatePickerDialog dialog;
    /**
     * Taken from SSRSelectionHolder. Passengers on each flight are matched to it with hasSameNIN,
     * not by object identity.
     */
    private Passenger currentPassenger;
    private List<Passenger> passengers;
 
    @Override
    protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}   

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // ctx is the activity itself. It is used for string lookups and the font helper, and is
        // nulled in cleanup.
        ctx = this;
        sharedDisplayUtil = new SharedDisplayUtil(this);
        trackingObject = new Omniture(getApplication());
        selectedSegmentControls = new ArrayList<>();
        selectedSegments = new ArrayList<>();

        // Connectivity is sampled once here, and handleSSRError reads this stored value.
        // submitSSRRequest asks the application again at send time.
        setConnectedToInternet(DeltaApplication.isConnectedToInternet());
        tf = ResourcesCompat.getFont(this, R.font.default_font);

        Intent intent = getIntent();
        /** Keep the information coming from Bundle extra here. */

        screenSource = intent.getIntExtra("com.cynorix.mobile.andorid.screenSource", -1);
        setConfirmationNumber(intent.getStringExtra("com.cynorix.mobile.android.pnr"));
        setPassengerName(intent.getStringExtra("passengerName"));
        setFirstName(intent.getStringExtra("com.cynorix.mobile.android.firstName"));
        setLastName(intent.getStringExtra("com.cynorix.mobile.android.lastName"));
        setFirstNIN(intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.firstNIN"));
        setLastNIN(intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.lastNIN"));
        setInfantFirstName(intent
                .getStringExtra("infantFirstName"));
        setInfantLastName(intent.getStringExtra("infantLastName"));
        setInfantDOB(intent.getStringExtra("infantDOB"));
        setCode(intent.getStringExtra("com.cynorix.mobile.android.ssr.specialMealCode"));
        setOpType(intent.getIntExtra("com.cynorix.mobile.android.ssr.operationType", 0));
        setRequestAvailable(intent.getStringExtra("com.cynorix.mobile.android.ssr.requestAvailable"));
        
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        flightNumbers = intent.getExtras().getStringArrayList("com.cynorix.mobile.android.flightNumber");
        editCode = intent.getStringExtra("com.cynorix.mobile.android.ssr.specialMealCode");
        selectedSegments = intent.getExtras().getStringArrayList("com.cynorix.mobile.android.ssr.segments");
        // The passenger, passenger list and available-services response come from the
        // SSRSelectionHolder singleton, not from the intent. The caller must fill the holder
        // before starting this screen, and initSpecialMealDisplay reads passengers.size().
        currentPassenger = SSRSelectionHolder.getInstance().getPassenger();
        passengers= SSRSelectionHolder.getInstance().getPassengers();
        availableSSRResponse = SSRSelectionHolder.getInstance().getAvailableSsrResponse();
        this.dispatcher = EventDispatcher.getInstance();
        // Subscribing only when not yet subscribed keeps each listener registered once.
        // removeEventListeners undoes both during cleanup.
        if (!dispatcher.isSubscribed("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent",
                saveRequestButtonToggleListener)) {
            dispatcher.subscribe("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent",
                    saveRequestButtonToggleListener);
        }
        if (!dispatcher.isSubscribed(
                "com.cynorix.mobile.services.core.CheckBoxChangedEvent", checkChangedListener)) {
            dispatcher.subscribe("com.cynorix.mobile.services.core.CheckBoxChangedEvent",
                    checkChangedListener);
        }
        // Called last because every init method reads the extras and holder data set above.
        getItinerary();
    }

    /**
     * Sets the layout and records a page view for meals, wheelchair and infant. 802 and 803 share
     * one layout. setView then calls initializeDisplayViews, which switches on the same value
     * again.
     */
    private void getItinerary() {

        switch (screenSource) {
        case 800:
            setView(R.layout.add_services_special_meals);
            trackingObject.trackSpecialMealAddPage();
            break;
        case 801:
            setView(R.layout.add_sevices_wheelchair);
            trackingObject.trackWheelchairAddPage();
            break;
        case 802:
            setView(R.layout.add_services_av);
            break;
        case 803:
            setView(R.layout.add_services_av);
            break;
        case 804:
            setView(R.layout.add_services_infant_in_arms);
            trackingObject.trackInfantInArmsAddPage();
            break;
        default:
            finish();
            break;
        }
    }

    private void setView(int layoutId) {
        setContentView(layoutId);
        initializeDisplayViews();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            dialog = new InfantDOBDatePickerDialog(this,
                    mDateSetListener, mYear, mMonth, mDay);
            return dialog;
        default:
            return null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every checkbox that gets this listener has an Integer tag set first; the cast depends on
        // that.
        int checkboxTag = (Integer) buttonView.getTag();
        switch (checkboxTag) {
        case APPLY_TO_ALL:
        	  onApplyToAllCheckedChanged(isChecked);
        	  
          break;
        case APPLY_TO_ALL_PASSENGER:
            isAllPassenger = isChecked;
        break;
        default:
            break;
        }
    }

    /**
     * Example with three legs where the user unchecks the second. checkChangedListener sets the
     * flag and unchecks this box, so legs one and three keep their selection. If the user unchecks
     * this box directly, the flag is false and all three legs are cleared.
     */
    private void onApplyToAllCheckedChanged(boolean isChecked) {

        for (CheckBoxControl checkBoxControl : selectedSegmentControls) {
            /*
             * When unchecked by the segment listener, segments that are
             * still selected keep their state; otherwise all are cleared.
             */

            if (isChecked) {
                checkBoxControl.setCheckBoxSelected(true);
            } else {
            	checkBoxControl.setCheckBoxSelected(
            			isSelectAllTriggeredOutsideOfOnClick && checkBoxControl.isCheckBoxSelected());
            }
        }
    }


    /**
     * Handles back button press on the activity.
     */
    @Override
    public void onBackPressed() {
        // Result code 12289 is also used by the keep path of the deaf and blind cancel dialog; no
        // save result is returned on this path.
        setResult(12289, new Intent());
        finish();
    }

    /**
     * Dispatches on the same screen source as getItinerary, so each setup method runs against the
     * layout that getItinerary just inflated.
     */
    private void initializeDisplayViews() {
        Resources res = getResources();
        switch (screenSource) {
        case 800:
            initSpecialMealDisplay(res);
            break;
        case 801:
            initAddWheelChairDisplay();
            break;
        case 802:
            initDeafHardOfHearingDisplay();
            break;
        case 803:
            initVisuallyImpairedDisplay();
            break;
        case 804:
            initInfantInArmsDisplay();
            break;
        default:
            finish();
            break;
        }
    }
    

    /**
     * Builds the infant form. The names and date come from the intent, one leg checkbox is made
     * per matching flight, and legs already holding the service are pre-checked.
     */
    private void initInfantInArmsDisplay() {
        // The code is fixed to INFT before submitSSRRequest runs; that method only builds the
        // infant name when this code is set.
        setCode("INFT");
        String temp = "";
        inftFirstName = findViewById(R.id.infant_first_name_text);
        temp = getInfantFirstName();
        if (temp != null) {
            inftFirstName.setText(temp);
        }

        inftLastName = findViewById(R.id.infant_last_name_text);
        temp = getInfantLastName();
        if (temp != null) {
            inftLastName.setText(temp);
        }
        ((TextView) findViewById(R.id.infant_in_arms_pasenger))
                .setText(getPassengerName());

        /* init the dailog data picker */
        datePickerText = (TextView) findViewById(R.id.infants_bith_date_picker);
        // The picker starts on today's date. Because maxYear is two years back, this default
        // passes the year check in submitSSRRequest.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        temp = getInfantDOB();
        if (temp != null) {
            datePickerText.setText(temp);
        } else {
            datePickerText
                    .setText(R.string.special_services_date_picker_label);
        }
        datePickerText
                .setOnClickListener(v -> {
                    AddSpecialServices.this.showDialog(DATE_DIALOG_ID);
                    DeltaAndroidUIUtils.setAlertDialogCustomFonts(dialog, ctx);
                });
        // Each flight is compared with every entry in flightNumbers, so a number listed twice
        // yields two checkboxes for the same flight and counts twice in totalSegments.
        for(Flight flight: availableSSRResponse.getFlights()) {
            for (String flightNumberStr : flightNumbers) {
                if (((Integer.valueOf(flightNumberStr)).equals(Integer.valueOf(flight
                       .getFlightNumber())))) {
                    totalSegments++;
                    LinearLayout legsContainer = findViewById(R.id.infant_in_arms_legs_container);
                    CheckBoxControl legCheckBox = new CheckBoxControl(this, IS_CHECKED);
                    legCheckBox.setDataProvider(flight, 1001);
                    selectedSegmentControls.add(legCheckBox);
                    legsContainer.addView(legCheckBox);
                }
            }
        }
        Button saveBtn = findViewById(R.id.infant_in_arms_save_request_btn);
        saveBtn.setOnClickListener(buttonControlListener);
        ((TextView) findViewById(R.id.number_of_segments))
                .setText(getNumberOfSegments());

        Button cancelRequestBtn = findViewById(R.id.infant_in_arms_cancel_request_btn);
        cancelRequestBtn.setOnClickListener(buttonControlListener);
        cancelRequestBtn.setVisibility(View.GONE);
        applyToAllCheckBox = findViewById(R.id.check_infant_in_arms);
        TextView applyToAll = findViewById(R.id.infant_in_arms_apply_to_all);
        // Apply-to-all appears only with two or more legs. With one leg it stays hidden and gets
        // no listener.
        if (selectedSegmentControls != null && selectedSegmentControls.size() > 1 ) {
            applyToAllCheckBox.setTag(APPLY_TO_ALL);
            applyToAllCheckBox.setOnCheckedChangeListener(this);
            applyToAllCheckBox.setVisibility(View.VISIBLE);
            applyToAll.setVisibility(View.VISIBLE);
        }
        // Pre-selection here compares the flight number only. Any match checks the leg and reveals
        // the cancel button.
        if (selectedSegments!= null  && selectedSegmentControls!=null) {
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                for (String selectedSegment : selectedSegments) {
                    if (flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))) {
                        legCheckBox.setCheckBoxSelected(true);
                        cancelRequestBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        sharedDisplayUtil.setButtonsDefaultTypeFace(getWindow()
                .getDecorView(), buttonResourceIds);
    }

    /**
     * No form is filled for this service. The request is sent or a cancel is offered as soon as
     * the screen sets up.
     */
    private void initVisuallyImpairedDisplay() {
        setCode("BLND");
        if (selectedSegments != null && !selectedSegments.isEmpty()) {
            isServiceSelected = true;
        }
        // When the service may be requested and none is held, requests are added at once for every
        // matching leg. When one is held, the cancel dialog opens instead.
        if (getRequestAvailable() != null && getRequestAvailable().equals("Y")) {
            if (!isServiceSelected) {
                setRequestedSSR("visually impaired");
                setOpType(500);
                addSSRDeafOrBlind();
            } else {
                showCancelDialog(ctx.getString(R.string.blind_low_vision)
                        .toLowerCase());
            }
        } else {
            // When requests are not allowed, the alert's OK button dismisses it and finishes the
            // screen.
            String message = getString(R.string.ssr_cannot_request);
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
            builder.setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        DialogUtils.safeDismissDialog(dialog);
                        finish();
                    });
            builder.show();
        }
    }

    /**
     * Same flow as initVisuallyImpairedDisplay but with the DEAF code and the hearing cancel text.
     */
    private void initDeafHardOfHearingDisplay() {
        setCode("DEAF");
        if (selectedSegments != null && !selectedSegments.isEmpty()) {
            isServiceSelected = true;
        }
        if (getRequestAvailable() != null && getRequestAvailable().equals("Y")) {
            if (!isServiceSelected) {
                setRequestedSSR("deaf or hard of hearing");
                setOpType(500);
                addSSRDeafOrBlind();
            } else {
                showCancelDialog(ctx.getString(
                        R.string.deaf_or_hard_of_hearing).toLowerCase());
            }

        }  else {
            String message = getString(R.string.ssr_cannot_request);
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
            builder.setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        DialogUtils.safeDismissDialog(dialog);
                        finish();
                    });
            builder.show();
        }

    }

    /**
     * Resets the count and then adds one checkbox per flight whose number is in flightNumbers,
     * with the same duplicate behavior as the infant screen.
     */
    private void setWheelChairLegsContainerCheckBoxes(){
        totalSegments = 0;
        for(Flight flight : availableSSRResponse.getFlights()) {
            for (String flightNumberStr : flightNumbers)
                if ((Integer.valueOf(flightNumberStr)).equals(Integer.valueOf(flight.getFlightNumber()))) {
                    totalSegments++;
                    LinearLayout legsContainer = findViewById(R.id.wheelchair_legs_container);
                    CheckBoxControl legCheckBox = new CheckBoxControl(this, IS_CHECKED);
                    legCheckBox.setDataProvider(flight, 1001);
                    selectedSegmentControls.add(legCheckBox);
                    legsContainer.addView(legCheckBox);
                }
        }
    }
    /**
     * The radio group is built first, so its default option has set the code before the save
     * button can be used.
     */
    private void initAddWheelChairDisplay() {
        ((TextView) findViewById(R.id.wheelchair_pasenger))
                .setText(getPassengerName());

        setWheelchairOptionsRadioGroup();
        setWheelChairLegsContainerCheckBoxes();
        ((TextView) findViewById(R.id.number_of_segments))
                .setText(getNumberOfSegments());
        Button saveBtn = findViewById(R.id.wheelchair_save_request_btn);
        saveBtn.setOnClickListener(buttonControlListener);
        Button cancelRequestBtn = findViewById(R.id.wheelchair_cancel_request_btn);
        cancelRequestBtn.setOnClickListener(buttonControlListener);
        cancelRequestBtn.setVisibility(View.GONE);
        applyToAllCheckBox = findViewById(R.id.check_wheelchair);
        TextView applyToAll = findViewById(R.id.apply_to_all);
        if (selectedSegmentControls != null && selectedSegmentControls.size() > 1 ) {
            applyToAllCheckBox.setTag(APPLY_TO_ALL);
            applyToAllCheckBox.setOnCheckedChangeListener(this);
            applyToAllCheckBox.setVisibility(View.VISIBLE);
            applyToAll.setVisibility(View.VISIBLE);
        }
        if (selectedSegments != null  && selectedSegmentControls!=null) {
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                for (String selectedSegment : selectedSegments) {
                    if (flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))) {
                        legCheckBox.setCheckBoxSelected(true);
                        cancelRequestBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        sharedDisplayUtil.setButtonsDefaultTypeFace(getWindow()
                .getDecorView(), buttonResourceIds);
    }

    /**
     * Adds one radio button per entry of the ssr_wheelchair array. The chosen button's text is
     * mapped to a code through getWheelchairOptionCode.
     */
    private void setWheelchairOptionsRadioGroup() {

        int descriptionStyle = DeltaApplication.getAppThemeManager().getStyleResources().getDescriptionPrimaryInverseBaseStyle();

        String[] wheelchairOptions = getResources()
                .getStringArray(R.array.ssr_wheelchair);

        RadioGroup rg = findViewById(R.id.wheelchair_options);
        int i = 0;
        for (String wheelchairOption : wheelchairOptions) {
            radioButton = new RadioButton(this);
            // Ids are list positions 0, 1, 2 and so on, so getCheckedRadioButtonId in the listener
            // returns the position of the checked option.
            radioButton.setId(i);
            radioButton.setText(wheelchairOption);
            radioButton.setTypeface(tf);
            radioButton.setOnClickListener(v -> {
                // The shared radioButton field is reassigned on each loop pass, so the listener
                // finds the checked button through the group instead of capturing the field.
                radioButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
                radioButton.setChecked(true);
                setCode(getWheelchairOptionCode(radioButton.getText()
                        .toString(), wheelchairOptions));
            });
            radioButton.setTextAppearance(this, descriptionStyle);
            radioButton.setClickable(true);
            // Padding values are raw pixels, not density-independent units.
            radioButton.setPadding(75, 10, 0, 10);
            // on edit screen need to check radio button
            if (getOpType() == 501) {
                String editScreenRadiobText = getWheelchairOptionName(code,
                        wheelchairOptions);
                if (radioButton.getText().toString().equalsIgnoreCase(editScreenRadiobText)) {
                    radioButton.setChecked(true);
                }
            }
            // Only a non-null empty selectedSegments list defaults to the first option and its
            // code. With a null list the code stays as received from the intent.
            if (selectedSegments != null && selectedSegments.isEmpty()) {
                if (i == 0) {
                    radioButton.setChecked(true);
                    setCode(getWheelchairOptionCode(wheelchairOption, wheelchairOptions));
                }
            }
            sharedDisplayUtil.setDefaultTypeFace(radioButton);
            i++;
            rg.addView(radioButton);
        }
    }

    /**
     * Builds one leg checkbox per matching flight, passing the current passenger and resources so
     * the checkbox can offer meal choices. It then wires the all-passengers box and pre-selects
     * legs that already hold a meal.
     */
    private void initSpecialMealDisplay(Resources res) {
        ((TextView) findViewById(R.id.special_meals_pasenger))
                .setText(getPassengerName());
        totalSegments =0;
        if (availableSSRResponse != null) {
            LinearLayout legsContainer = findViewById(R.id.special_meals_legs_container);
            for (Flight flight : availableSSRResponse.getFlights()) {
                boolean availableForAllPassengers = false;
                for (String flightNumberStr : flightNumbers) {
                    if (((Integer.valueOf(flightNumberStr)).equals(Integer.valueOf(flight
                            .getFlightNumber())))) {
                        totalSegments++;
                        for (Passenger passenger : flight.getPassengers()) {
                            // The flag becomes true when the flight offers special meals and that
                            // flight's passenger with the current passenger's NIN is eligible. The
                            // result goes to the checkbox's third constructor argument.
                            if (flight.hasSpecialMeal() && (passenger.hasSameNIN(currentPassenger)) && (passenger.isEligibleForSSR())) {
                                availableForAllPassengers = true;
                            }
                        }

                        CheckBoxControl legCheckBox = new CheckBoxControl(this, IS_CHECKED, availableForAllPassengers);
                        legCheckBox.setDataProvider(flight, 1002, currentPassenger, res);
                        selectedSegmentControls.add(legCheckBox);
                        legsContainer.addView(legCheckBox);
                    }
                }
            }
        }
        CheckBox allPaxCheckbox = findViewById(R.id.all_pax_checkbox);
        allPaxCheckbox.setTag(APPLY_TO_ALL_PASSENGER);
        allPaxCheckbox.setOnCheckedChangeListener(this);
        // The all-passengers box appears only when the holder lists more than one passenger. Its
        // listener is wired either way.
        if (passengers.size() > 1){
            allPaxCheckbox.setVisibility(View.VISIBLE);
        }
        Button saveBtn = findViewById(R.id.special_meals_save_request_btn);
        saveBtn.setOnClickListener(buttonControlListener);
        // Save starts disabled. saveRequestButtonToggleListener enables it once an
        // SSRSplMealsSelectEvent reports a chosen meal.
        saveBtn.setEnabled(false);

        Button cancelRequestBtn = findViewById(R.id.special_meals_cancel_request_btn);
        cancelRequestBtn.setOnClickListener(buttonControlListener);
        cancelRequestBtn.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.number_of_segments))
                .setText(getNumberOfSegments());
        if (selectedSegments != null  && selectedSegmentControls!=null) {
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                for (String selectedSegment : selectedSegments) {
                    // All three parts of the segment string must match. For "Y@ 123 @ABC", a leg
                    // is checked only if its flight number is 123, its origin is ABC, and the
                    // availability prefix is Y.
                    if ((flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))) && (flightSegment.getOriginCode().equalsIgnoreCase(getselecteOC(selectedSegment))) && "Y".equalsIgnoreCase(getIsAvailalbeRequest(selectedSegment))) {
                        legCheckBox.setCheckBoxSelected(true);
                        cancelRequestBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        sharedDisplayUtil.setButtonsDefaultTypeFace(getWindow()
                .getDecorView(), buttonResourceIds);
    }

    /**
     * Example: three created legs give "(3)".
     */
    private String getNumberOfSegments() {
        return "(" + totalSegments + ")";
    }
    /**
     * This class represents the listener for the touch events made on the
     * Buttons in the Screen.
     */
    private final View.OnClickListener buttonControlListener = new View.OnClickListener() {
        // Each save branch first requires requestAvailable to be exactly "Y". Each cancel branch
        // opens showCancelDialog with the service's lower-case display name.
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.special_meals_save_request_btn) {
                if ((getRequestAvailable() != null) && (getRequestAvailable().equals("Y"))) {
                    saveSSRRequest();
                }else{
                    String message = getString(R.string.ssr_cannot_request);
                    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
                    builder.setMessage(message)
                           .setPositiveButton(R.string.ok,null);
                    builder.show();
                }
                // The name is stored after the save call, but it is only read once all results
                // have arrived, in handleSuccessfulSSRCompletion.
                setRequestedSSR("special meals");
            } else if (id == R.id.special_meals_cancel_request_btn) {
                String specialMealCaps = ctx.getString(R.string.special_meal).toLowerCase();
                showCancelDialog(specialMealCaps);
            } else if (id == R.id.wheelchair_save_request_btn) {
                if ((getRequestAvailable() != null) && (getRequestAvailable().equals("Y"))) {
                    // A wheelchair save needs a non-blank code. The default radio option or an
                    // edit-mode code supplies one; otherwise the please-select alert is shown.
                    if (checkEmptyOrNull(getCode())) {
                        setRequestedSSR("wheelchair");
                        saveSSRRequest();
                    } else {
                        TitleCaseAlertDialog.Builder alertDialogBuilder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
                        alertDialogBuilder
                                .setTitle(R.string.default_error_title)
                                .setMessage(
                                        R.string.please_select_wheelchair)
                                .setPositiveButton(R.string.ok,
                                        null);
                        alertDialogBuilder.show();
                    }
                }else{
                    String message = getString(R.string.ssr_cannot_request);
                    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
                    builder.setMessage(message)
                            .setPositiveButton(R.string.ok, null);
                    builder.show();
                }

            } else if (id == R.id.wheelchair_cancel_request_btn) {
                String addWheelChairCaps = ctx.getString(
                        R.string.add_wheelchair).toLowerCase();
                showCancelDialog(addWheelChairCaps);
            } else if (id == R.id.infant_in_arms_save_request_btn) {
                if ((getRequestAvailable() != null) && (getRequestAvailable().equals("Y"))) {
                    // isInfantDataValid marks both name fields before returning, so both errors
                    // show together. Nothing is sent unless both names are present.
                    if (isInfantDataValid(inftFirstName, inftLastName)) {
                        setRequestedSSR("infant in arms");
                        saveSSRRequest();
                    }
                }else{
                    String message = getString(R.string.ssr_cannot_request);
                    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
                    builder.setMessage(message)
                            .setPositiveButton(R.string.ok, null);
                    builder.show();
                }
            } else if (id == R.id.infant_in_arms_cancel_request_btn) {
                String infantInArmsCaps = ctx.getString(
                        R.string.infant_in_arms).toLowerCase();
                showCancelDialog(infantInArmsCaps);
            }
        }
    };

    /**
     * Enables or disables the meal save button from the event's selection flag. The null check
     * covers other layouts, which have no such button.
     */
    private final BusSubscriber saveRequestButtonToggleListener = event -> {
        final SSRSplMealsSelectEvent splMealSelectEvent = (SSRSplMealsSelectEvent) event;
        Button saveReqButton = findViewById(R.id.special_meals_save_request_btn);
        if (saveReqButton != null) {
            saveReqButton.setEnabled(splMealSelectEvent.isMealSelected());
        }
    };

    /**
     * Example with legs [checked, unchecked, checked]. At the unchecked entry the flag is set and
     * apply-to-all is unchecked, which keeps the other two legs. allCheckboxesChecked ends false.
     * With all legs checked, apply-to-all is checked, which re-checks every leg.
     */
    private final BusSubscriber checkChangedListener = event -> {
        if (applyToAllCheckBox != null) {
            int segments = selectedSegmentControls.size();
            boolean[] checkedStates = new boolean[segments];
            Arrays.fill(checkedStates, IS_CHECKED);
            for (int i = 0; i < selectedSegmentControls.size(); ++i) {
                if (selectedSegmentControls.get(i).isCheckBoxSelected()) {
                    checkedStates[i] = true;
                }
            }
            boolean allCheckboxesChecked = true;
            for (boolean checkedState : checkedStates) {
                if (!checkedState) {
                    // Unchecking "apply to all" must not clear the segments that are still selected.
                    if (!isSelectAllTriggeredOutsideOfOnClick) {
                        isSelectAllTriggeredOutsideOfOnClick = true;
                        applyToAllCheckBox.setChecked(IS_CHECKED);
                    }
                    allCheckboxesChecked = false;
                }
            }

            if (allCheckboxesChecked) {
                applyToAllCheckBox.setChecked(true);

            }
        }
        // Reset after every event so that a direct user uncheck of apply-to-all still clears every
        // leg.
        isSelectAllTriggeredOutsideOfOnClick = false;
    };


    /**
     * Sends the request described by the current shared fields, using the current op type.
     */
    private void submitSSRRequest() {
        submitSSRRequest(getOpType());
    }

    private void submitSSRRequest(int oType) {
        String infantName = null;
        // Non-letters other than whitespace are stripped and the result is joined as last/first.
        // For example, last "Ab-cd" and first "Ef9" give "Abcd/Ef". A null field becomes empty.
        if ("INFT".equalsIgnoreCase(getCode())) {
            String lname = inftLastName.getText();
            String fname = inftFirstName.getText();
            lname = (lname != null) ? lname.replaceAll("[^a-zA-Z\\s]", "") : "";
            fname = (fname != null) ? fname.replaceAll("[^a-zA-Z\\s]", "") : "";
            infantName = lname + "/" + fname;
            // With no date chosen, the picker's current values are used; at their default this is
            // today's date, which lies within the accepted years.
            if ((infDOB == null) && (mYear >= maxYear)) {
                updateDisplay(datePickerText);
            }
        }

        String dobformat = infDOB;
        // The stored date is parsed and formatted again with the same ddMMMyyyy pattern before it
        // is sent.
        if (dobformat != null) {
            Date dob = DateUtil.parseDate(dobformat, "ddMMMyyyy");
            dobformat = DeltaAndroidDateTimeUtils
                    .getFormattedDateString(dob, "ddMMMyyyy");
        }
        submitSSRRequest(oType, getConfirmationNumber(), getFirstNIN(),
                getLastNIN(), getCode(), getAirlineCode(), getSegmentNumber(),
                getBoardPoint(), "HK", infantName, dobformat);
    }

    private void submitSSRRequest(int oType, String confirmationNumber,
            String firstNIN, String lastNIN, String specialMealCode,
            String airlineCode, String segmentNumb, String boardPoint,
            String statusCode, String infantName, String infantDOB) {

        SSRDTO ssrDTO = getSSRDTO(confirmationNumber, firstNIN, lastNIN,
                specialMealCode, airlineCode, segmentNumb, boardPoint,
                statusCode, infantName, infantDOB);

        // Connectivity is checked again at send time. When offline, the no-connection message is
        // shown and nothing is sent or counted by this method.
        if (DeltaApplication.isConnectedToInternet()) {
            switch (oType) {
            // An add is sent to SSRListener as 501. An update attaches the stored line number and
            // is sent as 503. A delete goes through opTypeDelete. Any other op type is only
            // logged.
            case 500:
                new SSRListener().submitSSRRequest(
                        501, ssrDTO, progressHandler,this);
               break;
            case 501:
                ssrDTO.setSsrLineNumber(getSsrLineNumber());
                new SSRListener().submitSSRRequest(503,
                        ssrDTO, progressHandler,this);
                break;
            case 502:
                opTypeDelete(ssrDTO);
                break;
            default:
                DLog.w(TAG, "Unknown optype " + oType);
                break;
            }
        } else {
            DialogUtils.showNoInternetConnectionMessage(this);
        }
    }

    /**
     * Attaches the stored line number and sends the delete as 502. Whenever requestSent is
     * non-zero, the calling thread is paused for one second first.
     */
    private void opTypeDelete(SSRDTO ssrDTO1) {
        ssrDTO1.setSsrLineNumber(getSsrLineNumber());
        if (requestSent != 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                CrashTracker.trackStackTrace(TAG, e);
            }
        }
        new SSRListener().submitSSRRequest(502,
                ssrDTO1, progressHandler,this);
    }

    /**
     * Copies the given values into a new SSRDTO. The confirmation number is taken from the cached
     * PNR's encrypted form, and the DTO leaves it unset when no PNR data is cached.
     */
    private SSRDTO getSSRDTO(String confirmationNumber, String firstNIN,
            String lastNIN, String specialMealCode, String airlineCode,
            String segmentNumb, String boardPoint, String statusCode,
            String infantName, String infantDOB) {

        SSRDTO ssrDTO = new SSRDTO();
        Optional<PnrData> pnrData = Optional.fromNullable(TripsStore.create(this).getCachedPnr(confirmationNumber).getPnrData());
        if (pnrData.isPresent()) {
            ssrDTO.setConfirmationNumber(pnrData.get().getEncryptedConfirmationNumber());
        }
        ssrDTO.setGivenNameNumber(firstNIN);
        ssrDTO.setLastNameNumber(lastNIN);
        ssrDTO.setCode(specialMealCode);
        ssrDTO.setAirlineCode(airlineCode);
        ssrDTO.setSegmentNumber(segmentNumb);
        ssrDTO.setBoardPoint(boardPoint);
        ssrDTO.setStatusCode(statusCode);
        ssrDTO.setInftName(infantName);
        ssrDTO.setInftDOB(infantDOB);
        return ssrDTO;
    }

    /**
     * Defines the Handler for the messages coming from the background thread to
     * the UI thread.
     */
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // A result is counted and handled only when a ManageSSRResponse has been stored. The
            // progress dialog is removed in both cases.
            case 900:
                if (manageSSRResponse != null) {
                    requestCounter++;
                    handleSSRResult();
                }
                dismissSSRDialog();
                break;
            case 901:
                showSSRDialog();
                break;
            case 902:
                // Forwards a progress message that carries the running count and 800.
                NetworkUtil.sendProgressMessage(this,
                        AppComponentProvider.getInstance().getRunningCount(),
                        800);
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    };

    private void dismissSSRDialog() {
        CustomProgress.removeProgressDialog();
    }

    /**
     * Checking isShowing first keeps overlapping requests from stacking progress dialogs.
     */
    private void showSSRDialog() {
        if (!CustomProgress.isShowing()) {
            CustomProgress.showProgressDialog(AddSpecialServices.this,
                    getString(R.string.loading_save_request),
                    false);
        }
    }

    /**
     * A result counts as success only when SSRError reports no error and the status equals
     * SUCCESS, ignoring case. Any other result marks the screen as errored and shows an error.
     */
    private void handleSSRResult() {
        setSsrError(new SSRError(this, manageSSRResponse, isHasIOException()));
        if (!getSsrError().isHasError() && "SUCCESS".equalsIgnoreCase(manageSSRResponse.getStatus())) {
                SharedPreferenceManager spm = new SharedPreferenceManager(
                        getApplicationContext());
                // On success, the itinerary-detail refresh stamp is updated in shared preferences
                // and committed before the completion check.
                spm.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
                spm.commit2();
                handleSuccessfulSSRCompletion();
        }else {
            isHasError = true;
            handleSSRError();
        }
    }

    /**
     * Acts only when every sent request has answered. Example: two checked legs make requestSent
     * 2, so the first success only counts, and the second tracks the save and dismisses progress.
     * The screen then closes only if no error occurred.
     */
    private void handleSuccessfulSSRCompletion() {
        if (requestCounter == requestSent) {
        /*
         * Omniture
         */
            if (trackingObject != null) {
                trackingObject.trackSpecialServicesSaved(requestedSSR);
            }
            dismissSSRDialog();
            if (!isHasError) {
                goBackToSSRList();
            }
        }
    }

    /**
     * Returns the screen source as the result code with an empty intent.
     */
    private void goBackToSSRList() {

        Intent intent = new Intent();
        setResult(screenSource, intent);
        finish();

    }

    /**
     * The connection state stored in onCreate decides the message. When online, the server's
     * message and title are tracked and shown only if a message exists. When offline, the
     * no-internet text is shown.
     */
    private void handleSSRError() {
        if (isConnectedToInternet) {
            if ((null != manageSSRResponse)
                    && (manageSSRResponse.getErrorMessage() != null)) {
                /*
                 * Tracking Error
                 */
                trackingObject.trackErrorMessage(
                        "my_trips", manageSSRResponse.getErrorMessage());
                DeltaAndroidUIUtils.showCustomAlertDialogAndFinish(this, manageSSRResponse.getErrorMessage(),
                        manageSSRResponse.getErrorTitle(), R.string.ok);
            }
        } else {
            /*
             * Tracking Error
             */
            trackingObject.trackErrorMessage(
                    "my_trips", getString(R.string.uikit_no_internet_error));

            DeltaAndroidUIUtils.showCustomAlertDialogAndFinish(this, getString(R.string.uikit_no_internet_error),
                    getString(R.string.default_error_title), R.string.ok);


        }
    }

    @Override
    public void setSSRResponse(BaseResponse ssrResponse, boolean useCache) {
        if (ssrResponse instanceof ManageSSRResponse) {
            manageSSRResponse = (ManageSSRResponse) ssrResponse;
        }else if(ssrResponse instanceof SSRResponse){
            SSRResponse response = (SSRResponse)ssrResponse;
            availableSSRResponse = response.getAvailableSSRResponse();
        }

    }

    /**
     * Op type 500 sends a fresh add for the checked legs. Op type 501 reconciles every leg against
     * selectedSegments and chooses update, cancel or add per leg. Other op types send nothing.
     */
    private void saveSSRRequest() {
        if (getOpType() == 500) {
            addSSR();
        } else if (getOpType() == 501) {
            trackingObject.trackSpecialServicesEdit();
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                for(String selectedSegment :  selectedSegments) {
                    if (flightSegment.getFlightNumber() != null && flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))) {
                        // A matched leg is updated only if it is still checked and, on the
                        // wheelchair screen, a code exists. Otherwise the service on that leg is
                        // cancelled.
                        if (legCheckBox.isCheckBoxSelected() && (screenSource != 801 || getCode() != null)) {
                            if (screenSource == 800) {
                                setCode(legCheckBox.getSsrCode());
                            }
                            updateSSR(flightSegment);
                        } else {
                            // The op type switches to 502 before the single-leg cancel, and it
                            // stays 502 for any leg handled after this one.
                            setOpType(502);
                            switch (screenSource) {
                                case 800:
                                    sumbitCancelRequest("special meal", flightSegment);
                                    break;
                                case 801:
                                    sumbitCancelRequest("wheelchair", flightSegment);
                                    break;
                                case 804:
                                    sumbitCancelRequest("infant in arms", flightSegment);
                                    break;

                            }
                        }
                    } else if (legCheckBox.isCheckBoxSelected() && !matchesSelectedSegment(flightSegment)) {
                        // A newly checked segment that matches no selected-segment string is sent
                        // as an add, once.
                        setOpType(500);
                        setSegmentNumber(flightSegment.getSegmentNumber());
                        setBoardPoint(flightSegment.getOriginCode());
                        setAirlineCode(flightSegment.getAirlineCode());
                        if (screenSource == 800) {
                            setCode(legCheckBox.getSsrCode());
                        }
                        submitSSRRequest();
                        requestSent++;
                        // Leaving the inner loop sends the add once for this leg, however many
                        // segment strings remain.
                        break;


                    }

                }
            }
        }
    }

    /**
     * Returns the line number of the first service whose code is a SpecialMealType constant name
     * and is selected, or null if there is none. EnumUtils.isValidEnum gives false for a null
     * code.
     */
    private String getSSRMealSelectedLineNumber(Passenger passenger){
        for(SpecialService service: passenger.getAvailableSSR()){
            if(EnumUtils.isValidEnum(SpecialMealType.class, service.getSsrCode())
                    && service.isSelected())
                return service.getSsrLineNumber();
        }
        return null;
    }
    /**
     * Matches by flight number only; origin and availability are ignored here.
     */
    private boolean matchesSelectedSegment(Flight flightSegment) {
        for (String selectedSegment : selectedSegments) {
            if (flightSegment.getFlightNumber() != null && flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))) {
                return true;
            }
        }
        return false;
    }

    /**
     * With all passengers, each checked leg gets one request per passenger, using that passenger's
     * NINs, so two passengers and two legs send four. The NIN fields are left holding the last
     * passenger's values.
     */
    private void addSSR() {
        if(isAllPassenger){
            for (Passenger passenger: passengers) {
                for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                    Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                    if (legCheckBox.isCheckBoxSelected()) {
                        setFirstNIN(passenger.getFirstNIN());
                        setLastNIN(passenger.getLastNIN());
                        if (screenSource == 800) {
                            setCode(legCheckBox.getSsrCode());
                            // On the meal screen, an existing selected meal turns that passenger's
                            // request into an update with its line number; otherwise it is an add.
                            String lineNumber = getSSRMealSelectedLineNumber(passenger);
                            setSsrLineNumber(lineNumber);
                            if(lineNumber != null)
                                setOpType(501);
                            else
                                setOpType(500);
                        }
                        //set segment data
                        setSegmentNumber(flightSegment.getSegmentNumber());
                        setBoardPoint(flightSegment.getOriginCode());
                        setAirlineCode(flightSegment.getAirlineCode());
                        submitSSRRequest();
                        requestSent++;
                    }
                }
            }
        }else{
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                if (legCheckBox.isCheckBoxSelected()) {
                    //set segment data
                    setSegmentNumber(flightSegment.getSegmentNumber());
                    setBoardPoint(flightSegment.getOriginCode());
                    setAirlineCode(flightSegment.getAirlineCode());
                    if (screenSource == 800) {
                        setCode(legCheckBox.getSsrCode());
                    }
                    submitSSRRequest();
                    requestSent++;
                }
            }
        }
    }

    /**
     * Sends one add per flight in flightNumbers for each of that flight's passengers whose NIN
     * matches the current passenger.
     */
    private void addSSRDeafOrBlind() {

        for (Flight flight : availableSSRResponse.getFlights()) {
            for (String flightNumberStr : flightNumbers) {
                if (((Integer.valueOf(flightNumberStr)).equals(Integer.valueOf(flight
                        .getFlightNumber())))) {
                    List<Passenger> passengers = flight.getPassengers();
                    for (Passenger passenger : passengers) {
                        if(passenger.hasSameNIN(currentPassenger)) {
                            setSegmentNumber(flight.getSegmentNumber());
                            setBoardPoint(flight.getOriginCode());
                            setAirlineCode(flight.getAirlineCode());
                            submitSSRRequest();
                            requestSent++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the NIN fields, rewrites them for each passenger on the leg, and restores them at the
     * end. Each request uses the passenger it targets, and the form's own passenger is kept for
     * later calls.
     */
    private void updateSSR(Flight flightSegment) {
        setOpType(501);
        if (flightSegment != null) {
            setSegmentNumber(flightSegment.getSegmentNumber());
            setBoardPoint(flightSegment.getOriginCode());
            setAirlineCode(flightSegment.getAirlineCode());
            String firstNINBefore = getFirstNIN();
            String lastNINBefore = getLastNIN();
            for (Passenger passenger : flightSegment.getPassengers()) {
                setFirstNIN(passenger.getFirstNIN());
                setLastNIN(passenger.getLastNIN());
                if(currentPassenger.hasSameNIN(passenger) || isAllPassenger){
                    // On the meal screen, the passenger's selected meal line number decides
                    // between update (501) and add (500).
                    if (screenSource == 800) {
                        String lineNumber = getSSRMealSelectedLineNumber(passenger);
                        setSsrLineNumber(lineNumber);
                        if (lineNumber != null)
                            setOpType(501);
                        else
                            setOpType(500);
                        submitSSRRequest();
                        requestSent++;
                    } else {
                        // On other screens, one request is sent per service whose code matches
                        // editCode. A line number makes it an update; with none it becomes an add
                        // and the stored line number is cleared.
                        for (SpecialService s : passenger.getAvailableSSR()) {
                            if (s.getSsrCode().equalsIgnoreCase(editCode)) {
                                DLog.log(TAG, LOG_TAG_INT_VALUE
                                        + s.getSsrLineNumber() + LOG_TAG, Log.DEBUG);
                                if ((s.getSsrLineNumber() != null)) {
                                    setSsrLineNumber(s.getSsrLineNumber());
                                    setOpType(501);
                                } else {
                                    setOpType(500);
                                    setSsrLineNumber(null);
                                }
                                submitSSRRequest();
                                requestSent++;
                            }
                        }
                    }
                }
            }
            setFirstNIN(firstNINBefore);
            setLastNIN(lastNINBefore);

        }
    }

    /**
     * Collects line numbers to delete for the given leg. It scans every flight in the response,
     * not only those in flightNumbers, keeps flights with the same flight number, and uses a local
     * set to skip repeats. Line numbers must be numeric strings, because Integer.valueOf parses
     * them.
     */
    private void deleteSSR(Flight flightSegment, String ssrName) {
        Set<String> ssrDeleteLineNumbers = new HashSet<>();
        for (Flight flight : availableSSRResponse.getFlights()) {
            List<Passenger> passengers = flight.getPassengers();
            for (Passenger passenger : passengers) {
                if(passenger.hasSameNIN(currentPassenger) || isAllPassenger){
                    if (screenSource == 800) {
                        String lineNumber= getSSRMealSelectedLineNumber(passenger);
                        setSsrLineNumber(lineNumber);
                        // On the meal screen, each matching passenger's selected meal line number
                        // is added once. The stored line number is overwritten for every passenger
                        // scanned.
                        if (lineNumber != null && !ssrDeleteLineNumbers.contains(lineNumber)
                                && flightSegment.getFlightNumber().equalsIgnoreCase(flight.getFlightNumber())) {
                            ssrDeleteLineNumbers.add(lineNumber);
                            ssrLineNumbers.add(Integer.valueOf(lineNumber));
                        }
                    } else {
                        for (SpecialService s : passenger.getAvailableSSR()) {
                            if (flightSegment.getFlightNumber().equalsIgnoreCase(
                                    flight.getFlightNumber())
                                    && s.getSsrCode().equalsIgnoreCase(editCode)
                                    && !ssrDeleteLineNumbers.contains(s.getSsrLineNumber())
                                    && (s
                                    .isAvailableForRequest())) {
                                DLog.log(TAG, LOG_TAG_INT_VALUE
                                        + s.getSsrLineNumber() + LOG_TAG, Log.DEBUG);
                                // Both branches add the same line number. The first accepts any
                                // passenger already let through by the outer check when the name
                                // is special meal with all passengers; otherwise the passenger
                                // must match the current NIN.
                                if (ssrName.equalsIgnoreCase("special meal") && isAllPassenger) {
                                    ssrDeleteLineNumbers.add(s.getSsrLineNumber());
                                    ssrLineNumbers.add(Integer.valueOf(s.getSsrLineNumber()));
                                } else if (passenger.hasSameNIN(currentPassenger)) {
                                    ssrDeleteLineNumbers.add(s.getSsrLineNumber());
                                    ssrLineNumbers.add(Integer.valueOf(s.getSsrLineNumber()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the current passenger's line numbers for the screen's BLND or DEAF code on flights
     * listed in flightNumbers. Blank line numbers are skipped and repeats are added once.
     */
    private void deleteSSRDeafBlind() {
        Set<String> ssrDeleteLineNumbers = new HashSet<>();
        for (Flight flight : availableSSRResponse.getFlights()) {
            for (String flightNumberStr : flightNumbers) {
                if (((Integer.valueOf(flightNumberStr)).equals(Integer.valueOf(flight
                        .getFlightNumber())))) {
                    List<Passenger> passengers = flight.getPassengers();
                    for (Passenger passenger : passengers) {
                        if (passenger.hasSameNIN(currentPassenger)) {
                            for (SpecialService s : passenger.getAvailableSSR()) {
                                if (code.equalsIgnoreCase(s.getSsrCode())) {
                                    DLog.log(TAG, LOG_TAG_INT_VALUE + s.getSsrLineNumber()
                                            + LOG_TAG, Log.DEBUG);
                                    if (s.getSsrLineNumber() != null
                                            && s.getSsrLineNumber().trim().length() != 0
                                            && !ssrDeleteLineNumbers.contains(s.getSsrLineNumber())) {
                                        ssrDeleteLineNumbers.add(s.getSsrLineNumber());
                                        ssrLineNumbers.add(Integer.valueOf(s.getSsrLineNumber()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * To show the dialog to cancel the SSR.
     *
     * @param ssrName name of the service shown in the message
     */
    private void showCancelDialog(final String ssrName) {
        // Both buttons are handled here because the dialog cannot be cancelled by touching outside
        // it.
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(AddSpecialServices.this);
        builder.setTitle("Are You Sure?");
        builder.setMessage("Are you sure you want to cancel your request for services of "+ ssrName + " ?");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.arrow_expired_boarding_expanded);
        builder.setNegativeButton("NO, KEEP IT", (dialog, id) -> {
            String teststring = "deaf or hard of hearing";
            String teststring1 = "blind/low Vision";
           // Keeping a deaf or blind service closes the screen with code 12289, but only when the
           // name equals one of these two literals ignoring case. The callers pass names from
           // string resources, so this holds only when those resources read the same.
           if (teststring.equalsIgnoreCase(ssrName) || teststring1.equalsIgnoreCase(ssrName) ) {
                        setResult(12289);
                        finish();
                    } else {
                        dialog.cancel();
                    }
        });
        // Confirming cancels the service on every selected leg, because no single segment is
        // passed.
        builder.setPositiveButton("YES, CANCEL", (dialog, id) -> {
            trackingObject.trackSpecialServicesCancel();
            setOpType(502);
            sumbitCancelRequest(ssrName);
        });
        builder.show();
    }

    private void sumbitCancelRequest(final String ssrName) {
        sumbitCancelRequest(ssrName, null);
    }

    /**
     * With a non-null segment, only the services of that segment are cancelled.
     */
    private void sumbitCancelRequest(final String ssrName, Flight onlySegment) {
        // A fresh list is needed because the delete collectors only append to it.
        ssrLineNumbers = new ArrayList<>();
        if ((screenSource == 803)
                || (screenSource == 802)) {
            deleteSSRDeafBlind();
        } else {
            for (CheckBoxControl legCheckBox : selectedSegmentControls) {
                Flight flightSegment = (Flight) legCheckBox.getDataProvider();
                for(String selectedSegment : selectedSegments) {
                    if (flightSegment.getFlightNumber() != null && flightSegment.getFlightNumber().equalsIgnoreCase(getselecteFN(selectedSegment))
                            && (onlySegment == null || flightSegment == onlySegment)) {
                        if (screenSource == 800) {
                            setCode(legCheckBox.getSsrCode());
                        }
                        deleteSSR(flightSegment, ssrName);
                    }
                }
            }
        }
        // Every collected line number is sent as a cancel, using the op type set by the caller
        // (502 on every shown path).
        submitRequest(ssrLineNumbers);
    }

    /**
     * Sorts line numbers from highest to lowest and sends them in that order, skipping any number
     * already sent. Example: [3, 5, 3] becomes [5, 3, 3], which sends 5, then 3, and skips the
     * second 3.
     */
    private void submitRequest(ArrayList<Integer> items) {
        Collections.sort(items, Collections.reverseOrder());
        Iterator<Integer> it = items.iterator();
        Set<Integer> ssrCodeSet = new HashSet<>();
        while (it.hasNext()) {
            Integer ssrLineNumberstr = it.next();
            if (ssrLineNumberstr != null && ssrLineNumberstr.toString().trim().length() != 0 && !ssrCodeSet.contains(ssrLineNumberstr)) {
                for (Flight flight : availableSSRResponse.getFlights()) {
                    List<Passenger> passengers = flight.getPassengers();
                    for (Passenger passenger : passengers) {
                        if(passenger.hasSameNIN(currentPassenger) || isAllPassenger) {
                            for (SpecialService s : passenger.getAvailableSSR()) {
                                // Each sent cancel takes the leg and NINs of the passenger whose
                                // service holds this line number, so with all passengers a cancel
                                // can target someone other than the form's passenger.
                                if (checkEmptyOrNull(s.getSsrLineNumber()) && ssrLineNumberstr.equals(Integer.valueOf(s.getSsrLineNumber()))) {
                                    setSegmentNumber(flight.getSegmentNumber());
                                    setBoardPoint(flight.getOriginCode());
                                    setAirlineCode(flight.getAirlineCode());
                                    setSsrLineNumber(String.valueOf(ssrLineNumberstr));
                                    setFirstNIN(passenger.getFirstNIN());
                                    setLastNIN(passenger.getLastNIN());
                                    submitSSRRequest();
                                    ssrCodeSet.add(ssrLineNumberstr);
                                    requestSent++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The Callback received when the user "sets" the date in the dialog.
     */
    private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the chosen date. The label and infDOB change only when the year is at least
        // maxYear. An earlier year leaves the previous date shown, but the new values stay in
        // mYear, mMonth and mDay.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            if (mYear >= maxYear) {
                updateDisplay(datePickerText);
            }
        }
    };

    private void updateDisplay(TextView dateDisplay) {
        // The Date constructor takes the year minus 1900 and a zero-based month, which matches the
        // values from Calendar and DatePicker.
        Date dob = new Date(mYear - 1900, mMonth, mDay);
        // infDOB keeps the ddMMMyyyy form that submitSSRRequest parses. The label uses the system
        // date format with an abbreviated month.
        infDOB = DeltaAndroidDateTimeUtils
                .getFormattedDateString(dob, "ddMMMyyyy");

        String dateString = DeltaAndroidDateTimeUtils.getSystemFormattedDate(
                DeltaAndroidDateTimeUtils.getCalendarFromDate(dob),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH
                        | DateUtils.FORMAT_SHOW_YEAR);

        dateDisplay.setText(dateString);

    }

    /**
     * Returns true only when both names hold non-blank text. A blank field gets state 2; a filled
     * field gets state 1 and its text set again.
     */
    private boolean isInfantDataValid(EditTextControl fname, EditTextControl lname) {
        boolean flag = true;
        if (checkEmptyOrNull(fname.getText())) {
            String firstname = fname.getText();
            fname.setState(1);
            fname.setText(firstname);
        } else {
            fname.setState(2);
            flag = false;
        }
        if (checkEmptyOrNull(lname.getText())) {
            String lastname = lname.getText();
            lname.setState(1);
            lname.setText(lastname);
        } else {
            lname.setState(2);
            flag = false;
        }

        return flag;
    }

    /**
     * Opens WebPage with a URL built from the configured web base plus a fixed path.
     */
    public void goToDisabilitiesUrl(View view) {
        String webUrlKey = "com.cynorix.mobile.android.webview.ext.url";
        String url = ServicesConstants.getInstance().getWebUrl()
            + "gb/en/travel-information/special-flight-requirements.html";
        Intent webPage = new Intent(AddSpecialServices.this, WebPage.class);
        webPage.putExtra(webUrlKey, url);
        startActivity(webPage);

    }

    /**
     * Despite the name, returns true only for a non-null string with non-whitespace content.
     */
    private boolean checkEmptyOrNull(String s) {
        return (s != null && s.trim().length() != 0 && !""
            .equals(s));
    }

    private String getIsAvailalbeRequest(String selectedSegmentWithAvailableSSR) {
        String isAvailableSSR = "";
        int index;
        if (selectedSegmentWithAvailableSSR != null
            && (index = selectedSegmentWithAvailableSSR.indexOf('@')) != -1) {
            isAvailableSSR = selectedSegmentWithAvailableSSR.substring(
                0, index);
        }
        return isAvailableSSR;
    }

    private String getselecteFN(String selectedFlightWithOrigin) {
        String flightStr = "";
        int index;
        int index1;
        if (selectedFlightWithOrigin != null
            && (index = selectedFlightWithOrigin.indexOf('@')) != -1) {
            index1 = selectedFlightWithOrigin.lastIndexOf('@');
            flightStr = selectedFlightWithOrigin.substring(index + 2,
                index1 - 1);
        }
        return flightStr;
    }

    private String getselecteOC(String selectedFlightWithOrigin) {
        String flightStr = "";
        int index;
        int index1;
        if (selectedFlightWithOrigin != null
                && (index = selectedFlightWithOrigin.indexOf('@')) != -1) {
            index1 = selectedFlightWithOrigin.lastIndexOf('@');
            flightStr = selectedFlightWithOrigin.substring(index1 + 1);
        }
        return flightStr;
    }

    private String getConfirmationNumber() {
        return confirmationNumber;
    }

    private void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * Upper-cases with Locale.US so the device locale does not change the letters shown.
     */
    private String getPassengerName() {
        return passengerName.toUpperCase(Locale.US);
    }

    private void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    private String getFirstNIN() {
        return firstNIN;
    }

    private void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }
    public String getFirstName() {
        return firstName;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private String getLastNIN() {
        return lastNIN;
    }

    private void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public String getLastName() {
        return lastName;
    }

    private void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private String getCode() {
        return code;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private String getAirlineCode() {
        return airlineCode;
    }

    private void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    private String getSegmentNumber() {
        return segmentNumber;
    }

    private void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    private String getBoardPoint() {
        return boardPoint;
    }

    private void setBoardPoint(String boardPoint) {
        this.boardPoint = boardPoint;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    private String getSsrLineNumber() {
        return ssrLineNumber;
    }

    private void setSsrLineNumber(String ssrLineNumber) {
        this.ssrLineNumber = ssrLineNumber;
    }

    @Override
    public void setHasIOException(boolean isHasIOException) {
        this.isHasIOException = isHasIOException;
    }

    private boolean isHasIOException() {
        return isHasIOException;
    }

    private int getOpType() {
        return opType;
    }

    private void setOpType(int opType) {
        this.opType = opType;
    }

    private SSRError getSsrError() {
        return ssrError;
    }

    private void setSsrError(SSRError ssrError) {
        this.ssrError = ssrError;
    }

    @Override
    public boolean isConnectedToInternet() {
        return isConnectedToInternet;
    }

    private void setConnectedToInternet(boolean isConnectedToInternet) {
        this.isConnectedToInternet = isConnectedToInternet;
    }

    private String getInfantFirstName() {
        return infantFirstName;
    }

    private void setInfantFirstName(String infantFirstName) {
        this.infantFirstName = infantFirstName;
    }

    private String getInfantLastName() {
        return infantLastName;
    }

    private void setInfantLastName(String infantLastName) {
        this.infantLastName = infantLastName;
    }

    private String getInfantDOB() {
        return infantDOB;
    }

    private void setInfantDOB(String infantDOB) {
        this.infantDOB = infantDOB;
    }

    private String getRequestAvailable() {
        return requestAvailable;
    }

    private void setRequestAvailable(String requestAvailable) {
        this.requestAvailable = requestAvailable;
    }

    private void setRequestedSSR(String requestedSSR) {
        this.requestedSSR = requestedSSR;
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        removeEventListeners();
        ssrError = null;
        if (selectedSegmentControls != null && !selectedSegmentControls.isEmpty()) {
            selectedSegmentControls.clear();
        }
        selectedSegmentControls = null;
        ctx = null;
        sharedDisplayUtil = null;
        dialog = null;
        trackingObject = null;
        dispatcher= null;
    }
    
    /**
     * Each unsubscribe is guarded by an isSubscribed check, so running cleanup twice or with a
     * null dispatcher is harmless.
     */
    private void removeEventListeners() {
        if (dispatcher != null
            && dispatcher.isSubscribed("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent",
                saveRequestButtonToggleListener)) {
            dispatcher.unsubscribe("com.cynorix.mobile.services.core.SSRSplMealsSelectEvent",
                    saveRequestButtonToggleListener);
        }
        
        if (dispatcher != null
                && dispatcher.isSubscribed(
                        "com.cynorix.mobile.services.core.CheckBoxChangedEvent", checkChangedListener)) {
            dispatcher.unsubscribe("com.cynorix.mobile.services.core.CheckBoxChangedEvent",
                    checkChangedListener);
        }
        
    }

    /**
     * Maps the first three entries of the option array, compared ignoring case, to WCHR, WCHS and
     * WCHC. Other text gives null. The array needs at least three entries.
     */
    private static String getWheelchairOptionCode(String wheelchairOptionName, String[] wheelchairOptions) {
        if (wheelchairOptions[0].equalsIgnoreCase(wheelchairOptionName)) {
            return "WCHR";
        }
        if (wheelchairOptions[1].equalsIgnoreCase(wheelchairOptionName)) {
            return "WCHS";
        }
        if (wheelchairOptions[2].equalsIgnoreCase(wheelchairOptionName)) {
            return "WCHC";
        }
        return null;
    }

    /**
     * The inverse of getWheelchairOptionCode. An unknown or null code gives null, and in that case
     * no radio button is re-checked in edit mode.
     */
    private static String getWheelchairOptionName(String wheelchairOptionCode,
            String[] wheelchairOptions) {
        if ("WCHR".equalsIgnoreCase(wheelchairOptionCode)) {
            return wheelchairOptions[0];
        }
        if ("WCHS".equalsIgnoreCase(wheelchairOptionCode)) {
            return wheelchairOptions[1];
        }
        if ("WCHC".equalsIgnoreCase(wheelchairOptionCode)) {
            return wheelchairOptions[2];
        }
        return null;
    }

}
