/*
 * An activity that lets a passenger add, edit or delete a loyalty program number on one trip.
 * onCreate reads the trip and passenger details from the launching Intent, builds the buttons and
 * program spinner, and loads the cached trip record. Button clicks store the typed number and the
 * chosen program code in fields, then send the change through one of two paths. When the
 * manage-frequent-flyer toggle is on, the change goes through FrequentFlyerViewModel and its
 * LiveData observer. Otherwise a FrequentFlyerCallback is used, and its outcome reaches
 * handleFFNResult through progressHandler. When a change succeeds, findMyTripsSearch fetches the
 * trip again, saves it and closes the screen; failures show a dialog.
 */
package com.cynorix.mobile.android.frequentflyer;

import component.AppComponentProvider;
import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import apiclient.ApiClientFactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsFacade;
import app.checkin.storage.GcmDeviceIdStore;
import frequentflyer.FrequentFlyerState;
import app.itinerary.PnrRequestBuilder;
import app.loyalty.LoyaltyProgramCatalog;
import app.loyalty2.LoyaltyProgramCallback;
import app.trips.cache.TripsStore;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.domain.frequentflyer.FrequentFlyerDataSource;
import com.cynorix.mobile.android.core.domain.frequentflyer.request.FrequentFlyerRequest;
import com.cynorix.mobile.android.core.domain.frequentflyer.request.LoyaltyProgram;
import com.cynorix.mobile.android.core.domain.frequentflyer.request.Passenger;
import com.cynorix.mobile.android.core.domain.frequentflyer.request.PassengerInformationRequest;
import com.cynorix.mobile.android.core.domain.frequentflyer.response.FrequentFlyerErrorResponse;
import com.cynorix.mobile.android.frequentflyer.viewmodel.FrequentFlyerViewModel;
import com.cynorix.mobile.android.frequentflyer.viewmodel.FrequentFlyerViewModelFactory;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.itineraries.TripActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.errors.frequentflier.FFNError;
import com.cynorix.mobile.services.bean.errors.itinerary.ItineraryError;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierResponse;
import com.cynorix.mobile.services.bean.info.InfoDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrData;
import com.cynorix.mobile.services.util.HandlerMessenger;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import itinerary.api.PnrApi;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;

import uihelpers.FontApplier;

import strings.StringIds;

public class FrequentFlyerNumber extends TripActivity {

	/**
	 * Action values placed in the Passenger of a FrequentFlyerRequest on the view-model path. The
	 * older path uses its own lower-case strings, set in setData.
	 */
	public static final String EDIT_FREQUENT_FLYER = "EDIT";
	public static final String DELETE_FREQUENT_FLYER = "DELETE";
	public static final String ADD_FREQUENT_FLYER = "ADD";
	/**
	 * Mode codes read from the launching Intent into code. Add mode hides the edit and delete
	 * buttons; 1101 shows them instead.
	 */
	public static final int ADD_SKYMILES = 1100;
	public static final int EDIT_DELETE_SKYMILES = 1101;
	/**
	 * Set once in onCreate, with add mode as the default. setupForAddAndEdit, setButtonData,
	 * setData and submitFFNRequest all switch on it.
	 */
	private static int code ;
	/**
	 * Set to the activity itself and cleared in cleanUpMemberLevelObjectsWithContext. The delete
	 * confirmation dialog resolves its Activity from this value.
	 */
	private Context context = this;
    private EditTextControl loyaltyNumberET;
    private Spinner loyalty_program;
	private Button edit_ffn_btn;
	private Button delete_ffn_btn;
	private Button add_ffn_btn;
	private String action;
	private String confirmationNumber;
	private String firstName;
	private String lastName;
	private String firstNIN;
	private String lastNIN;
	private String frequentFlyerLineNumber;
	private String programCode;
	/**
	 * Holds the number typed into the field, with whitespace removed. ffNum below holds the number
	 * passed in the Intent; that is the one sent on delete and shown in the field in edit mode.
	 */
	private String frequentFlyerNumber;
	private String ffNum;

	private AnalyticsFacade trackingObject;
	private FFNError ffnError;
	/**
	 * Read by handleFFNResult through getFFNResponse to build an FFNError. This class never
	 * assigns it except through setFFNResponse.
	 */
	private FrequentFlierResponse ffnResponse;

	private ItineraryError itineraryError;
	private boolean isConnectedToInternet;
	/**
	 * Set to true when the refreshed trip cannot be read. It is passed into both FFNError and
	 * ItineraryError.
	 */
	private boolean isHasIOException;
	private FrequentFlyerViewModel frequentFlyerViewModel;

	/**
	 * Stays null if the catalog JSON fails to parse on the first load. setupForAddAndEdit and the
	 * click listener dereference it.
	 */
	LoyaltyProgramCatalog loyalityProgramJSON;

    private boolean isEdit = false;
    private boolean isDelete = false;

	/**
	 * Add and edit validate the typed number before anything is sent. Delete sends nothing until
	 * the user confirms with YES.
	 */
	private View.OnClickListener buttonClickListener = view -> {
		int id = view.getId();
		if (id == AppResourceIds.addFfnButton) {
			// Every whitespace character is removed, so "1234 5678 90" becomes "1234567890".
			frequentFlyerNumber = loyaltyNumberET.getText().toString().replaceAll("\\s", "");
			// The spinner shows display names; the request needs the matching program code.
			programCode = loyalityProgramJSON.getCodeByName(String.valueOf(loyalty_program.getSelectedItem()));

			// The empty check reads the stripped number. When it passes, the field is rewritten
			// with it.
			if (isFFNDataValid()) {
				setButtonClick();
			}
		} else if (id == AppResourceIds.deleteFfnButton) {
			// The flag is set before the dialog appears. Choosing NO closes the dialog but leaves
			// the flag set.
			isDelete = true;
			trackingObject.trackRemoveAirLoyaltyProgram();

			TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder((Activity) FragmentComponentManager.findActivity(context));
			builder.setTitle(ResourceIds3.deleteFrequentFlyerTitle);
			builder.setMessage(ResourceIds3.deleteFrequentFlyerMessage);
			builder.setCancelable(false);
			builder.setPositiveButton("YES", (dialog, which) -> setButtonClick());
			builder.setNegativeButton("NO", null);
			builder.show();
		} else if (id == AppResourceIds.editFfnButton) {
			// Clearing isDelete makes setButtonData and setData take the edit branch.
			isEdit = true;
			isDelete = false;
			frequentFlyerNumber = loyaltyNumberET.getText().toString().replaceAll("\\s", "");
			programCode = loyalityProgramJSON.getCodeByName(String.valueOf(loyalty_program.getSelectedItem()));
			if (isFFNDataValid()) {
				setButtonClick();
			}
		}
	};

    /**
     * Receives progress messages from the callbacks. 400 and 801 show or update the loading
     * dialog. 402 means the programs are loaded, so the spinner and the mode-specific buttons are
     * built. 800 ends an update and hands the result to handleFFNResult.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 400:
                    showLoadingDialog(ResourceIds3.loadingLoyaltyPrograms);
                    break;
                case 402:
                    dismissDialog();
                    DeltaAndroidUIUtils.setVisibility(findViewById(AppResourceIds.loyaltyNumberContainer), View.VISIBLE);
                    initializeLoyaltyProgramSpinner();
                    setupForAddAndEdit();
                    break;
                case 801:
                    showLoadingDialog(ResourceIds3.updatingFrequentFlyer);
                    break;
                case 802:
                    // 802 is not handled directly. It is re-posted as 800 for the current
                    // activity, so it ends in the same dismiss-and-handle step as 800.
                    HandlerMessenger.postMessage(this, AppComponentProvider.getInstance().getCurrentActivity(), 800);
                    break;
                case 800:
                    dismissDialog();
                    handleFFNResult();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

	/**
	 * Returns the value captured in onCreate, not a live network check. The error dialogs use this
	 * value to pick the offline message.
	 */
	@Override
	public boolean isConnectedToInternet() {
		return isConnectedToInternet;
	}

	public FrequentFlierResponse getFFNResponse() {
		return ffnResponse;
	}

	/*
	 * sets the Mytrips FrequentFlierResponse that came after the completion
	 * the server communication
	 */
	public void setFFNResponse(FrequentFlierResponse ffnResponse) {
		this.ffnResponse = ffnResponse;
	}

	public FFNError getFFNError() {
		return ffnError;
	}

	/*
	 * sets the Mytrips ffnError that came after the completion
	 * the server communication
	 */
	public void setFFNError(FFNError ffnError) {
		this.ffnError = ffnError;
	}

	public String getAction() {
		return action;
	}

	/*
	 * sets the action such as add, delete or edit frequent flyer number of the  user.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/*
	 * sets the confirmation number of the trip.
	 */
	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	/*
	 * sets the user's first name.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/*
	 * sets the user's last name.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstNIN() {
		return firstNIN;
	}

	/*
	 * sets the unique identifier for the passenger.
	 */
	public void setFirstNIN(String firstNIN) {
		this.firstNIN = firstNIN;
	}

	public String getLastNIN() {
		return lastNIN;
	}

	/*
	 * sets the unique identifier for the passenger.
	 */
	public void setLastNIN(String lastNIN) {
		this.lastNIN = lastNIN;
	}

	public String getProgramCode() {
		return programCode;
	}

	/*
	 * sets the frequent flyer program code with which the user is registered.
	 */
	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public String getFrequentFlyerLineNumber() {
		return frequentFlyerLineNumber;
	}

	/*
	 * sets the line number of the frequent flyer entry on the passenger record of the PNR.
	 */
	public void setFrequentFlyerLineNumber(String frequentFlyerLineNumer) {
		this.frequentFlyerLineNumber = frequentFlyerLineNumer;
	}

	public String getFrequentFlyerNumber() {
		return frequentFlyerNumber;
	}

	/*
	 * sets the fequent flyer number such as 111111111111 that user wants to add, edit or delete.
	 */
	public void setFrequentFlyerNumber(String frequentFlyerNumber) {
		this.frequentFlyerNumber = frequentFlyerNumber;
	}

	/**
	 * Returns the trip that findMyTripsSearch last stored. handleItineraryLookupResults saves this
	 * value before finishing.
	 */
	public GetPNRResponse getPNRResponse() {
		return pnrResponse;
	}

	@Override
	protected int getParentContainerResourceId() {
		return AppResourceIds.parentContainer;
	}

	@Override
	protected void cleanUpMemberLevelObjectsWithContext() {
		// Clears references that hold a Context or error objects. After this runs, the delete
		// dialog can no longer resolve its Activity.
		context = null;
		itineraryError = null;
		ffnError = null;
	}

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.frequentFlyerNumberLayout);

		Intent intent = getIntent();

		// Each Intent extra is read into a field. The legacy DTO and the trip search both use
		// these values.
		setConfirmationNumber(intent.getStringExtra("com.cynorix.mobile.android.pnr"));
		setFirstName(intent.getStringExtra("com.cynorix.mobile.android.firstName"));
		setLastName(intent.getStringExtra("com.cynorix.mobile.android.lastName"));
		setFirstNIN(intent.getStringExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.firstNIN"));
		setLastNIN(intent.getStringExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.lastNIN"));
		setFrequentFlyerLineNumber(intent.getStringExtra("com.cynorix.mobile.android.pnr.SkymilesLineNumber"));
		programCode = intent.getStringExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.loyaltyinfo");
		ffNum = intent.getStringExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.SkymilesNumber");
		// If the caller leaves this extra out, the screen opens in add mode.
		code = intent.getIntExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.addSkymiles", ADD_SKYMILES);

		initializeViews();

		// The view model exists only when this toggle is on. setButtonData, which dereferences it,
		// is reached only under the same toggle.
		if(togglesManager.isFeatureEnabled("zulu_manage_frequent_flyer")) {
			setUpViewModelObservers();
		}

		setTrackingObject(new AnalyticsFacade(getApplication()));
		setConnectedToInternet(DeltaApplication.isConnectedToInternet());

		// Loads the cached trip for the confirmation number from the Intent. submitFFNRequest and
		// getFrequentFlyerRequest read its data and its first passenger.
		pnrResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
		trackingObject.trackAddAirLoyaltyProgram();

	}

	private void initializeViews() {

		add_ffn_btn = findViewById(AppResourceIds.addFfnButton);
		add_ffn_btn.setOnClickListener(buttonClickListener);

		edit_ffn_btn = findViewById(AppResourceIds.editFfnButton);
		edit_ffn_btn.setOnClickListener(buttonClickListener);

		delete_ffn_btn = findViewById(AppResourceIds.deleteFfnButton);
		delete_ffn_btn.setOnClickListener(buttonClickListener);

		loyaltyNumberET = findViewById(AppResourceIds.loyaltyNumberField);
		loyalty_program = findViewById(AppResourceIds.loyaltyProgramSpinner);


		long lastUpdateTime = sharedPrefsUtil().getLong("KEY_LAST_FF_UPDATE_TIME_STAMP", 0L);

		if(lastUpdateTime == 0 || (System.currentTimeMillis() > lastUpdateTime)) {
			// The number field stays hidden while the program list loads. Handler message 402
			// shows it again.
			DeltaAndroidUIUtils.setVisibility(findViewById(AppResourceIds.loyaltyNumberContainer), View.GONE);
			InfoDTO dto = new InfoDTO();
			dto.addInfo("LOYALTYPROGRAMS");
			LoyaltyProgramCallback programCallback = new LoyaltyProgramCallback();
			// progressHandler is passed in, so the loading progress and completion arrive as the
			// handler's 400 and 402 cases.
			programCallback.fetchInfo(1910, dto, progressHandler, FrequentFlyerNumber.this);
		} else {
			// This branch uses the program data already stored, with no fetch and no loading
			// dialog.
			initializeLoyaltyProgramSpinner();
			setupForAddAndEdit();
		}
	}

	/**
	 * Builds the program catalog and fills the spinner with its display names. If the JSON fails,
	 * the error is logged and the catalog keeps its previous value, so on a first load the spinner
	 * gets a null list.
	 */
	private void initializeLoyaltyProgramSpinner() {

		try {
			loyalityProgramJSON = new LoyaltyProgramCatalog(getApplicationContext(), false);
		} catch (JSONException e) {
			Logger2.log(TAG, e, 6);
		}
        ArrayList<String> programs = null;
		if(loyalityProgramJSON != null && loyalityProgramJSON.getNames() != null){
			programs  = loyalityProgramJSON.getNames();
		}
		// setupSpinner returns the spinner, and the returned one replaces the reference found in
		// initializeViews.
		loyalty_program = FontApplier.setupSpinner(getWindow().getDecorView(), this, AppResourceIds.loyaltyProgramSpinner, programs);
	}

	private boolean isFFNDataValid() {

		boolean isDataValid = true;

		// An empty number sets the field to state 2 and blocks the request. Otherwise the field is
		// set to state 1.
		if(InputValidator.isEmpty(getFrequentFlyerNumber())) {
			loyaltyNumberET.setState(2);
			isDataValid = false;
		} else {
			loyaltyNumberET.setState(1);
			loyaltyNumberET.setText(getFrequentFlyerNumber());
		}

		return isDataValid;
	}

	private void setButtonClick() {
		// Both request paths are chosen by the same toggle that created the view model in
		// onCreate.
		if(togglesManager.isFeatureEnabled("zulu_manage_frequent_flyer")) {
			setButtonData();
		} else {
			setData();
		}
	}

	private void setButtonData() {
		// Connectivity is checked live here. When offline, an info dialog is shown and no request
		// is made.
		if(DeltaApplication.isConnectedToInternet()) {
			CustomProgress.show(this, getResources().getString(ResourceIds3.updatingFrequentFlyer), false);
			setProgramCode(programCode);
			switch (code) {
				case ADD_SKYMILES:
					frequentFlyerViewModel.updateFrequentFlyerNumber(getFrequentFlyerRequest(FrequentFlyerNumber.ADD_FREQUENT_FLYER, getFrequentFlyerNumber()));
					if (isDelete) {
						frequentFlyerViewModel.updateFrequentFlyerNumber(getFrequentFlyerRequest(FrequentFlyerNumber.DELETE_FREQUENT_FLYER, ffNum));
					} else if (isEdit) {
						frequentFlyerViewModel.updateFrequentFlyerNumber(getFrequentFlyerRequest(FrequentFlyerNumber.EDIT_FREQUENT_FLYER, getFrequentFlyerNumber()));
					}
					break;
				// In edit/delete mode, delete sends the original ffNum and edit sends the newly
				// typed number. Both use the program code currently held in programCode.
				case EDIT_DELETE_SKYMILES:
					if (isDelete) {
						frequentFlyerViewModel.updateFrequentFlyerNumber(getFrequentFlyerRequest(FrequentFlyerNumber.DELETE_FREQUENT_FLYER, ffNum));
					} else if (isEdit) {
						frequentFlyerViewModel.updateFrequentFlyerNumber(getFrequentFlyerRequest(FrequentFlyerNumber.EDIT_FREQUENT_FLYER, getFrequentFlyerNumber()));
					}
					break;
			}
		} else {
			DialogHelper.showInfoDialog(this);
		}
	}

	/**
	 * The legacy path uses the strings "add", "Edit" and "delete" as actions. The request itself
	 * is built and sent by submitFFNRequest.
	 */
	private void setData() {
		switch (code) {
			case ADD_SKYMILES:
				setAction("add");
				setFrequentFlyerNumber(frequentFlyerNumber);
				setProgramCode(programCode);
				submitFFNRequest();
				break;
			case EDIT_DELETE_SKYMILES:
				if(isEdit){
					setAction("Edit");
				}else if(isDelete){
					setAction("delete");
				}
				setFrequentFlyerNumber(frequentFlyerNumber);
				setProgramCode(programCode);
				submitFFNRequest();
				break;
		}
	}

	public void submitFFNRequest() {
		FrequentFlierDTO dto = new FrequentFlierDTO();
		dto.setAction(getAction());
		// The confirmation number is set only when the cached trip has PnrData, and the encrypted
		// form is used. Without PnrData the DTO has no confirmation number.
		Optional<PnrData> optional = Optional.fromNullable(pnrResponse.getPnrData());
		if (optional.isPresent()) {
			dto.setConfirmationNumber(optional.get().getEncryptedConfirmationNumber());
		}
		dto.setFirstNIN(getFirstNIN());
		dto.setFirstName(getFirstName());
		dto.setLastNIN(getLastNIN());
		dto.setLastName(getLastName());
		dto.setProgramecode(getProgramCode());
		dto.setFrequentFlyerLineNumber(getFrequentFlyerLineNumber());

		if(DeltaApplication.isConnectedToInternet()) {
			// Add mode is tested first, using code; edit and delete then depend on the flags. Each
			// branch passes its own request id (600, 602 or 601) and progressHandler, so the
			// outcome returns as a handler message.
			if (code == ADD_SKYMILES) {
				dto.setFrequentFlyerNumber(getFrequentFlyerNumber());
				FrequentFlyerCallback frequentFlyerCallback = new FrequentFlyerCallback();
				frequentFlyerCallback.requestFrequentFlyer(600, dto, progressHandler, FrequentFlyerNumber.this);
			} else if (isEdit) {
				dto.setFrequentFlyerNumber(getFrequentFlyerNumber());
				FrequentFlyerCallback frequentFlyerCallback = new FrequentFlyerCallback();
				frequentFlyerCallback.requestFrequentFlyer(602, dto, progressHandler, FrequentFlyerNumber.this);
			} else if (isDelete) {
				dto.setFrequentFlyerNumber(ffNum);
				FrequentFlyerCallback frequentFlyerCallback = new FrequentFlyerCallback();
				frequentFlyerCallback.requestFrequentFlyer(601, dto, progressHandler, FrequentFlyerNumber.this);
			}
		} else {
			DialogHelper.showInfoDialog(this);
		}
	}

	private FrequentFlyerRequest getFrequentFlyerRequest(String action, String ffNumber) {

		// The plain confirmation number comes from the cached PnrData, with the Intent value as
		// the fallback. For example, if PnrData is null, the Intent confirmation number is used.
		Optional<PnrData> optional = Optional.fromNullable(pnrResponse.getPnrData());
		String encryptConfirmNumber = null;

		if(optional.isPresent()) encryptConfirmNumber = optional.get().getConfirmationNumber();

		encryptConfirmNumber = encryptConfirmNumber == null ? confirmationNumber : encryptConfirmNumber;

		// Passenger names come from the cached trip's first passenger, not from the names passed
		// in the Intent.
		PassengerInformationRequest passengerInformationRequest = new PassengerInformationRequest(
				encryptConfirmNumber,
				pnrResponse.getFirstPassenger().getFirstName(),
				pnrResponse.getFirstPassenger().getLastName());

		LoyaltyProgram loyaltyProgram = new LoyaltyProgram(getProgramCode(), ffNumber);

		Passenger passenger = new Passenger(
				pnrResponse.getFirstPassenger().getFirstName(),
				pnrResponse.getFirstPassenger().getLastName(),
				loyaltyProgram,
				action);

		return new FrequentFlyerRequest(passengerInformationRequest, passenger);
	}

	/***
	 * Shows a loading dialog.
	 * 
	 * @param messageID the text to be shown in the loading dialog.
	 */
	public void showLoadingDialog(int messageID) {
		// Only one progress dialog is shown. If one is already open, only its text changes, so
		// message 801 arriving after 400 just swaps the text.
		if (!CustomProgress.isShowing()) {
			CustomProgress.show(this, getString(messageID), false);
		} else {
			CustomProgress.updateMessage(this, getString(messageID));
		}
	}

	/***
	 * Dismis the loading dialog.
	 */
	public void dismissDialog() {
		CustomProgress.dismiss();
	}

	public void setConnectedToInternet(boolean isConnectedToInternet) {
		this.isConnectedToInternet = isConnectedToInternet;
	}

	public boolean isHasIOException() {
		return isHasIOException;
	}

	@Override
	public void setHasIOException(boolean hasIOException) {
		this.isHasIOException = hasIOException;
	}
	
	@Override
	protected boolean shouldRefreshPNR(){
		return false;
	}

	public void setTrackingObject(AnalyticsFacade trackingObject) {
		this.trackingObject = trackingObject;
	}


	/**
	 * After the FrequentFlier Processed based on the ffnError, proceeds
	 * 
	 */
	public void handleFFNResult() {
		// FFNError is built from the stored response and the IO flag. A result with no error moves
		// on to fetching the trip again; any error shows a dialog.
		setFFNError(new FFNError(this, getFFNResponse(),
										  isHasIOException()));

		if (!getFFNError().isHasError()) {
			findMyTripsSearch();
		}else {
			handleFFNError();
		}
	}

	/**
	 * Shows the error of the frequent flyer request.
	 *
	 */
	protected void handleFFNError() {
		// Uses the connectivity captured in onCreate to choose between the server message and a
		// fixed no-internet message.
		if (isConnectedToInternet) {
			trackingObject.trackErrorMessage("my_trips", getFFNError()
					.getErrorMessage());
			String errorMessage = getFFNError().getErrorMessage();
			new TitleCaseAlertDialog.Builder(this)
					.setTitle(getFFNError().getErrorTitle())
					.setMessage(errorMessage == null ? "" : errorMessage)
					.setPositiveButton(ResourceIds3.ok, null)
					.show();
		} else {
			trackingObject.trackErrorMessage("my_trips",
					getString(StringIds.noInternetConnection));
			AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
			builder.setMessage(StringIds.noInternetConnection).setPositiveButton(
					ResourceIds3.ok, null);

			builder.show();
		}
	}

	private void findMyTripsSearch() {
		// The search is built from the Intent confirmation number and names, not from the cached
		// trip.
		GetPNRRequestDTO getPNRRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber, firstName, lastName);

		showLoadingDialog(ResourceIds3.searchingTrip);

		GcmDeviceIdStore store = new GcmDeviceIdStore(this);
		String gcmDeviceId = store.getGcmDeviceId();

		AppInfo2 appInfo2 = AppInfo2.create(this);

		// The client is built with RequestType.V2, the shared interceptors and the value 40. The
		// toggle below decides whether it or ItineraryDataSource makes the call.
		PnrApi pnrApi = ApiClientFactory.build(this, RequestType.V2, appInterceptors, 40).create(PnrApi.class);
		RequestInfo requestInfo = RequestInfo.create(appInfo2,  DeviceInfoProvider.getDeviceInfo());

		// Both branches subscribe the same observer, so success and error are handled the same way
		// whichever source is used.
		if (togglesManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
			GetPnrByConfirmationRequest getPnrByConfirmationRequest = new PnrRequestBuilder().buildPnrRequest(getPNRRequestDTO, requestInfo, gcmDeviceId);
			new ItineraryDataSource(togglesManager)
					.getPnrNotNeedingSessionViaRXSingle(getPnrByConfirmationRequest)
					.singleOrError()
					.subscribe(getSingleObserver());

		} else {
			pnrApi.getPnr(new GetPnrRequest(getPNRRequestDTO, requestInfo, gcmDeviceId))
					.subscribe(getSingleObserver());
		}
	}

	/**
	 * A new observer is made on each call. A response that parses and is not "FAIL" is stored and
	 * saved, and then the screen finishes.
	 */
	private io.reactivex.observers.DisposableSingleObserver<ResponseBody> getSingleObserver() {
		return new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody responseBody) {

				try {
					// This tests the newly parsed PNR. When it is null or its status is "FAIL" (any
					// case), the dialog is dismissed, the IO flag is set and no error dialog is
					// shown, so the screen stays open.
					GetPNRResponse refreshedPnr = PNRSerializer.deSerializePNR(responseBody.string());
					if (refreshedPnr == null || "FAIL"
							.equalsIgnoreCase(refreshedPnr
									.getStatus())) {
						dismissDialog();
						setHasIOException(true);
						return;
					}
					// The refreshed trip is stored first, because handleItineraryLookupResults
					// saves whatever getPNRResponse returns.
					setPNRResponse(refreshedPnr, false);
					handleSuccessCallback();

				} catch (IOException exception) {
					dismissDialog();
					setHasIOException(true);
					handleItineraryLookupResultsErrors(exception);
				}

			}
			@Override
			public void onError(Throwable e) {
				// This does not set the IO flag, so ItineraryError receives whatever value the
				// flag already holds.
				dismissDialog();
				handleItineraryLookupResultsErrors(e);
			}
		};
	}

    private void handleSuccessCallback() {
        dismissDialog();
        handleItineraryLookupResults();
    }

	/***
	 * Shows an error for a failed trip lookup.
	 */
	private void handleItineraryLookupResultsErrors(Throwable exception) {
		// Only the exception's message is carried into the ErrorResponse. The title and the text
		// shown come from ItineraryError.
		itineraryError = new ItineraryError(this, new ErrorResponse(exception.getMessage()), isHasIOException());

		if (isConnectedToInternet) {
			trackingObject.trackErrorMessage("my_trips", itineraryError.getErrorMessage());
			String errorMessage = itineraryError.getErrorMessage();

			new TitleCaseAlertDialog.Builder(this)
					.setTitle(itineraryError.getErrorTitle()).setMessage(errorMessage == null ? "" : errorMessage)
					.setPositiveButton(ResourceIds3.ok, null).show();
		} else {
			trackingObject.trackErrorMessage("my_trips", getString(StringIds.noInternetConnection));
			AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
			builder.setMessage(StringIds.noInternetConnection).setPositiveButton(ResourceIds3.ok, null);
			builder.show();
		}
	}

	/**
	 * After the search result is successfully returned, stores the response and closes this screen.
	 */
	public void handleItineraryLookupResults() {
		// The refreshed trip is saved to the trip store before the screen closes, so it is already
		// there when the previous screen reads from the store.
		TripsStore.create(this).saveResponse(getPNRResponse(), false);
		finish();
	}

	private void setupForAddAndEdit(){
		// In add mode, the program code is preset from the spinner's first entry so it matches the
		// default selection. The header switches to the add text.
		if(code == ADD_SKYMILES){
			edit_ffn_btn.setVisibility(View.GONE);
			delete_ffn_btn.setVisibility(View.GONE);
			programCode = loyalityProgramJSON.getCodeByName((String) loyalty_program.getItemAtPosition(0));
			TextView frequentFlyerLink = findViewById(AppResourceIds.frequentFlyerHeader);
			frequentFlyerLink.setText(frequentFlyerLink.getContext().getString(ResourceIds3.addFrequentFlyerHeader));
		}else if(code == EDIT_DELETE_SKYMILES){
			// The program code from the Intent is mapped to its display name, and the spinner is
			// moved to the first name that matches ignoring case. If the code has no name, the
			// spinner keeps its default position.
			String programName = loyalityProgramJSON.getNameForCode(programCode);
			if(programName != null){
				for(int nameIndex = 0; nameIndex < loyalityProgramJSON.getNames().size(); nameIndex++){
					if(programName.equalsIgnoreCase(loyalityProgramJSON.getNames().get(nameIndex))){
						loyalty_program.setSelection(nameIndex);
						break;
					}
				}
			}
			edit_ffn_btn.setVisibility(View.VISIBLE);
			delete_ffn_btn.setVisibility(View.VISIBLE);
			add_ffn_btn.setVisibility(View.GONE);
			// The field is prefilled with the number from the Intent, so edit starts from the
			// current value.
			loyaltyNumberET.setText(ffNum);
		}
	}

	private void setUpViewModelObservers() {
		// The factory supplies a new FrequentFlyerDataSource. Because the provider is scoped to
		// this activity, the same view model is returned for it.
		frequentFlyerViewModel = new ViewModelProvider(this, new FrequentFlyerViewModelFactory(new FrequentFlyerDataSource())).get(FrequentFlyerViewModel.class);

		// The loading dialog is dismissed for every state. InitialState counts as success and
		// fetches the trip again; ErrorState shows the error; any other state only closes the
		// dialog.
		frequentFlyerViewModel.getResultLiveData().observe(this, result -> {
			dismissDialog();
			if (result instanceof FrequentFlyerState.InitialState) {
				findMyTripsSearch();
			} else if (result instanceof FrequentFlyerState.ErrorState) {
				handleManageFFError(((FrequentFlyerState.ErrorState) result).getError());
			}
		});

	}

	protected void handleManageFFError(FrequentFlyerErrorResponse frequentFlyerError) {
		if (isConnectedToInternet) {
			// When the server gives no message or header, the generic strings are used, so the
			// dialog never shows null text.
			String errorMessage = frequentFlyerError.getManageFFResponse().getErrorMessage() != null
					? frequentFlyerError.getManageFFResponse().getErrorMessage()
					: getText(StringIds.genericErrorMessage).toString();

			String errorTitle = frequentFlyerError.getManageFFResponse().getErrorHeader() != null
					? frequentFlyerError.getManageFFResponse().getErrorHeader()
					: getText(StringIds.genericErrorTitle).toString();

			trackingObject.trackErrorMessage("my_trips", errorMessage);
			DialogHelper.showMessageDialog(this, errorMessage, errorTitle, ResourceIds3.ok, null);
		} else {
			// When offline, both the tracked message and the dialog use the no-internet text, with
			// the generic error title.
			trackingObject.trackErrorMessage("my_trips", getString(StringIds.noInternetConnection));
			DialogHelper.showMessageDialog(this, getText(StringIds.noInternetConnection), getText(StringIds.genericErrorTitle), ResourceIds3.ok, null);
		}
	}
}
